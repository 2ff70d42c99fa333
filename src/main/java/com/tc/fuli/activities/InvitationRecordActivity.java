/*
 * Shows the invitation records held in the shared Const.inviteInfo as a vertical list, with a
 * banner ad below. onCreate inflates and binds the layout, then reads the shared info once, so the
 * list shows whatever it held at that moment and is not refreshed on resume. If the info exists
 * but holds no records, the scroll view is hidden; if the info is null, the list area is left as
 * inflated. A static context field hands the activity to the adapter.
 */
package com.tc.fuli.activities;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tc.fuli.R;
import com.tc.fuli.adpters.InvitationRecordAdapter;
import com.tc.fuli.base.BaseActivity;
import com.tc.fuli.constants.Const;
import com.tc.fuli.models.InvivationBean;
import com.tc.lock.config.CSJBanner;

public class InvitationRecordActivity extends BaseActivity {

    private static String TAG = "InvitationRecordActivity";

    @BindView(R.id.liveness_sweep_back)
    ImageView livenessSweepBack;
    @BindView(R.id.warm_remind)
    TextView warmRemind;
    @BindView(R.id.invited_re)
    RecyclerView invitedRe;
    @BindView(R.id.invitation_scrll)
    ScrollView invitationScrll;
    @BindView(R.id.banner_container)
    FrameLayout bannerContainer;

    InvivationBean invitationBean;
    private InvitationRecordAdapter adapter;
    private CSJBanner banner;
    /**
     * Set in onCreate and cleared in onDestroy only while it still refers to that same instance,
     * so an older instance being destroyed does not wipe a newer one's value.
     */
    private static Context activityContext;

    @Override
    protected int getStatusBarColor() {
        return R.color.white;
    }

    @Override
    protected boolean shouldShowBanner() {
        return true;
    }

    @OnClick(R.id.liveness_sweep_back)
    public void onClick() {
        if (canClick())
            finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.e(TAG, "onCreate");
        setContentView(R.layout.activity_invitation_record);
        // Must follow setContentView, because the bound fields are looked up in the layout
        // inflated there.
        ButterKnife.bind(this);
        activityContext = InvitationRecordActivity.this;
        setStatusBarMode(true);
        invitationBean = Const.inviteInfo;
        if (invitationBean != null) {
            Log.e(TAG, "" + invitationBean.getData());
            // An empty record list hides the scroll view rather than building an adapter with
            // nothing to show.
            if (invitationBean.getData()!= null && invitationBean.getData().getData().size()>0) {
                setupRecyclerView();
            } else {
                // No invitation records to show
                invitationScrll.setVisibility(View.GONE);
            }
        }

        // The banner is loaded into bannerContainer whether or not any records were found.
        banner = new CSJBanner(bannerContainer, this);
        banner.loadBanner("YOUR_CSJ_BANNER_ID");

    }

    private void setupRecyclerView() {
        adapter = new InvitationRecordAdapter(activityContext, invitationBean.getData().getData());
        invitedRe.setLayoutManager(new LinearLayoutManager(InvitationRecordActivity.this));
        // Tells the RecyclerView that its own size does not depend on the adapter's contents, so
        // item changes need no relayout of the view itself.
        invitedRe.setHasFixedSize(true);
        invitedRe.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.e(TAG, "onResume");
    }

    @Override
    protected void onDestroy() {
        // The identity check keeps a newer instance's reference if one has already replaced this
        // one.
        if (activityContext == this) activityContext = null;
        super.onDestroy();
    }
}
