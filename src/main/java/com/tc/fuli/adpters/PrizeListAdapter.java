/*
 * Feeds a RecyclerView of prize rows from a list of PrizeShowBean. Each row is inflated from
 * item_prize. On bind it shows the bean's amount and time next to an account string that
 * MobileInfoUtil.randomAccount(6) produces fresh each time. That account column is not taken from
 * the bean and can change whenever a row is rebound.
 */
package com.tc.fuli.adpters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tc.fuli.R;
import com.tc.fuli.models.PrizeShowBean;
import com.tc.fuli.utils.MobileInfoUtil;

import java.util.List;

public class PrizeListAdapter extends RecyclerView.Adapter<PrizeListAdapter.ViewHolder> {
    private Context context;
    /**
     * Read by position on each bind and sized by getItemCount. The list is held, not copied, so
     * changes to it appear only after the adapter is notified.
     */
    private List<PrizeShowBean> beans;

    public PrizeListAdapter(Context context, List<PrizeShowBean> beans) {
        this.context = context;
        this.beans = beans;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_prize, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        PrizeShowBean bean = beans.get(position);
        // Called on every bind, so scrolling a row away and back may show a different account
        // string.
        holder.accountText.setText(MobileInfoUtil.randomAccount(6));
        holder.prizeText.setText(bean.getAmount());
        holder.timeText.setText(bean.getTime());
    }

    @Override
    public int getItemCount() {
        return beans.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Using the position as the view type gives each position its own type, so a holder is
        // only reused for the same position.
        return position;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView accountText;
        TextView prizeText;
        TextView timeText;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            accountText = (TextView) itemView.findViewById(R.id.user_account);
            prizeText = (TextView) itemView.findViewById(R.id.user_prize);
            timeText = (TextView) itemView.findViewById(R.id.prize_time);
        }
    }
}
