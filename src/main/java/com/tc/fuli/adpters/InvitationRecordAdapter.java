/*
 * Lists the records in InvivationBean's nested data list, showing each record's id and its total
 * activity amount. Each holder fills its two fields through ButterKnife when it is built, using
 * the matching binding class for the holder. Rows have no click handling.
 */
package com.tc.fuli.adpters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tc.fuli.R;
import com.tc.fuli.models.InvivationBean;

import java.util.List;

public class InvitationRecordAdapter extends RecyclerView.Adapter<InvitationRecordAdapter.ViewHolder> {
    private Context context;
    private List<InvivationBean.DataBeanX.DataBean> data;

    public InvitationRecordAdapter(Context context, List<InvivationBean.DataBeanX.DataBean> data) {
        this.context = context;
        this.data = data;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.invitation_record_uid)
        TextView invitationRecordUid;
        @BindView(R.id.invitation_record_activite)
        TextView invitationRecordActivite;

        ViewHolder(View view) {
            super(view);
            // Binding in the constructor sets the fields before onBindViewHolder first uses them.
            ButterKnife.bind(this, view);
        }
    }


    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        InvivationBean.DataBeanX.DataBean dataBean = data.get(position);
        // Appending an empty string turns the id into a String, so setText shows it as text and
        // does not read it as a resource id.
        holder.invitationRecordUid.setText(dataBean.getId() + "");
        // The prefix labels the amount as the record's total activity.
        holder.invitationRecordActivite.setText("总活跃度:" + dataBean.getAmount());
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_invitation_record, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
