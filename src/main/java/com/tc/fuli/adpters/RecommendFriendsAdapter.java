/*
 * Shows recommended friends in a RecyclerView and reports taps by position. Each bind fills in the
 * name and loads the icon with Glide from a fixed host plus the bean's icon path. It also shows
 * the signature cut to 12 characters and the age with a gender icon and background. The row layout
 * stores its position as a tag and uses the adapter as its click listener. onClick reads that tag
 * and passes it to the RecommendFriendsListener set through setListener.
 */
package com.tc.fuli.adpters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.tc.fuli.R;
import com.tc.fuli.models.FriendBean;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class RecommendFriendsAdapter extends RecyclerView.Adapter<RecommendFriendsAdapter.ViewHolder> implements View.OnClickListener {
    private Context context;
    private List<FriendBean> friends;
    /**
     * Set by setListener. onClick calls it without a null check, so it must be set before any row
     * is tapped.
     */
    private RecommendFriendsListener listener;

    public RecommendFriendsAdapter(Context context, List<FriendBean> friends) {
        this.context = context;
        this.friends = friends;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.item_recommend, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        FriendBean friendBean = friends.get(position);
        holder.nameView.setText(friendBean.getNickname());
        // The bean's icon path is appended to the fixed base address, and Glide loads the result
        // into the circular image view.
        Glide.with(context).load("http://203.0.113.1/" + friendBean.getIcon()).into(holder.iconView);
        String sign = friendBean.getSign();
        // Signatures longer than 12 characters are cut and end in an ellipsis. For example, a
        // 15-character sign shows its first 12 characters followed by "...".
        if (sign.length() > 12){
            holder.signView.setText(sign.substring(0,12)+"...");
        }else {
            holder.signView.setText(sign);
        }

        // Appending an empty string turns the int age into text. Passing the bare int to setText
        // would be treated as a resource id.
        holder.ageSexView.setText(friendBean.getAge()+"");
        // Gender 1 gets the man icon and background, and 2 gets the woman ones. Any other value
        // leaves whatever a reused holder showed before.
        int sex = friendBean.getGender();
        if (sex == 1){
            Drawable drawable= context.getResources().getDrawable(R.drawable.man);
            // setCompoundDrawables draws using the drawable's bounds, so they are set to its
            // minimum size first.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            holder.ageSexView.setCompoundDrawables(drawable,null,null,null);
            holder.ageSexView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.man_background));
        }else if (sex == 2){
            Drawable drawable= context.getResources().getDrawable(R.drawable.woman);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            holder.ageSexView.setCompoundDrawables(drawable,null,null,null);
            holder.ageSexView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.woman_background));
        }

        // The tag carries the bound position to onClick, which casts it back to an int.
        holder.itemLayout.setTag(position);
        holder.itemLayout.setOnClickListener(this);
    }

    public void setListener(RecommendFriendsListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return friends.size();
    }

    @Override
    public void onClick(View v) {
        // Only clicks from the item_recommend layout are handled, and they are forwarded with the
        // tagged position.
        switch (v.getId()){
            case R.id.item_recommend:
                int position = (int) v.getTag();
                listener.onItemClick(position);
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }


    static class ViewHolder extends RecyclerView.ViewHolder {

        CircleImageView iconView;
        TextView nameView;
        TextView ageSexView;
        TextView signView;
        RelativeLayout itemLayout;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            iconView = (CircleImageView) itemView.findViewById(R.id.recommend_user_icon);
            nameView = (TextView) itemView.findViewById(R.id.recommend_name);
            ageSexView = (TextView) itemView.findViewById(R.id.recommend_age_sex);
            signView = (TextView) itemView.findViewById(R.id.recommend_sign);
            itemLayout = (RelativeLayout) itemView.findViewById(R.id.item_recommend);
        }
    }


    /**
     * Receives the adapter position of the tapped row.
     */
    public interface RecommendFriendsListener{
        void onItemClick(int position);
    }
}
