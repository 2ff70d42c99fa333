/*
 * Shows a row of menu tabs from SkinMenuBean.DataBean titles, with only one tab selected at a
 * time. selectedFlags keeps one flag per item, all false at first. A tap clears every flag, sets
 * the tapped position, refreshes the whole list and then notifies the OnItemClickLitener. On bind,
 * the selected tab is drawn with its background visible, and the divider image is hidden after the
 * last tab.
 */
package com.tc.fuli.adpters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tc.fuli.R;
import com.tc.fuli.models.SkinMenuBean;

import java.util.ArrayList;
import java.util.List;

public class SkinMenuAdapter extends RecyclerView.Adapter<SkinMenuAdapter.ViewHolder> {
    private String tag = "SkinMenuAdapter";
    private OnItemClickLitener listener;
    private Context context;
   

    List<SkinMenuBean.DataBean> dataBeans;
     /**
      * Sized once in the constructor, so the item list must not grow afterwards, or
      * selectedFlags.get(position) would be out of range.
      */
     public List<Boolean> selectedFlags;


    public SkinMenuAdapter(Context context, List<SkinMenuBean.DataBean> dataBeans) {
        this.context = context;

        this.dataBeans = dataBeans;
        selectedFlags = new ArrayList<>();
        for (int i = 0; i < dataBeans.size(); i++) {
            //初始化时 所有的Bean的flag为false 意味着都未被选中
            selectedFlags.add(false);
        }
    }


    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, @SuppressLint("RecyclerView") final int position) {

        Log.e(tag,"dataBeans.size():"+dataBeans.size());
        Log.e(tag,"i:"+position);
        holder.tabText.setText(dataBeans.get(position).getTitle());
        holder.tabText.setTag(holder.tabText);
        if (selectedFlags.get(position)) { //如果该位置的flag值为true则该位置的item应该为选中状态
            holder.tabText.setSelected(true);
            holder.tabBg.setVisibility(View.VISIBLE);
            holder.gapImg.setVisibility(View.INVISIBLE);
        } else {
            holder.tabText.setSelected(false);
            holder.tabBg.setVisibility(View.INVISIBLE);
        }
        // Runs after the selection block, so it decides the divider for every row. It hides the
        // divider on the last tab and shows it on all others, overriding the INVISIBLE set for a
        // selected tab.
        if (position == getItemCount() - 1){
            holder.gapImg.setVisibility(View.INVISIBLE);
        }else {
            holder.gapImg.setVisibility(View.VISIBLE);
        }
        // A click handler is attached only if setListener was called before this bind. Rows bound
        // earlier get no handler until they are rebound.
        if (listener != null) {
            holder.tabText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    for (int i = 0; i < selectedFlags.size(); i++) {
                        //先全部都设为false，即全部都没选中
                        selectedFlags.set(i, false);
                    }
                    //将选中的设为true，选中
                    selectedFlags.set(position, true);
                    // Redraws every row so the previously selected tab loses its selected look.
                    // The position used for the flag is the one captured at bind time.
                    notifyDataSetChanged(); //刷新列表
                    listener.onItemClick(v, position);
                }
            });
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View rootView = LayoutInflater.from(context).inflate(R.layout.tab_item, parent, false);
        
        return new ViewHolder(rootView);
    }




    @Override
    public int getItemCount() {
        return dataBeans.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tab_bg)
        ImageView tabBg;
        @BindView(R.id.tab_text)
        TextView tabText;
        @BindView(R.id.gapImg)
        ImageView gapImg;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }

    public void setListener(OnItemClickLitener listener) {
        this.listener = listener;
    }

  
}
