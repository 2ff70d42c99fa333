/*
 * Shows seven fixed skin images in a RecyclerView, and the item count comes from skinDrawables
 * rather than from the ShowSkinBean. Each bind sets the image for its position and hides the
 * amount line. It shows Const.goldCoin as the held count next to a fixed requirement text. It also
 * attaches a click handler to the reward button that shows a short toast at most once per second.
 */
package com.tc.fuli.adpters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tc.fuli.R;
import com.tc.fuli.constants.Const;
import com.tc.fuli.models.ShowSkinBean;
import com.tc.fuli.utils2.ToastUtil;

public class SkinAdapter extends RecyclerView.Adapter<SkinAdapter.ViewHolder>{


    /**
     * Holds the view from the latest onCreateViewHolder call, and each call replaces it.
     */
    View rootView;
    private String tag = "SkinAdapter";
    private NewsAdapter.ComplexListerner listener;
    /**
     * Indexed by adapter position in onBindViewHolder and used as the item count, so its length
     * decides how many rows exist.
     */
    int[] skinDrawables = new int[]{R.drawable.skin_1, R.drawable.skin_2,R.drawable.skin_3,R.drawable.skin_4,R.drawable.skin_5,R.drawable.skin_6,R.drawable.skin_7};
    private Context context;
    ShowSkinBean skinBean;
    public SkinAdapter(Context context, ShowSkinBean skinBean) {
        this.context = context;
        this.skinBean = skinBean;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        rootView = LayoutInflater.from(context).inflate(R.layout.item_get_skin, parent, false);
        return new ViewHolder(rootView);
    }

    /**
     * Time of the last accepted click, shared by all rows of this adapter.
     */
    private long lastClickTime = 0L;
    /**
     * Accepts a click only if more than 1000 ms have passed since the last accepted one, then
     * records the new time. For example, a click at 1500 ms after one accepted at 1000 ms is
     * rejected and does not move the mark.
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

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ((ImageView) holder.itemView.findViewById(R.id.get_skin_iv)).setBackground(context.getResources().getDrawable(skinDrawables[position]));
        TextView needCardNumberView = (TextView) holder.itemView.findViewById(R.id.need_card_number);
        TextView haveCardNumberView = (TextView) holder.itemView.findViewById(R.id.have_card_number);
        TextView rewardView = (TextView) holder.itemView.findViewById(R.id.get_skin_reward);
        TextView amountView = (TextView) holder.itemView.findViewById(R.id.item_skin_amount);
        amountView.setVisibility(View.GONE);
        // Concatenating with an empty string turns the coin count into text, so setText does not
        // treat it as a resource id.
        haveCardNumberView.setText(Const.goldCoin+"");
        needCardNumberView.setText("需金币：x36666");
        // A new listener replaces the earlier one each time the row is bound.
        rewardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isClickAllowed()){
                    ToastUtil.showShortBottom(context, "金币不足");
                }

            }
        });
    }



    @Override
    public int getItemCount() {
        return  skinDrawables.length;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        ViewHolder(View view) {
            super(view);
            // The holder has no annotated fields. Views are looked up by id in onBindViewHolder
            // instead.
            ButterKnife.bind(this, view);
        }
    }

    public void setListener(NewsAdapter.ComplexListerner listener) {
        this.listener = listener;
    }

    public interface ComplexListerner {
        void onExchange(int goldCoinNum,int goldcoin,int skinId,String imgUrl,String skinName);
    }

}
