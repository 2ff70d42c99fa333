/*
 * Shows a list of FriendBean entries as rows with a round avatar loaded by Glide, a nickname and a
 * shortened signature, and reports a tapped row to a MyFriendListener by its position. Before
 * loading, the avatar path from each bean is appended to a fixed server base. Binding stores the
 * position in the row tag and makes the adapter the click handler, and onClick reads the tag back.
 * The listener must be set before any tap.
 */
package com.tc.fuli.adpters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.tc.fuli.R;
import com.tc.fuli.models.FriendBean;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class FriendAdapter extends RecyclerView.Adapter<FriendAdapter.ViewHolder> implements View.OnClickListener {
    private Context context;
    private List<FriendBean> data;
    private MyFriendListener listener;

    public FriendAdapter(Context context, List<FriendBean> data) {
        this.context = context;
        this.data = data;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout item;
        CircleImageView icon;
        TextView nickname;
        TextView sign;

        public ViewHolder(@NonNull View view) {
            super(view);
            item = view.findViewById(R.id.my_friend);
            icon = view.findViewById(R.id.friend_icon);
            nickname = view.findViewById(R.id.friend_name);
            sign = view.findViewById(R.id.friend_sign);
        }

    }


    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        FriendBean friendBean = data.get(position);
        // Glide.with(context) ties the image load to the context given at construction.
        Glide.with(context).load("http://203.0.113.10/" + friendBean.getIcon()).into(holder.icon);
        holder.nickname.setText(friendBean.getNickname());
        String sign = friendBean.getSign();
        // Signatures longer than 16 characters are cut to their first 16 and end with "...". A
        // 20-character signature becomes 16 characters plus "...", 19 in all, while one of exactly
        // 16 characters is shown whole.
        int maxSignLength = 16;
        if (sign.length() > maxSignLength) {
            sign = sign.substring(0, maxSignLength) + "...";
            holder.sign.setText(sign);
        } else {
            holder.sign.setText(sign);
        }
        // The position tag lets onClick, which sees only the view, report which row was tapped.
        holder.item.setTag(position);
        holder.item.setOnClickListener(this);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_my_friend, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.my_friend) {
            int position = (int) view.getTag();
            listener.onItemClick(position);
        }
    }


    public interface MyFriendListener {
        void onItemClick(int position);
    }

    public void setListener(MyFriendListener listener) {
        this.listener = listener;
    }
}
