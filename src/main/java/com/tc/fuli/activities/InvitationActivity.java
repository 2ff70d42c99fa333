/*
 * Shows friend-invitation progress and lets the user claim tier rewards. onCreate binds the views
 * with ButterKnife and asks the server for the invite info. On success it stores the parsed result
 * in Const.inviteInfo and fills three progress bars, one per tier. Tapping a tier button requests
 * that tier's reward, toasts the server's message and, on status 1, fetches the invite info again
 * so the bars update. Every button goes through the one-second canClick guard.
 */
package com.tc.fuli.activities;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.tc.fuli.R;
import com.tc.fuli.base.BaseActivity;
import com.tc.fuli.constants.Const;
import com.tc.fuli.models.BaseBean;
import com.tc.fuli.models.InvivationBean;
import com.tc.fuli.utils2.ToastUtil;

/**
 * 好友助力：邀请进度（铜、银、金三档）、各档奖励领取和邀请记录入口。
 */
public class InvitationActivity extends BaseActivity {

    private static final String TAG = "InvitationActivity";

    @BindView(R.id.liveness_sweep_back)
    ImageView btnBack;
    @BindView(R.id.invitation_btn)
    TextView invitationBtn;
    @BindView(R.id.progressbar1)
    ProgressBar progressbar1;
    @BindView(R.id.progressbar1_text)
    TextView progressbar1Text;
    @BindView(R.id.invitation_btn_Cu)
    TextView invitationBtnCu;
    @BindView(R.id.progressbar2)
    ProgressBar progressbar2;
    @BindView(R.id.progressbar2_text)
    TextView progressbar2Text;
    @BindView(R.id.invitation_btn_Ag)
    TextView invitationBtnAg;
    @BindView(R.id.progressbar3)
    ProgressBar progressbar3;
    @BindView(R.id.progressbar3_text)
    TextView progressbar3Text;
    @BindView(R.id.invitation_btn_Au)
    TextView invitationBtnAu;
    @BindView(R.id.invitation_rule_2)
    TextView invitationRule2;
    @BindView(R.id.banner_container)
    FrameLayout bannerContainer;

    /**
     * One canClick timer covers all five buttons, so tapping one tier and then another within a
     * second ignores the second tap.
     */
    @OnClick({R.id.liveness_sweep_back, R.id.invitation_btn, R.id.invitation_btn_Cu, R.id.invitation_btn_Ag, R.id.invitation_btn_Au})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.liveness_sweep_back:
                if (canClick())
                    finish();
                break;
            case R.id.invitation_btn:
                if (canClick())
                    startActivity(new Intent(InvitationActivity.this, InvitationRecordActivity.class));
                break;
            case R.id.invitation_btn_Cu:
                if (canClick())
                    requestInviteReward(0);
                break;
            case R.id.invitation_btn_Ag:
                if (canClick())
                    requestInviteReward(1);
                break;
            case R.id.invitation_btn_Au:
                if (canClick())
                    requestInviteReward(2);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getLayoutId is not overridden and returns 0, so BaseActivity sets no layout; the content
        // view is set and bound here, after super.onCreate.
        setContentView(R.layout.activity_invitation);
        ButterKnife.bind(this);
        requestInviteInfo();
    }

    /**
     * 获取我邀请的好友（及其活跃度）和各档目标人数
     */
    private void requestInviteInfo() {
        OkGo.<String>get("https://203.0.113.10/api/getUserInvite")
                .params("device_code", Const.deviceCode)
                .params("access_token", Const.accessToken)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String result = response.body();
                        Log.e(TAG, "邀请信息:" + result);
                        // Success is judged by the raw body starting with exactly this text; any
                        // other body, including one with a different key order or spacing, is
                        // ignored without a message.
                        if (result.startsWith("{\"status\":1")) {
                            Const.inviteInfo = new Gson().fromJson(result, InvivationBean.class);
                            showProgress(Const.inviteInfo.getData());
                        }
                    }
                });
    }

    /**
     * Needs at least three goals in the response. Tier i uses goals[i] as the bar maximum and caps
     * the invited-friend count at it: with 7 friends, a goal of 5 gives a full bar reading 5/5,
     * and a goal of 10 reads 7/10.
     */
    private void showProgress(InvivationBean.DataBeanX info) {
        ProgressBar[] bars = {progressbar1, progressbar2, progressbar3};
        TextView[] texts = {progressbar1Text, progressbar2Text, progressbar3Text};
        for (int i = 0; i < bars.length; i++) {
            int goal = info.getGoals().get(i);
            int done = Math.min(info.getData().size(), goal);
            bars[i].setMax(goal);
            bars[i].setProgress(done);
            texts[i].setText(done + "/" + goal);
        }
    }

    /**
     * 领取邀请奖励
     *
     * @param level 0铜 1银 2金
     */
    private void requestInviteReward(int level) {
        OkGo.<String>get("https://203.0.113.10/api/getInviteReward")
                .params("device_code", Const.deviceCode)
                .params("access_token", Const.accessToken)
                .params("level", level)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String result = response.body();
                        Log.e(TAG, "领取邀请奖励:" + result);
                        // Every response is parsed as BaseBean, so the body is expected to carry
                        // status and message fields.
                        BaseBean bean = new Gson().fromJson(result, BaseBean.class);
                        ToastUtil.showShortBottom(getApplicationContext(), bean.getMessage());
                        // Only status 1 fetches the info again, so a refused claim leaves the bars
                        // as they are; the message toast shows either way.
                        if (bean.getStatus() == 1)
                            requestInviteInfo();
                    }
                });
    }
}
