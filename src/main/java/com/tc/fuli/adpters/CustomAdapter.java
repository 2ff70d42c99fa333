/*
 * Shows a list of MineBean entries as rows with an icon, a name and a value, and reports a tapped
 * row to a CustomListener by its position. Binding puts the position in the row's tag and
 * registers the adapter as the row's click listener. onClick checks the view id and reads the tag
 * back. Taps are not throttled, and the listener must be set before the first tap.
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

public class CustomAdapter extends RecyclerView.Adapter<CustomAdapter.ViewHolder> implements View.OnClickListener {
    private Context context;
    private List<MineBean> data;
    private CustomListener listener;

    public CustomAdapter(Context context, List<MineBean> data) {
        this.context = context;
        this.data = data;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView name;
        ImageView arrow;
        RelativeLayout item;
        TextView value;

        public ViewHolder(@NonNull View view) {
            super(view);
            image = view.findViewById(R.id.custom_image);
            name = view.findViewById(R.id.custom_item_name);
            arrow = view.findViewById(R.id.custom_arrow);
            item = view.findViewById(R.id.custom_item);
            value = view.findViewById(R.id.custom_value);
        }

    }


    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        MineBean mineBean = data.get(position);
        holder.image.setImageResource(mineBean.getResource());
        holder.name.setText(mineBean.getName());
        // Appending an empty string turns the code into a String, so setText shows it as text
        // instead of reading a number as a resource id.
        holder.value.setText(mineBean.getCode() + "");
        holder.item.setTag(position);
        holder.item.setOnClickListener(this);

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_contact_customer, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public void onClick(View view) {
        // Only the row layout registers this listener, so taps on any other view id are ignored.
        if (view.getId() == R.id.custom_item) {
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

    public interface CustomListener {
        void onItemClick(int position);
    }

    public void setListener(CustomListener listener) {
        this.listener = listener;
    }
}
