/*
 * Connects TaskInfoActivity's view fields to the views of a layout tree, and sends clicks on six
 * of those views to the activity's onClick(View). The constructor looks up each view by id and
 * type and stores it directly into the activity. For the six clickable views it also keeps the raw
 * View here, because unbind needs that View to detach its listener. unbind first nulls every
 * activity field it filled, then removes the six listeners, and may run only once per binding.
 * Views are looked up in the given tree, so the activity's content view must be set before
 * binding.
 */
package com.tc.fuli.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tc.fuli.R;

public class TaskInfoActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. unbind sets it to null, which is how a second unbind call is detected.
   */
  private TaskInfoActivity target;

  /**
   * Each of these six fields keeps a clickable view, so unbind can clear its listener without
   * going through the activity, whose fields are nulled first.
   */
  private View taskBackView;

  private View taskBtnInvitationView;

  private View taskBtnLookProgressView;

  private View taskBtnShareView;

  private View taskBtnSignView;

  private View taskBtnRewardGetView;

  @UiThread
  public TaskInfoActivity_ViewBinding(TaskInfoActivity target) {
    // Uses the window's decor view as the search root, so every id below is searched across the
    // whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TaskInfoActivity_ViewBinding(final TaskInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView and castView are used as two steps here because the same View is needed
    // both as a typed field and as a click source. A missing id, or a view of another type, ends
    // in an exception whose message names the field.
    view = Utils.findRequiredView(source, R.id.task_back, "field 'taskBack' and method 'onClick'");
    target.taskBack = Utils.castView(view, R.id.task_back, "field 'taskBack'", ImageView.class);
    taskBackView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous debounced click has
    // been handled, so a double tap does not call onClick twice. All six clickable views share the
    // same onClick(View), which must tell them apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views with no click handler are found and cast in one call.
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.livenessR1 = Utils.findRequiredViewAsType(source, R.id.liveness_r1, "field 'livenessR1'", RelativeLayout.class);
    target.text2 = Utils.findRequiredViewAsType(source, R.id.text2, "field 'text2'", TextView.class);
    target.taksInfo = Utils.findRequiredViewAsType(source, R.id.taks_info, "field 'taksInfo'", TextView.class);
    target.progressbar1 = Utils.findRequiredViewAsType(source, R.id.progressbar1, "field 'progressbar1'", ProgressBar.class);
    target.taskProgress2 = Utils.findRequiredViewAsType(source, R.id.taskProgress2, "field 'taskProgress2'", ProgressBar.class);
    target.taskProgress2Text = Utils.findRequiredViewAsType(source, R.id.taskProgress2_text, "field 'taskProgress2Text'", TextView.class);
    target.taskProgress3 = Utils.findRequiredViewAsType(source, R.id.taskProgress3, "field 'taskProgress3'", ProgressBar.class);
    target.taskProgress3Text = Utils.findRequiredViewAsType(source, R.id.taskProgress3_text, "field 'taskProgress3Text'", TextView.class);
    target.taskFrame1 = Utils.findRequiredViewAsType(source, R.id.taskFrame1, "field 'taskFrame1'", LinearLayout.class);
    target.taskIcon = Utils.findRequiredViewAsType(source, R.id.task_icon, "field 'taskIcon'", ImageView.class);
    target.taskProgress = Utils.findRequiredViewAsType(source, R.id.taskProgress, "field 'taskProgress'", ProgressBar.class);
    target.taskProgressText = Utils.findRequiredViewAsType(source, R.id.taskProgress_text, "field 'taskProgressText'", TextView.class);
    target.taskTip = Utils.findRequiredViewAsType(source, R.id.task_tip, "field 'taskTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.task_btn_invitation, "field 'taskBtnInvitation' and method 'onClick'");
    target.taskBtnInvitation = Utils.castView(view, R.id.task_btn_invitation, "field 'taskBtnInvitation'", Button.class);
    taskBtnInvitationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.task_btn_lookProgress, "field 'taskBtnLookProgress' and method 'onClick'");
    target.taskBtnLookProgress = Utils.castView(view, R.id.task_btn_lookProgress, "field 'taskBtnLookProgress'", Button.class);
    taskBtnLookProgressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.taskFour = Utils.findRequiredViewAsType(source, R.id.task_four, "field 'taskFour'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.task_btn_share, "field 'taskBtnShare' and method 'onClick'");
    target.taskBtnShare = Utils.castView(view, R.id.task_btn_share, "field 'taskBtnShare'", Button.class);
    taskBtnShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.task_btn_sign, "field 'taskBtnSign' and method 'onClick'");
    target.taskBtnSign = Utils.castView(view, R.id.task_btn_sign, "field 'taskBtnSign'", Button.class);
    taskBtnSignView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.taskFrame2 = Utils.findRequiredViewAsType(source, R.id.taskFrame2, "field 'taskFrame2'", LinearLayout.class);
    target.taskRewardImg = Utils.findRequiredViewAsType(source, R.id.task_reward_img, "field 'taskRewardImg'", ImageView.class);
    target.taskIntroduce = Utils.findRequiredViewAsType(source, R.id.task_introduce, "field 'taskIntroduce'", TextView.class);
    view = Utils.findRequiredView(source, R.id.task_reward_get, "field 'taskRewardGet' and method 'onClick'");
    target.taskRewardGet = Utils.castView(view, R.id.task_reward_get, "field 'taskRewardGet'", Button.class);
    // The reward button is stored on the activity as taskRewardGet but kept here as
    // taskBtnRewardGetView, and unbind uses this name.
    taskBtnRewardGetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.LLreward = Utils.findRequiredViewAsType(source, R.id.LLreward, "field 'LLreward'", LinearLayout.class);
    target.taskItemBg = Utils.findRequiredViewAsType(source, R.id.task_item_bg, "field 'taskItemBg'", LinearLayout.class);
    target.taskLock = Utils.findRequiredViewAsType(source, R.id.task_lock, "field 'taskLock'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskInfoActivity target = this.target;
    // A second unbind on the same binding throws here instead of working on fields that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the rest of the work, so if a later step fails, the binding still counts as
    // released.
    this.target = null;

    // Drops the activity's references to the views, so the activity no longer holds the view tree
    // through these fields.
    target.taskBack = null;
    target.name = null;
    target.livenessR1 = null;
    target.text2 = null;
    target.taksInfo = null;
    target.progressbar1 = null;
    target.taskProgress2 = null;
    target.taskProgress2Text = null;
    target.taskProgress3 = null;
    target.taskProgress3Text = null;
    target.taskFrame1 = null;
    target.taskIcon = null;
    target.taskProgress = null;
    target.taskProgressText = null;
    target.taskTip = null;
    target.taskBtnInvitation = null;
    target.taskBtnLookProgress = null;
    target.taskFour = null;
    target.taskBtnShare = null;
    target.taskBtnSign = null;
    target.taskFrame2 = null;
    target.taskRewardImg = null;
    target.taskIntroduce = null;
    target.taskRewardGet = null;
    target.LLreward = null;
    target.taskItemBg = null;
    target.taskLock = null;

    // Removing each listener breaks the link from the view back to the anonymous listener, which
    // holds the activity through its captured target.
    taskBackView.setOnClickListener(null);
    taskBackView = null;
    taskBtnInvitationView.setOnClickListener(null);
    taskBtnInvitationView = null;
    taskBtnLookProgressView.setOnClickListener(null);
    taskBtnLookProgressView = null;
    taskBtnShareView.setOnClickListener(null);
    taskBtnShareView = null;
    taskBtnSignView.setOnClickListener(null);
    taskBtnSignView = null;
    taskBtnRewardGetView.setOnClickListener(null);
    taskBtnRewardGetView = null;
  }
}
