/*
 * Lists IndustryBean entries by their industry name and reports a tapped row to an
 * IndustryListener by its position. Each bind attaches a new anonymous click listener to the row
 * instead of using the adapter as the handler. The listener must be set before any tap.
 */
package com.tc.fuli.adpters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tc.fuli.R;
import com.tc.fuli.models.IndustryBean;

import java.util.List;

public class IndustryAdapter extends RecyclerView.Adapter<IndustryAdapter.ViewHolder> {
    private Context context;
    private List<IndustryBean> data;
    private IndustryListener listener;

    public IndustryAdapter(Context context, List<IndustryBean> data) {
        this.context = context;
        this.data = data;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView industryName;
        RelativeLayout item;

        public ViewHolder(@NonNull View view) {
            super(view);
            industryName = view.findViewById(R.id.industry_name);
            item = view.findViewById(R.id.item_industry);
        }

    }


    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        IndustryBean industryBean = data.get(position);
        holder.industryName.setText(industryBean.getIndustry());
        // The position goes into the tag because the click handler reads it from the clicked view,
        // not from the bind-time position variable.
        holder.item.setTag(position);
        holder.item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reading the tag at click time gives the position from the latest bind of this
                // recycled row.
                int clickedPosition = (int) view.getTag();
                listener.onItemClick(clickedPosition);
            }
        });
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_industry, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public interface IndustryListener {
        void onItemClick(int position);
    }

    public void setListener(IndustryListener listener) {
        this.listener = listener;
    }
}
