/*
 * Application object that fills the shared request values at startup and holds one flag passed
 * between screens.
 */
package com.tc.fuli.activities;

import android.app.Application;

import com.tc.fuli.constants.Const;
import com.tc.fuli.utils.MobileInfoUtil;
import com.tc.fuli.utils.PackageUtils;

public class App extends Application {

    //从答题页返回后，闯关页刷新宝箱数
    private boolean backFromAnswer = false;

    @Override
    public void onCreate() {
        super.onCreate();
        com.blankj.utilcode.util.Utils.init(this);
        //设备码和令牌在第一次请求之前设置
        Const.deviceCode = MobileInfoUtil.getAndroidId(this);
        Const.accessToken = MobileInfoUtil.md5(Const.deviceCode);
        Const.channelType = PackageUtils.getChannelName(this);
    }

    public void setBackFromAnswer(boolean backFromAnswer) {
        this.backFromAnswer = backFromAnswer;
    }

    public boolean isBackFromAnswer() {
        return backFromAnswer;
    }
}
