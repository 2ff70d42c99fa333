/*
 * Connects AnswerActivity's view fields to the views of its layout and sends taps on the four
 * answer rows and the gate copy text to the activity's onClick. The constructor looks up every
 * view, casts it to the field's type, and also keeps the clickable ones here. Unbind later nulls
 * the activity's fields and removes those listeners. Binding must happen after the layout is set,
 * and unbind may run only once.
 */
package com.tc.fuli.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tc.fuli.R;

public class AnswerActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings are already gone.
   */
  private AnswerActivity target;

  /**
   * The clickable views are kept apart from the activity's fields, so unbind can still reach them
   * to remove their listeners after it has nulled the activity side.
   */
  private View viewAnswerAL;

  private View viewAnswerBL;

  private View viewAnswerCL;

  private View viewAnswerDL;

  private View viewAnswerLeftGateCopy;

  @UiThread
  public AnswerActivity_ViewBinding(AnswerActivity target) {
    // Uses the window's decor view as the search root, so the whole activity layout is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AnswerActivity_ViewBinding(final AnswerActivity target, View source) {
    this.target = target;

    View view;
    // A missing id, or a view of another type, makes each required lookup throw
    // IllegalStateException naming the field, so a layout change fails at binding time.
    target.questionOrder = Utils.findRequiredViewAsType(source, R.id.question_order, "field 'questionOrder'", TextView.class);
    target.answerCountDown = Utils.findRequiredViewAsType(source, R.id.answer_count_down, "field 'answerCountDown'", TextView.class);
    target.questionContent = Utils.findRequiredViewAsType(source, R.id.question_content, "field 'questionContent'", TextView.class);
    target.answerA = Utils.findRequiredViewAsType(source, R.id.answer_a, "field 'answerA'", TextView.class);
    target.answerB = Utils.findRequiredViewAsType(source, R.id.answer_b, "field 'answerB'", TextView.class);
    target.answerC = Utils.findRequiredViewAsType(source, R.id.answer_c, "field 'answerC'", TextView.class);
    target.answerD = Utils.findRequiredViewAsType(source, R.id.answer_d, "field 'answerD'", TextView.class);
    // Clickable rows are first found as plain views, then cast for the field, and the same view
    // gets the listener.
    view = Utils.findRequiredView(source, R.id.answer_a_l, "field 'answerAL' and method 'onClick'");
    target.answerAL = Utils.castView(view, R.id.answer_a_l, "field 'answerAL'", RelativeLayout.class);
    viewAnswerAL = view;
    // All five listeners call the same target.onClick, so the activity must tell views apart by
    // id; the debouncing listener drops repeat taps that come in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.answer_b_l, "field 'answerBL' and method 'onClick'");
    target.answerBL = Utils.castView(view, R.id.answer_b_l, "field 'answerBL'", RelativeLayout.class);
    viewAnswerBL = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.answer_c_l, "field 'answerCL' and method 'onClick'");
    target.answerCL = Utils.castView(view, R.id.answer_c_l, "field 'answerCL'", RelativeLayout.class);
    viewAnswerCL = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.answer_d_l, "field 'answerDL' and method 'onClick'");
    target.answerDL = Utils.castView(view, R.id.answer_d_l, "field 'answerDL'", RelativeLayout.class);
    viewAnswerDL = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.answerLeftGate = Utils.findRequiredViewAsType(source, R.id.answer_left_gate, "field 'answerLeftGate'", ImageView.class);
    // The gate image itself takes no taps; only its copy text is wired to onClick.
    view = Utils.findRequiredView(source, R.id.answer_left_gate_copy, "field 'answerLeftGateCopy' and method 'onClick'");
    target.answerLeftGateCopy = Utils.castView(view, R.id.answer_left_gate_copy, "field 'answerLeftGateCopy'", TextView.class);
    viewAnswerLeftGateCopy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.reviveCount = Utils.findRequiredViewAsType(source, R.id.revive_count, "field 'reviveCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AnswerActivity target = this.target;
    // A second unbind throws here instead of failing later on views that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.questionOrder = null;
    target.answerCountDown = null;
    target.questionContent = null;
    target.answerA = null;
    target.answerB = null;
    target.answerC = null;
    target.answerD = null;
    target.answerAL = null;
    target.answerBL = null;
    target.answerCL = null;
    target.answerDL = null;
    target.answerLeftGate = null;
    target.answerLeftGateCopy = null;
    target.reviveCount = null;

    // Removing each listener ends the anonymous listener's hold on the activity, which the view
    // would otherwise keep.
    viewAnswerAL.setOnClickListener(null);
    viewAnswerAL = null;
    viewAnswerBL.setOnClickListener(null);
    viewAnswerBL = null;
    viewAnswerCL.setOnClickListener(null);
    viewAnswerCL = null;
    viewAnswerDL.setOnClickListener(null);
    viewAnswerDL = null;
    viewAnswerLeftGateCopy.setOnClickListener(null);
    viewAnswerLeftGateCopy = null;
  }
}
