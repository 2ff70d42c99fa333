/*
 * Lets the user join a three-tier lottery (copper, silver, gold; sent to the server as 0, 1, 2)
 * once the liveness value from the starting intent reaches each tier's threshold. It also shows
 * which tiers are already joined. onCreate reads the value and asks the server for join status.
 * Each joined tier in that reply gets the join time as its label and starts a winning check, which
 * toasts when nothing was won. onResume redraws the amount labels and join panels from the stored
 * value. Replies arrive through OkGo callbacks and are parsed with Gson.
 */
package com.tc.fuli.activities;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.tc.fuli.R;
import com.tc.fuli.base.BaseActivity;
import com.tc.fuli.constants.Const;
import com.tc.fuli.deserialize.AllResult;
import com.tc.fuli.models.CheckUserGetPrizeBean;
import com.tc.fuli.models.LivenessJoinBean;
import com.tc.fuli.utils.Utils;
import com.tc.fuli.utils2.ToastUtil;
import com.tc.lock.config.CSJBanner;

public class LivenessActivity extends BaseActivity {

    private static final String TAG = "LivenessActivity";


    @BindView(R.id.liveness_sweep_back)
    ImageView back;
    @BindView(R.id.banner_container)
    FrameLayout bannerContainer;
    @BindView(R.id.liveness_join_copper)
    FrameLayout livenessJoinCopper;
    @BindView(R.id.liveness_join_silver)
    FrameLayout livenessJoinSilver;
    @BindView(R.id.liveness_join_gold)
    FrameLayout livenessJoinGold;

    @BindView(R.id.liveness_copper_prize)
    ImageView livenessCopperPrize;
    @BindView(R.id.liveness_silver_prize)
    ImageView livenessSilverPrize;
    @BindView(R.id.liveness_gold_prize)
    ImageView livenessGoldPrize;

    @BindView(R.id.liveness_no_copper)
    FrameLayout livenessNoCopper;
    @BindView(R.id.liveness_no_silver)
    FrameLayout livenessNoSilver;
    @BindView(R.id.liveness_no_gold)
    FrameLayout livenessNoGold;

    @BindView(R.id.copper_hour)
    TextView copperHour;
    @BindView(R.id.copper_lucky)
    TextView copperLucky;

    @BindView(R.id.silver_hour)
    TextView silverHour;
    @BindView(R.id.silver_lucky)
    TextView silverLucky;

    @BindView(R.id.gold_hour)
    TextView goldHour;
    @BindView(R.id.gold_lucky)
    TextView goldLucky;
    @BindView(R.id.join_copper_text)
    TextView joinCopperText;
    @BindView(R.id.join_silver_text)
    TextView joinSilverText;
    @BindView(R.id.join_gold_text)
    TextView joinGoldText;
    @BindView(R.id.liveness_amount_copper)
    TextView livenessAmountCopper;
    @BindView(R.id.liveness_amount_copper_today)
    TextView livenessAmountCopperToday;
    @BindView(R.id.liveness_amount_silver)
    TextView livenessAmountSilver;
    @BindView(R.id.liveness_amount_silver_today)
    TextView livenessAmountSilverToday;
    @BindView(R.id.liveness_amount_gold)
    TextView livenessAmountGold;
    @BindView(R.id.liveness_amount_gold_today)
    TextView livenessAmountGoldToday;

    private CSJBanner banner;
    /**
     * Read once from the "liveness_values" extra in onCreate and not changed anywhere else in this
     * class.
     */
    private int livenessValue;
    /**
     * Set only by a successful join-status reply; joinLottery shows it on the joined tier's label,
     * and it is null until that reply arrives.
     */
    private String joinTime;

    @OnClick({R.id.liveness_sweep_back, R.id.liveness_join_copper, R.id.liveness_gold_prize, R.id.liveness_join_gold, R.id.liveness_join_silver,
            R.id.liveness_copper_prize, R.id.liveness_silver_prize})
    public void onClick(View view) {
        // Every branch is gated by canClick(). The index 0, 1, 2 means copper, silver, gold both
        // for joining and for the prize list.
        switch (view.getId()) {
            case R.id.liveness_join_copper:
                if (canClick()) {
                    joinLottery(0);
                }
                break;
            case R.id.liveness_join_silver:
                if (canClick())
                    joinLottery(1);
                break;
            case R.id.liveness_join_gold:
                if (canClick())
                    joinLottery(2);
                break;
            case R.id.liveness_copper_prize:
                if (canClick())
                    openPrizeList(0);
                break;
            case R.id.liveness_silver_prize:
                if (canClick())
                    openPrizeList(1);
                break;
            case R.id.liveness_gold_prize:
                if (canClick())
                    openPrizeList(2);
                break;
            case R.id.liveness_sweep_back:
                if (canClick())
                    finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_liveness);
        ButterKnife.bind(this);
        Utils.initStatusBar(this, false, false);
        // getExtras() must return a bundle. If the "liveness_values" key is absent, getInt yields
        // 0, which leaves all three tiers locked.
        livenessValue = getIntent().getExtras().getInt("liveness_values");
        // The status request is sent asynchronously, so the banner starts loading before the reply
        // comes back.
        loadJoinStatus();

        banner = new CSJBanner(bannerContainer, this);
        banner.loadBanner("YOUR_CSJ_BANNER_ID");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Concatenating with "" turns the int into text; setText(int) would instead treat the
        // number as a string resource id.
        livenessAmountCopper.setText("" + livenessValue);
        livenessAmountSilver.setText("" + livenessValue);
        livenessAmountGold.setText("" + livenessValue);
        // Each tier can be joined once the liveness value reaches its threshold
        if (livenessValue >= 30) {
            livenessNoCopper.setVisibility(View.INVISIBLE);
            livenessJoinCopper.setVisibility(View.VISIBLE);
        } else {
            livenessNoCopper.setVisibility(View.VISIBLE);
            livenessJoinCopper.setVisibility(View.INVISIBLE);
        }
        // The checks are independent: a value of 60 shows the copper and silver join panels and
        // the gold not-yet panel.
        if (livenessValue >= 50) {
            livenessNoSilver.setVisibility(View.INVISIBLE);
            livenessJoinSilver.setVisibility(View.VISIBLE);
        } else {
            livenessNoSilver.setVisibility(View.VISIBLE);
            livenessJoinSilver.setVisibility(View.INVISIBLE);
        }
        if (livenessValue >= 100) {
            livenessNoGold.setVisibility(View.INVISIBLE);
            livenessJoinGold.setVisibility(View.VISIBLE);
        } else {
            livenessNoGold.setVisibility(View.VISIBLE);
            livenessJoinGold.setVisibility(View.INVISIBLE);
        }
    }


    private void loadJoinStatus() {
        GetRequest getRequest = OkGo.get("https://203.0.113.10/api/initTimeWinning").
                params("device_code", Const.deviceCode).
                params("access_token", Const.accessToken);
        getRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String result = response.body();
                Log.e(TAG, "检查用户是否参与抽奖:" + result);
                // The raw body is tested by prefix before parsing, so any reply that starts
                // differently (other field order, leading space) is ignored with no toast.
                if (result.startsWith("{\"status\":1")) {
                    Gson gson = new Gson();
                    LivenessJoinBean livenessJoinBean = gson.fromJson(result, LivenessJoinBean.class);
                    if (livenessJoinBean.getStatus() == 1) {
                        LivenessJoinBean.DataBean data = livenessJoinBean.getData();
                        joinTime = data.getTime();
                        // The partake list is read by position as copper, silver, gold, so the
                        // reply must carry at least three entries.
                        int copperJoin = data.getPartake().get(0).getIs_join();
                        int silverJoin = data.getPartake().get(1).getIs_join();
                        int goldJoin = data.getPartake().get(2).getIs_join();
                        // Each joined tier sends its own winning check, so a user in two tiers
                        // triggers two identical requests and may see the "not won" toast twice.
                        if (copperJoin == 1) {
                            joinCopperText.setText(joinTime);
                            checkWinningStatus();
                        }
                        if (silverJoin == 1) {
                            joinSilverText.setText(joinTime);
                            checkWinningStatus();
                        }
                        if (goldJoin == 1) {
                            joinGoldText.setText(joinTime);
                            checkWinningStatus();
                        }
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                Log.e(TAG, response.code() + "检查用户是否中奖:" + response.body());
            }
        });
    }


    private void checkWinningStatus() {
        GetRequest getRequest = OkGo.get("https://203.0.113.10/api/checkUserWinning").
                params("device_code", Const.deviceCode).
                params("access_token", Const.accessToken);
        getRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String result = response.body();
                // Passing this prefix test does not guarantee a status of exactly 1; a status of
                // 10 also matches and reaches the else branch with the server's message.
                if (result.startsWith("{\"status\":1")) {
                    Log.e(TAG, "检查用户是否中奖:" + result);
                    Gson gson = new Gson();
                    CheckUserGetPrizeBean checkUserGetPrizeBean = gson.fromJson(result, CheckUserGetPrizeBean.class);
                    if (checkUserGetPrizeBean.getStatus() == 1) {
                        // Only an is_winning of 0 produces a toast; any other value shows nothing
                        // here.
                        if (checkUserGetPrizeBean.getData().getIs_winning() == 0) {
                            ToastUtil.showShortBottom(LivenessActivity.this.getApplicationContext(), "您还没有中奖哦，再接再厉！");
                        }
                    } else {
                        ToastUtil.showShortBottom(LivenessActivity.this.getApplicationContext(), checkUserGetPrizeBean.getMessage());
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                Log.e(TAG, response.code() + "检查用户是否中奖:" + response.body());
            }
        });
    }

    private void openPrizeList(int level) {
        Bundle bundle = new Bundle();
        // PrizeListActivity receives the tier index under the "level" key.
        bundle.putInt("level", level);
        Intent intent = new Intent(LivenessActivity.this, PrizeListActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    private void joinLottery(int type) {
        GetRequest getRequest = OkGo.get("https://203.0.113.10/api/joinTimeWinning").
                params("device_code", Const.deviceCode).
                params("access_token", Const.accessToken).
                params("type", type);
        getRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String result = response.body();
                Log.e(TAG, "用户参与抽奖:" + result);
                Gson gson = new Gson();
                // On a status-1 reply, the joined tier's label shows the time from the earlier
                // status reply, not a time from this reply.
                if (result.startsWith("{\"status\":1")) {
                    if (type == 0)
                        joinCopperText.setText(joinTime);
                    else if (type == 1)
                        joinSilverText.setText(joinTime);
                    else if (type == 2)
                        joinGoldText.setText(joinTime);
                    // Both branches parse the body as AllResult and toast its message, so the user
                    // sees the server's text whether the join succeeded or not.
                    AllResult allResult = gson.fromJson(result, AllResult.class);
                    ToastUtil.showShortBottom(LivenessActivity.this.getApplicationContext(), allResult.getMessage());
                } else {
                    AllResult allResult = gson.fromJson(result, AllResult.class);
                    ToastUtil.showShortBottom(LivenessActivity.this.getApplicationContext(), allResult.getMessage());
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                Log.e(TAG, response.code() + "用户参与抽奖:" + response.body());
            }
        });
    }
}
