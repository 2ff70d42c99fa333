/*
 * Connects PassFragment's annotated fields and click handler to its layout. The views are two
 * remaining-count texts, three clickable action texts, and gold, silver and copper boxes, each
 * with an amount text, a clickable frame and a background image. Six views get a debouncing
 * listener that forwards clicks to PassFragment.onClick; the other views are only assigned to
 * fields. unbind clears all fourteen fields and the six listeners. It may run only once, because
 * the first call sets target to null and a second call throws.
 */
package com.tc.fuli.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tc.fuli.R;

public class PassFragment_ViewBinding implements Unbinder {
    private PassFragment target;
    /**
     * The six clickable views, kept so that unbind can remove their listeners.
     */
    private View viewAnswerCounts;
    private View viewStartAnswer;
    private View viewAnswerTrain;
    private View viewGoldBox;
    private View viewSilverBox;
    private View viewCopperBox;

    @UiThread
    public PassFragment_ViewBinding(PassFragment target, View source) {
        this.target = target;

        View view;
        // Throws if the id is missing or the view is not a TextView; the quoted field name goes
        // into the message.
        target.answerOnlyLeft = Utils.findRequiredViewAsType(source, R.id.answer_only_left, "field 'answerOnlyLeft'", TextView.class);
        target.reliveOnlyLeft = Utils.findRequiredViewAsType(source, R.id.relive_only_left, "field 'reliveOnlyLeft'", TextView.class);
        // Looked up as a plain View, then cast. The same view is both a typed field and a click
        // source.
        view = Utils.findRequiredView(source, R.id.get_answer_counts, "field 'answerCounts' and method 'onClick'");
        target.answerCounts = Utils.castView(view, R.id.get_answer_counts, "field 'answerCounts'", TextView.class);
        viewAnswerCounts = view;
        // The debouncing listener drops rapid repeat taps before they reach onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.start_answer, "field 'startAnswer' and method 'onClick'");
        target.startAnswer = Utils.castView(view, R.id.start_answer, "field 'startAnswer'", TextView.class);
        viewStartAnswer = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.answer_train, "field 'answerTrain' and method 'onClick'");
        target.answerTrain = Utils.castView(view, R.id.answer_train, "field 'answerTrain'", TextView.class);
        viewAnswerTrain = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Each box follows the same order: amount text, clickable frame with its listener, then
        // background image.
        target.gold_box_amount = Utils.findRequiredViewAsType(source, R.id.gold_box_amount, "field 'gold_box_amount'", TextView.class);
        // The box frame, not its image or amount, receives the click.
        view = Utils.findRequiredView(source, R.id.gold_box_do, "field 'gold_box_do' and method 'onClick'");
        target.gold_box_do = Utils.castView(view, R.id.gold_box_do, "field 'gold_box_do'", FrameLayout.class);
        viewGoldBox = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.goldBg = Utils.findRequiredViewAsType(source, R.id.gold_bg, "field 'goldBg'", ImageView.class);
        target.silver_box_amount = Utils.findRequiredViewAsType(source, R.id.silver_box_amount, "field 'silver_box_amount'", TextView.class);
        view = Utils.findRequiredView(source, R.id.silver_box_do, "field 'silver_box_do' and method 'onClick'");
        target.silver_box_do = Utils.castView(view, R.id.silver_box_do, "field 'silver_box_do'", FrameLayout.class);
        viewSilverBox = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.silverBg = Utils.findRequiredViewAsType(source, R.id.silver_bg, "field 'silverBg'", ImageView.class);
        target.copper_box_amount = Utils.findRequiredViewAsType(source, R.id.copper_box_amount, "field 'copper_box_amount'", TextView.class);
        view = Utils.findRequiredView(source, R.id.copper_box_do, "field 'copper_box_do' and method 'onClick'");
        target.copper_box_do = Utils.castView(view, R.id.copper_box_do, "field 'copper_box_do'", FrameLayout.class);
        viewCopperBox = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.copperBg = Utils.findRequiredViewAsType(source, R.id.copper_bg, "field 'copperBg'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PassFragment target = this.target;
        // A second unbind throws here because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The local copy of target lets the fields be cleared after the instance field has been
        // nulled.
        target.answerOnlyLeft = null;
        target.reliveOnlyLeft = null;
        target.answerCounts = null;
        target.startAnswer = null;
        target.answerTrain = null;
        target.gold_box_amount = null;
        target.gold_box_do = null;
        target.goldBg = null;
        target.silver_box_amount = null;
        target.silver_box_do = null;
        target.silverBg = null;
        target.copper_box_amount = null;
        target.copper_box_do = null;
        target.copperBg = null;

        // Removing the listeners drops the remaining references from these views back to the
        // fragment.
        viewAnswerCounts.setOnClickListener(null);
        viewAnswerCounts = null;
        viewStartAnswer.setOnClickListener(null);
        viewStartAnswer = null;
        viewAnswerTrain.setOnClickListener(null);
        viewAnswerTrain = null;
        viewGoldBox.setOnClickListener(null);
        viewGoldBox = null;
        viewSilverBox.setOnClickListener(null);
        viewSilverBox = null;
        viewCopperBox.setOnClickListener(null);
        viewCopperBox = null;
    }
}
