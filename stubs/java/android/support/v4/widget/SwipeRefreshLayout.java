// Replaces the Android support library's android.support.v4.widget.SwipeRefreshLayout (not the
// original): a container for the one content view. The app keeps it disabled and never starts a
// refresh, so no pull gesture or progress spinner is offered; the spinner colours are only kept.
package android.support.v4.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class SwipeRefreshLayout extends FrameLayout {

    private int[] mColorScheme;

    public SwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public SwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setColorSchemeColors(int... colors) {
        mColorScheme = colors;
    }
}
