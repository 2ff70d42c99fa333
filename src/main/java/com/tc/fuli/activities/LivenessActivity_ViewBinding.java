/*
 * Binds the views of the liveness layout to fields of a LivenessActivity, and sends taps on seven
 * of them to that activity's single onClick method. The constructor looks up each required view by
 * its resource id inside a source view and casts it to the field's type. For clickable views, it
 * also keeps the View in a field of its own so the listener can be removed later. unbind reverses
 * this: it nulls every activity field, then detaches the seven listeners and drops the kept views.
 * It may run only once per instance.
 */
package com.tc.fuli.activities;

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

public class LivenessActivity_ViewBinding implements Unbinder {
  /**
   * The activity that receives the bindings. It is set to null by unbind, which is how a second
   * unbind call is detected.
   */
  private LivenessActivity target;

  /**
   * Kept so unbind can remove the listener set on the back view. The other six View fields below
   * do the same for their own clickable views.
   */
  private View backView;

  private View copperPrizeView;

  private View joinCopperView;

  private View joinSilverView;

  private View silverPrizeView;

  private View joinGoldView;

  private View goldPrizeView;

  @UiThread
  public LivenessActivity_ViewBinding(LivenessActivity target) {
    // Searches the window's decor view, so ids are found anywhere in the window's content. The
    // activity must have set its content view first, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LivenessActivity_ViewBinding(final LivenessActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is absent. The quoted text names the field and the
    // method, so a layout missing this id fails at bind time with a message that points at the
    // binding.
    view = Utils.findRequiredView(source, R.id.liveness_sweep_back, "field 'back' and method 'onClick'");
    // Casts the view already found to ImageView. If the view has another type it throws, reusing
    // the same id and description in the error.
    target.back = Utils.castView(view, R.id.liveness_sweep_back, "field 'back'", ImageView.class);
    backView = view;
    // The debouncing listener drops a click that arrives before the previous one has been
    // released, so a quick double tap reaches onClick once. All seven listeners call the same
    // onClick and pass the tapped view, so that method must tell the views apart by the view it
    // receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The copper, silver and gold sections repeat one pattern: a clickable prize image, a join
    // text, a clickable join frame, a no-entry frame, and text views for the hour, luck and
    // amounts.
    view = Utils.findRequiredView(source, R.id.liveness_copper_prize, "field 'livenessCopperPrize' and method 'onClick'");
    target.livenessCopperPrize = Utils.castView(view, R.id.liveness_copper_prize, "field 'livenessCopperPrize'", ImageView.class);
    copperPrizeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views with no click handler use findRequiredViewAsType, which looks up and casts in one
    // call. No View field is kept for them, because unbind has no listener to remove.
    target.joinCopperText = Utils.findRequiredViewAsType(source, R.id.join_copper_text, "field 'joinCopperText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.liveness_join_copper, "field 'livenessJoinCopper' and method 'onClick'");
    target.livenessJoinCopper = Utils.castView(view, R.id.liveness_join_copper, "field 'livenessJoinCopper'", FrameLayout.class);
    joinCopperView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The no-copper frame is bound but gets no listener, so taps on it never reach onClick.
    target.livenessNoCopper = Utils.findRequiredViewAsType(source, R.id.liveness_no_copper, "field 'livenessNoCopper'", FrameLayout.class);
    target.copperHour = Utils.findRequiredViewAsType(source, R.id.copper_hour, "field 'copperHour'", TextView.class);
    target.copperLucky = Utils.findRequiredViewAsType(source, R.id.copper_lucky, "field 'copperLucky'", TextView.class);
    target.livenessAmountCopper = Utils.findRequiredViewAsType(source, R.id.liveness_amount_copper, "field 'livenessAmountCopper'", TextView.class);
    target.livenessAmountCopperToday = Utils.findRequiredViewAsType(source, R.id.liveness_amount_copper_today, "field 'livenessAmountCopperToday'", TextView.class);
    view = Utils.findRequiredView(source, R.id.liveness_silver_prize, "field 'livenessSilverPrize' and method 'onClick'");
    target.livenessSilverPrize = Utils.castView(view, R.id.liveness_silver_prize, "field 'livenessSilverPrize'", ImageView.class);
    silverPrizeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.joinSilverText = Utils.findRequiredViewAsType(source, R.id.join_silver_text, "field 'joinSilverText'", TextView.class);
    target.livenessNoSilver = Utils.findRequiredViewAsType(source, R.id.liveness_no_silver, "field 'livenessNoSilver'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.liveness_join_silver, "field 'livenessJoinSilver' and method 'onClick'");
    target.livenessJoinSilver = Utils.castView(view, R.id.liveness_join_silver, "field 'livenessJoinSilver'", FrameLayout.class);
    joinSilverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.silverHour = Utils.findRequiredViewAsType(source, R.id.silver_hour, "field 'silverHour'", TextView.class);
    target.silverLucky = Utils.findRequiredViewAsType(source, R.id.silver_lucky, "field 'silverLucky'", TextView.class);
    target.livenessAmountSilver = Utils.findRequiredViewAsType(source, R.id.liveness_amount_silver, "field 'livenessAmountSilver'", TextView.class);
    target.livenessAmountSilverToday = Utils.findRequiredViewAsType(source, R.id.liveness_amount_silver_today, "field 'livenessAmountSilverToday'", TextView.class);
    // The gold prize follows the same steps as copper and silver: look up, cast, keep the View for
    // unbind, then attach the shared click forwarder.
    view = Utils.findRequiredView(source, R.id.liveness_gold_prize, "field 'livenessGoldPrize' and method 'onClick'");
    target.livenessGoldPrize = Utils.castView(view, R.id.liveness_gold_prize, "field 'livenessGoldPrize'", ImageView.class);
    goldPrizeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.joinGoldText = Utils.findRequiredViewAsType(source, R.id.join_gold_text, "field 'joinGoldText'", TextView.class);
    target.livenessNoGold = Utils.findRequiredViewAsType(source, R.id.liveness_no_gold, "field 'livenessNoGold'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.liveness_join_gold, "field 'livenessJoinGold' and method 'onClick'");
    target.livenessJoinGold = Utils.castView(view, R.id.liveness_join_gold, "field 'livenessJoinGold'", FrameLayout.class);
    joinGoldView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.goldHour = Utils.findRequiredViewAsType(source, R.id.gold_hour, "field 'goldHour'", TextView.class);
    target.goldLucky = Utils.findRequiredViewAsType(source, R.id.gold_lucky, "field 'goldLucky'", TextView.class);
    target.livenessAmountGold = Utils.findRequiredViewAsType(source, R.id.liveness_amount_gold, "field 'livenessAmountGold'", TextView.class);
    target.livenessAmountGoldToday = Utils.findRequiredViewAsType(source, R.id.liveness_amount_gold_today, "field 'livenessAmountGoldToday'", TextView.class);
    // The banner container is the last binding. It has no listener, so it needs no kept View.
    target.bannerContainer = Utils.findRequiredViewAsType(source, R.id.banner_container, "field 'bannerContainer'", FrameLayout.class);
  }

  /**
   * Releases everything the constructor bound, so the activity's views and listeners are no longer
   * reachable through this object.
   */
  @Override
  @CallSuper
  public void unbind() {
    LivenessActivity target = this.target;
    // A second call finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clears target before the fields, so even if a later step throws, any further unbind call is
    // still refused.
    this.target = null;

    target.back = null;
    target.livenessCopperPrize = null;
    target.joinCopperText = null;
    target.livenessJoinCopper = null;
    target.livenessNoCopper = null;
    target.copperHour = null;
    target.copperLucky = null;
    target.livenessAmountCopper = null;
    target.livenessAmountCopperToday = null;
    target.livenessSilverPrize = null;
    target.joinSilverText = null;
    target.livenessNoSilver = null;
    target.livenessJoinSilver = null;
    target.silverHour = null;
    target.silverLucky = null;
    target.livenessAmountSilver = null;
    target.livenessAmountSilverToday = null;
    target.livenessGoldPrize = null;
    target.joinGoldText = null;
    target.livenessNoGold = null;
    target.livenessJoinGold = null;
    target.goldHour = null;
    target.goldLucky = null;
    target.livenessAmountGold = null;
    target.livenessAmountGoldToday = null;
    target.bannerContainer = null;

    // Listeners are removed through the kept View fields, because the activity's fields were
    // nulled above. Each anonymous listener holds the final target, so removing it drops the
    // views' reference to the activity.
    backView.setOnClickListener(null);
    backView = null;
    copperPrizeView.setOnClickListener(null);
    copperPrizeView = null;
    joinCopperView.setOnClickListener(null);
    joinCopperView = null;
    silverPrizeView.setOnClickListener(null);
    silverPrizeView = null;
    joinSilverView.setOnClickListener(null);
    joinSilverView = null;
    goldPrizeView.setOnClickListener(null);
    goldPrizeView = null;
    joinGoldView.setOnClickListener(null);
    joinGoldView = null;
  }
}
