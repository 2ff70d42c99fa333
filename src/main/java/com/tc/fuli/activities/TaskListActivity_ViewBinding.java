/*
 * Connects TaskListActivity's header views and task RecyclerView to the activity's fields, and
 * routes back-icon clicks to its no-argument onClick(). The constructor finds each view by id and
 * keeps the back view here, so unbind can remove its listener after nulling the activity's fields.
 * unbind works only once.
 */
package com.tc.fuli.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tc.fuli.R;

public class TaskListActivity_ViewBinding implements Unbinder {
  private TaskListActivity target;

  private View backView;

  @UiThread
  public TaskListActivity_ViewBinding(TaskListActivity target) {
    // The decor view is the search root, so setContentView must have run before this constructor.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TaskListActivity_ViewBinding(final TaskListActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.task_back, "field 'taskBack' and method 'onClick'");
    target.taskBack = Utils.castView(view, R.id.task_back, "field 'taskBack'", ImageView.class);
    backView = view;
    // The debouncing listener ignores a second tap before the first is handled. It calls onClick()
    // without the view because the activity's handler takes no argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.livenessR1 = Utils.findRequiredViewAsType(source, R.id.liveness_r1, "field 'livenessR1'", RelativeLayout.class);
    target.text2 = Utils.findRequiredViewAsType(source, R.id.text2, "field 'text2'", TextView.class);
    target.taskList = Utils.findRequiredViewAsType(source, R.id.taskList, "field 'taskList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskListActivity target = this.target;
    // A repeat unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.taskBack = null;
    target.name = null;
    target.livenessR1 = null;
    target.text2 = null;
    target.taskList = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
