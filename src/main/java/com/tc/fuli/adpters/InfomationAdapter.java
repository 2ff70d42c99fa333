/*
 * Shows InfomationBean entries as rows of a label, its content and a right arrow, and reports taps
 * on either the arrow or the whole row to an InfomationListener by position. The arrow is hidden
 * on the row whose label equals the account string resource. The arrow and the row layout both
 * carry the position in their tags and use the adapter as their click handler, so one onClick
 * serves both. setListener must be called before any tap.
 */
package com.tc.fuli.adpters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tc.fuli.R;
import com.tc.fuli.models.InfomationBean;

import java.util.List;

public class InfomationAdapter extends RecyclerView.Adapter<InfomationAdapter.ViewHolder> implements View.OnClickListener {
    private Context context;
    private List<InfomationBean> data;
    private InfomationListener listener;

    public InfomationAdapter(Context context, List<InfomationBean> data) {
        this.context = context;
        this.data = data;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView infoName;
        ImageView rightArrow;
        TextView content;
        RelativeLayout userInfo;

        public ViewHolder(@NonNull View view) {
            super(view);
            infoName = view.findViewById(R.id.info_name);
            rightArrow = view.findViewById(R.id.item_info_right);
            content = view.findViewById(R.id.info_item);
            userInfo = view.findViewById(R.id.item_user_info);
        }

    }


    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        InfomationBean infomationBean = data.get(position);
        holder.infoName.setText(infomationBean.getInfo_name());
        // The label is compared with the text of a string resource, so the match depends on the
        // resources loaded for the current locale.
        if (infomationBean.getInfo_name().equals(context.getString(R.string.info_account))) {
            // INVISIBLE keeps the arrow's space, so the content stays aligned with the other rows.
            holder.rightArrow.setVisibility(View.INVISIBLE);
        } else {
            // A recycled holder may still hide the arrow from the account row.
            holder.rightArrow.setVisibility(View.VISIBLE);
        }
        holder.content.setText(infomationBean.getContent());
        // Both tappable views get the same position, so either one reports the same row.
        holder.rightArrow.setTag(position);
        holder.rightArrow.setOnClickListener(this);
        holder.userInfo.setTag(position);
        holder.userInfo.setOnClickListener(this);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_information, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public void onClick(View view) {
        // Both ids lead to the same listener call, and any other id is ignored.
        switch (view.getId()) {
            case R.id.item_info_right:
                int position = (int) view.getTag();
                listener.onItemClick(position);
                break;
            case R.id.item_user_info:
                int rowPosition = (int) view.getTag();
                listener.onItemClick(rowPosition);
                break;
        }
    }


    public interface InfomationListener {
        void onItemClick(int position);
    }

    public void setListener(InfomationListener infomationListerner) {
        this.listener = infomationListerner;
    }
}
