/*
 * Fills the seven view fields of TaskListAdapter.ViewHolder from a row view by id.
 * Utils.findRequiredViewAsType fails with a message naming the field if a view is missing or has
 * the wrong type. unbind takes the target, clears the stored reference and then nulls each field.
 * Because the reference is cleared first, a second unbind finds null and throws
 * IllegalStateException instead of silently doing nothing.
 */
package com.tc.fuli.adpters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tc.fuli.R;

public class TaskListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TaskListAdapter.ViewHolder target;

  @UiThread
  public TaskListAdapter$ViewHolder_ViewBinding(TaskListAdapter.ViewHolder target, View source) {
    this.target = target;

    target.taskItemIcon = Utils.findRequiredViewAsType(source, R.id.task_item_icon, "field 'taskItemIcon'", ImageView.class);
    // The id is spelled taks_item_index while the field is taskItemIndex. Both must keep matching
    // their declarations in R and in the holder.
    target.taskItemIndex = Utils.findRequiredViewAsType(source, R.id.taks_item_index, "field 'taskItemIndex'", TextView.class);
    target.taskItemTittle = Utils.findRequiredViewAsType(source, R.id.task_item_tittle, "field 'taskItemTittle'", TextView.class);
    target.taskItemReward = Utils.findRequiredViewAsType(source, R.id.task_item_reward, "field 'taskItemReward'", TextView.class);
    target.taskListLook = Utils.findRequiredViewAsType(source, R.id.taskList_look, "field 'taskListLook'", ImageView.class);
    target.taskListUnlock = Utils.findRequiredViewAsType(source, R.id.taskList_unlock, "field 'taskListUnlock'", ImageView.class);
    target.taskRl = Utils.findRequiredViewAsType(source, R.id.task_rl, "field 'taskRl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.taskItemIcon = null;
    target.taskItemIndex = null;
    target.taskItemTittle = null;
    target.taskItemReward = null;
    target.taskListLook = null;
    target.taskListUnlock = null;
    target.taskRl = null;
  }
}
