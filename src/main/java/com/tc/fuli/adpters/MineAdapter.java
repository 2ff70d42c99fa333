/*
 * Shows MineBean entries as rows with an icon, a name and a code value, and reports a tapped row
 * to a MineListener by its position. Binding stores the position in the row tag and makes the
 * adapter the row's click handler. onClick matches the row id and reads the tag back. Taps are not
 * throttled, and the listener must be set before the first tap.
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
import com.tc.fuli.models.MineBean;

import java.util.List;

public class MineAdapter extends RecyclerView.Adapter<MineAdapter.ViewHolder> implements View.OnClickListener {
    private Context context;
    private List<MineBean> data;
    private MineListener listener;

    public MineAdapter(Context context, List<MineBean> data) {
        this.context = context;
        this.data = data;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView name;
        ImageView arrow;
        RelativeLayout item;
        TextView code;

        public ViewHolder(@NonNull View view) {
            super(view);
            image = view.findViewById(R.id.mine_image);
            name = view.findViewById(R.id.mine_item_name);
            arrow = view.findViewById(R.id.mine_arrow);
            item = view.findViewById(R.id.mine_item);
            code = view.findViewById(R.id.mine_code);
        }

    }


    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        MineBean mineBean = data.get(position);
        holder.image.setImageResource(mineBean.getResource());
        holder.name.setText(mineBean.getName());
        // Appending an empty string turns the code into a String, so setText shows it as text
        // instead of reading a number as a resource id.
        holder.code.setText(mineBean.getCode() + "");
        holder.item.setTag(position);
        holder.item.setOnClickListener(this);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_mine, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public void onClick(View view) {
        // Only the row layout registers this listener, so other ids are ignored.
        if (view.getId() == R.id.mine_item) {
            int position = (int) view.getTag();
            listener.onItemClick(position);
        }
    }


    /**
     * Each position gets its own view type, so a holder is reused only for a row at the same
     * position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    public interface MineListener {
        void onItemClick(int position);
    }

    public void setListener(MineListener mineListerner) {
        this.listener = mineListerner;
    }
}
