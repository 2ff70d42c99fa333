/*
 * Shows ShowSkinBean.DataBean items through BaseQuickAdapter. Each row has an image loaded from a
 * fixed base path, the gold coins the item needs, how many times it has been exchanged, and a
 * button that asks a ComplexListerner to exchange it. convert runs once per row and wires the
 * button to pass the item's two coin values, id, image path and title to the listener. Button taps
 * go through checkClickInterval, which accepts at most one tap per second across all rows.
 */
package com.tc.fuli.adpters;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tc.fuli.R;
import com.tc.fuli.models.ShowSkinBean;

import java.util.List;

public class NewsAdapter extends BaseQuickAdapter<ShowSkinBean.DataBean> {
    private ComplexListerner listener;


    public NewsAdapter(List<ShowSkinBean.DataBean> data) {
        super(R.layout.item_get_skin, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final ShowSkinBean.DataBean item) {
        // TAG and mContext are inherited from BaseQuickAdapter.
        Log.e(TAG, "http://cdn.example/" + item.getImg());
        ImageView imageView = helper.getView(R.id.get_skin_iv);
        // The placeholder shows while the image loads, and the error image shows if the load
        // fails.
        Glide.with(mContext).load("http://cdn.example/" + item.getImg())
                .placeholder(R.drawable.skin_loading)
                .error(R.drawable.skin_no_net)
                .into(imageView);
        TextView needNumber = helper.getView(R.id.need_card_number);
        TextView haveNumber = helper.getView(R.id.have_card_number);
        TextView reward = helper.getView(R.id.get_skin_reward);
        TextView amount = helper.getView(R.id.item_skin_amount);
        // The coin values are copied into final locals so the anonymous click handler can capture
        // them.
        final int goldCoinNum = item.getGold_coin_num();
        final int goldcoin = item.getGold_coin();
        amount.setText("已兑换" + item.getAmount());
        needNumber.setText("需金币：" + goldCoinNum);
        reward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (checkClickInterval())
                    listener.onExchange(goldCoinNum, goldcoin, item.getId(), item.getImg(), item.getTitle());
            }
        });
    }

    private long lastClickTime = 0;

    /**
     * Accepts a tap only if more than 1000 ms have passed since the last accepted one, and then
     * records the new time. After a tap at 5000, a tap at 5800 is refused and one at 6001 is
     * accepted. Because lastClickTime starts at zero, the first tap always passes.
     */
    public boolean checkClickInterval() {
        long nowTime = System.currentTimeMillis();
        long interval = 1000;
        if (nowTime - lastClickTime <= interval) {
            return false;
        }
        lastClickTime = System.currentTimeMillis();
        return true;
    }


    public interface ComplexListerner {
        void onExchange(int goldCoin_num, int goldcoin, int id, String img, String title);
    }

    public void setListener(ComplexListerner complexListerner) {
        this.listener = complexListerner;
    }
}
