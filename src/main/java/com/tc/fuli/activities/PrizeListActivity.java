/*
 * Shows the winners of one prize level. onCreate binds the views, styles the status bar, reads the
 * int extra "level" and passes it to loadPrizeList. loadPrizeList asks the server for winners,
 * sending the shared device code, access token and level. When a response with status 1 holds at
 * least one entry, each entry becomes a PrizeShowBean whose coin text depends on the level. The
 * RecyclerView then gets its layout manager, divider and an adapter over prizeList.
 */
package com.tc.fuli.activities;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.tc.fuli.R;
import com.tc.fuli.adpters.PrizeListAdapter;
import com.tc.fuli.constants.Const;
import com.tc.fuli.models.PrizeGetBean;
import com.tc.fuli.models.PrizeShowBean;
import com.tc.fuli.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class PrizeListActivity extends com.tc.fuli.base.BaseActivity {
    private static final String TAG = "PrizeListActivity";
    private Context context;

    @BindView(R.id.prize_back)
    ImageView prizeBack;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.prize_rules)
    TextView prizeRules;
    @BindView(R.id.prize_r1)
    RelativeLayout prizeR1;
    @BindView(R.id.prize_recycler_8)
    RecyclerView prizeRecycler8;
    /**
     * Filled only by the network callback and passed to the adapter as the same list object.
     */
    private List<PrizeShowBean> prizeList = new ArrayList<>();


    /**
     * The level is sent as the type parameter and also picks the reward text: 0, 1 and 2 give
     * 10000, 20000 and 30000 coins. Any other value adds no rows.
     */
    private void loadPrizeList(int type) {
        Log.e(TAG, type + "");
        OkGo.<String>get("https://203.0.113.10/api/getTimeWinningList")
                .params("device_code", Const.deviceCode)
                .params("access_token", Const.accessToken)
                .params("type", type)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        Log.e(TAG, "中奖列表:" + body);
                        Gson gson = new Gson();
                        // A prefix test on the raw text skips parsing unless the body starts
                        // exactly with a status field equal to 1. A body that has leading
                        // whitespace, or another field first, is ignored even if its status is 1.
                        if (body.startsWith("{\"status\":1")) {
                            Log.e(TAG, "中奖列表 success");
                            PrizeGetBean p = gson.fromJson(body, PrizeGetBean.class);
                            if (p.getStatus() == 1) {
                                List<PrizeGetBean.DataBean> dataBeans = p.getData();
                                // An empty data list leaves the RecyclerView without a layout
                                // manager or adapter, so nothing is shown.
                                if (dataBeans.size() > 0) {
                                    for (int i = 0; i < dataBeans.size(); i++) {
                                        String time = dataBeans.get(i).getTimes();
                                        String userId = dataBeans.get(i).getUser_id();
                                        // For example, with type 1 and times "14", the row holds
                                        // the user id, text meaning "gained 20000 coins", and
                                        // "14点", meaning 14 o'clock.
                                        if (type == 0) {
                                            prizeList.add(new PrizeShowBean(userId, "获得金币10000", time + "点"));
                                        } else if (type == 1) {
                                            prizeList.add(new PrizeShowBean(userId, "获得金币20000", time + "点"));
                                        } else if (type == 2) {
                                            prizeList.add(new PrizeShowBean(userId, "获得金币30000", time + "点"));
                                        }
                                    }
                                    // The layout manager, divider and adapter are created only
                                    // here, after the rows are added, so the list appears in one
                                    // step once the data has arrived.
                                    LinearLayoutManager prizeManager = new LinearLayoutManager(context);
                                    prizeManager.setOrientation(LinearLayoutManager.VERTICAL);
                                    DividerItemDecoration itemDecoration = new DividerItemDecoration(context,
                                            prizeManager.getOrientation());
                                    itemDecoration.setDrawable(ContextCompat.getDrawable(context, R.drawable.divider_vertical));
                                    //设置条目的下划线
                                    prizeRecycler8.addItemDecoration(itemDecoration);
                                    prizeRecycler8.setLayoutManager(prizeManager);
                                    prizeRecycler8.setAdapter(new PrizeListAdapter(context, prizeList));
                                }

                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        Log.e(TAG, response.code() + "中奖列表:" + response.body());
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind must follow setContentView, because it looks up the @BindView ids in
        // the layout that was just set.
        setContentView(R.layout.activity_prize_list);
        ButterKnife.bind(this);//Butterknife绑定
        context = this;
        Utils.setStatusBarColor(this, R.color.white);
        Utils.setLightStatusBar(this, true);
        // The caller's "level" extra decides both the server query and the coin text of every row.
        int type = getIntent().getExtras().getInt("level");
        loadPrizeList(type);
        prizeBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    /**
     * Overrides of BaseActivity hooks: a status bar colour resource and a flag enabling immersive
     * mode.
     */
    @Override
    protected int getStatusBarColor() {
        return R.color.black_24;
    }

    @Override
    protected boolean isImmersiveEnabled() {
        return true;
    }


}
