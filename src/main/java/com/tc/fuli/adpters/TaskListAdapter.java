package com.tc.fuli.adpters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tc.fuli.R;
import com.tc.fuli.activities.TaskInfoActivity;
import com.tc.fuli.constants.Const;
import com.tc.fuli.models.TaskListBean;

/**
 * Lists the tasks from taskList.getData(). Tasks with show from 4 to 9 that are not completed stay
 * hidden, except the next one to unlock.
 */
public class TaskListAdapter extends RecyclerView.Adapter<TaskListAdapter.ViewHolder> {
    private String tag = "TaskListAdapter";
    private Context context;

    TaskListBean taskList;
    /**
     * Starts at 4, which makes show 4 the first task that can be unlocked. A completed task with
     * show above 3 moves it to show + 1. Each bind reads it from the whole list, so bind order
     * does not matter.
     */
    int unlockIndex = 4;

    public TaskListAdapter(Context context, TaskListBean taskList) {
        this.context = context;
        this.taskList = taskList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.item_tasklist, parent, false);
        return new ViewHolder(rootView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        TaskListBean.DataBean bean = taskList.getData().get(position);
        holder.taskItemTittle.setText(bean.getName());
        holder.taskItemReward.setText(bean.getDescribe());
        holder.taskItemIndex.setText(bean.getShow() + "");
        // Marks tasks with status 0 and show 4 to 9 as locked and hides the mark on the others,
        // since a reused holder may still show it.
        if (bean.getTask_status() == 0 && bean.getShow() > 3 && bean.getShow() <= 9) {
            holder.taskListUnlock.setVisibility(View.VISIBLE);
        } else {
            holder.taskListUnlock.setVisibility(View.GONE);
        }
        for (TaskListBean.DataBean task : taskList.getData()) {
            if (task.getShow() > 3 && task.getTask_status() == 1) {
                unlockIndex = task.getShow() + 1;
            }
        }
        // Hides uncompleted tasks with show 4 to 9. The one whose show equals unlockIndex is shown
        // again with the unlock mark. For example, if show 5 is done, unlockIndex becomes 6 and
        // only show 6 is visible. Every other row is shown, since a reused holder may be hidden.
        holder.taskRl.setVisibility(View.VISIBLE);
        if (bean.getShow() > 3 && bean.getShow() <= 9 && bean.getTask_status() == 0) {
            holder.taskRl.setVisibility(View.GONE);
            if (bean.getShow() == unlockIndex) {
                holder.taskRl.setVisibility(View.VISIBLE);
                holder.taskListUnlock.setVisibility(View.VISIBLE);
            }
        }
        holder.taskRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // bean comes from the list at bind time. The check runs when the row is tapped.
                if (bean != null) {
                    // The tapped position is stored in a shared static before the detail screen
                    // opens.
                    Const.taskPosition = position;
                    Log.e(tag, "resultBean.getShow():" + bean.getShow());

                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    // The bean is passed as a Serializable extra under the key "resultBean".
                    bundle.putSerializable("resultBean", bean);
                    intent.setClass(context, TaskInfoActivity.class);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return taskList.getData().size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.task_item_icon)
        ImageView taskItemIcon;
        @BindView(R.id.taks_item_index)
        TextView taskItemIndex;
        @BindView(R.id.task_item_tittle)
        TextView taskItemTittle;
        @BindView(R.id.task_item_reward)
        TextView taskItemReward;
        @BindView(R.id.taskList_look)
        ImageView taskListLook;
        @BindView(R.id.taskList_unlock)
        ImageView taskListUnlock;
        @BindView(R.id.task_rl)
        RelativeLayout taskRl;

        ViewHolder(View view) {

            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
