package com.tc.fuli.constants;

import com.tc.fuli.models.InvivationBean;
import com.tc.fuli.models.UserBean;

/**
 * Values shared by the screens. App sets the device values before the first request; the others
 * are filled from the server's answers and the "myTime" prefs.
 */
public class Const {
    //设备码，请求参数 device_code（App 启动时设置）
    public static String deviceCode;
    //身份令牌，请求参数 access_token（App 启动时设置）
    public static String accessToken;
    //服务器用户id（注册后设置）
    public static String userId;
    //来源渠道，请求参数 channel_type / channel
    public static String channelType;
    //注册返回的用户信息
    public static UserBean.DataBean userData;
    //金币数
    public static int goldCoin;
    /**
     * apply and sdkType start at 1, while the other ints start at 0 until they are assigned.
     */
    public static int apply = 1;
    public static int sdkType = 1;
    //商城当前菜单id
    public static int currentMenuId;
    //任务列表中点击的位置
    public static int taskPosition;
    //剩余分享奖励次数，prefs "shareCount"
    public static int rewardLimit;
    //prefs "isAllOver"
    public static boolean isAllOver;
    /**
     * These flags stay false until something assigns them.
     */
    public static boolean isReviewing;
    public static boolean isWithdrawEnabled;
    public static boolean isAdEnabled;
    /**
     * InvitationActivity sets this from a status-1 answer. It is null before that.
     */
    public static InvivationBean inviteInfo;

    //已看完的激励视频数，prefs "playCount"
    public static int playCount;
    //轮换计数，prefs "cur_playCount"
    public static int curPlayCount;
    //广告类型：1 穿山甲全屏，2 穿山甲激励，3 优量汇激励，4 快手激励，5 今日奖励已发完
    public static int adType;
    //偶数轮的广告平台（topChan）
    public static String primaryAdPlatform;
    //奇数轮的广告平台（secondChan）
    public static String secondaryAdPlatform;
    //播放控制（adChannelAmountControl）
    public static String firstChan;
    public static int topMax;
    public static int cMax;
    public static int yMax;
    public static int isFull;

    //穿山甲激励视频代码位id
    public static String csjRewardCodeId = "YOUR_CSJ_REWARD_CODE_ID";
    //优量汇激励视频广告位id
    public static String ylhRewardPosId = "YOUR_YLH_REWARD_POS_ID";
}
