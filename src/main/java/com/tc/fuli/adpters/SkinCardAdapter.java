/*
 * Binds ShowSkinBean.DataBean items to item_get_skin rows through BaseQuickAdapter, which calls
 * convert for each item. convert loads the skin image with Glide from a fixed base plus the item's
 * img path, with a loading image and a no-network image. It shows the exchanged amount and the
 * required coins. A reward tap that passes the one-second throttle sends the required coins, coin
 * value, id, image path and title to the listener set through setListener.
 */
package com.tc.fuli.adpters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tc.fuli.R;
import com.tc.fuli.models.ShowSkinBean;

import java.util.List;

public class SkinCardAdapter extends BaseQuickAdapter<ShowSkinBean.DataBean> {
    String tag = "SkinCardAdapter";
    /**
     * Must be set before a reward tap passes the throttle, because onExchange is called without a
     * null check.
     */
    private ComplexListerner listener;
    public SkinCardAdapter(List<ShowSkinBean.DataBean> data) {
        super(R.layout.item_get_skin, data);
        this.data = data;
    }
    private long lastClickTime = 0L;
    /**
     * Set by the constructor and by setData. convert works from the item it is given, not from
     * this field.
     */
    List<ShowSkinBean.DataBean> data ;
    @Override
    protected void convert(BaseViewHolder helper, ShowSkinBean.DataBean item) {
        ImageView item_skin_iv = (ImageView) helper.getView(R.id.get_skin_iv);
        Glide.with(mContext)
                .load("http://cdn.example/" + item.getImg())
                .placeholder(R.drawable.skin_loading)
                .error(R.drawable.skin_no_net)
                .into(item_skin_iv);
        TextView needCardNumberView = (TextView) helper.getView(R.id.need_card_number);
        TextView haveCardNumberView = (TextView) helper.getView(R.id.have_card_number);
        TextView rewardView = (TextView) helper.getView(R.id.get_skin_reward);
        TextView item_skin_amount = (TextView) helper.getView(R.id.item_skin_amount);
        int needCardNum = item.getGold_coin_num();
        int gold_coin = item.getGold_coin();

        item_skin_amount.setText("已兑换" + item.getAmount());
        needCardNumberView.setText("需金币：" + needCardNum);
        // The listener captures this bind's values and is replaced on each bind, so a reused row
        // reports the item it was last bound to.
        rewardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isClickAllowed()) {
                    listener.onExchange(needCardNum, gold_coin, item.getId(), item.getImg(), item.getTitle());
                }
            }
        });
    }

    /**
     * Uses one timestamp for the whole adapter. After an accepted tap on any row, every row
     * ignores taps for the next second.
     */
    public boolean isClickAllowed() {
        //两次点击如果小于1s直接过滤。
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastClickTime > 1 * 1000) {
            lastClickTime = currentTime;
        } else {
            return false;
        }
        return true;
    }

    public interface ComplexListerner {
        void onExchange(int goldCoinNum, int goldcoin, int skinId, String imgUrl, String skinName);
    }

    public void setListener(ComplexListerner listener) {
        this.listener = listener;
    }

    public void setData(List<ShowSkinBean.DataBean> data) {
        this.data = data;
    }
}
