// Replaces the Android support library's android.support.v4.widget.SwipeRefreshLayout (not the
// original): a container for the one content view. The app keeps it disabled and never starts a
// refresh, so no pull gesture or progress spinner is offered, and the spinner colours go unused.
package android.support.v4.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class SwipeRefreshLayout extends FrameLayout {

    public SwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** No spinner is shown, so its colours are not kept. */
    public void setColorSchemeColors(int... colors) {
    }
}
