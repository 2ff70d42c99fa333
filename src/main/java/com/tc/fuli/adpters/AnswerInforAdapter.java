/*
 * Shows a list of AnswerInfoBean entries, each as an image and a name, and reports a tapped row to
 * a listener by its position. Binding stores the position in the row layout's tag and makes the
 * adapter itself the click handler. onClick reads the tag back and calls the listener only if more
 * than a second has passed since the last accepted tap. setListener must be called before the
 * first tap, because onClick calls the listener directly.
 */
package com.tc.fuli.adpters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tc.fuli.R;
import com.tc.fuli.models.AnswerInfoBean;

import java.util.List;

public class AnswerInforAdapter extends RecyclerView.Adapter<AnswerInforAdapter.ViewHolder> implements View.OnClickListener {
    private Context context;
    private List<AnswerInfoBean> data;
    private AnswerInforListener listener;

    /**
     * Time of the last accepted tap in milliseconds; starting at zero lets the first tap pass.
     */
    private long lastClickTime = 0;

    public AnswerInforAdapter(Context context, List<AnswerInfoBean> data) {
        this.context = context;
        this.data = data;
    }

    /**
     * Returns true and records the time when more than 1000 ms have passed since the last accepted
     * tap. After a tap accepted at 5000, a tap at 5800 is refused (800 <= 1000) and one at 6001 is
     * accepted. The time is shared by all rows, so a quick tap on a different row is refused too.
     */
    private boolean checkClickInterval() {
        long nowTime = System.currentTimeMillis();
        long interval = 1000;
        if (nowTime - lastClickTime <= interval) {
            return false;
        }
        lastClickTime = System.currentTimeMillis();
        return true;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout itemLayout;
        ImageView image;
        TextView name;

        public ViewHolder(@NonNull View view) {
            super(view);
            itemLayout = view.findViewById(R.id.item_answer_l);
            image = view.findViewById(R.id.item_answer_img);
            name = view.findViewById(R.id.item_answer_txt);
        }

    }


    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        AnswerInfoBean answerInfoBean = data.get(position);
        holder.image.setImageResource(answerInfoBean.getImg());
        holder.name.setText(answerInfoBean.getName());
        // The tag carries the position to onClick, which receives only the clicked view.
        holder.itemLayout.setTag(position);
        holder.itemLayout.setOnClickListener(this);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_answer_info, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.item_answer_l) {
            if (checkClickInterval()) {
                int position = (int) view.getTag();
                listener.onItemClick(position);
            }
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

    public interface AnswerInforListener {
        void onItemClick(int position);
    }

    public void setListener(AnswerInforListener listener) {
        this.listener = listener;
    }
}
