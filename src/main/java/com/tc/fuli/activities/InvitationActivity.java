package com.tc.fuli.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tc.fuli.R;
import com.tc.fuli.base.BaseActivity;

/**
 * 好友助力：邀请进度（铜、银、金三档）和邀请记录入口。
 */
public class InvitationActivity extends BaseActivity {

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
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invitation);
        ButterKnife.bind(this);
    }
}
