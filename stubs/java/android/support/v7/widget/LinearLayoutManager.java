// Replaces the Android support library's android.support.v7.widget.LinearLayoutManager (not the
// original): it only carries the list's orientation; RecyclerView lays the items out in that direction.
package android.support.v7.widget;

import android.content.Context;

public class LinearLayoutManager extends RecyclerView.LayoutManager {

    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    private int mOrientation = VERTICAL;

    public LinearLayoutManager(Context context) {
    }

    public int getOrientation() {
        return mOrientation;
    }

    public void setOrientation(int orientation) {
        // Any value is accepted; the library throws on others.
        if (orientation != mOrientation) {
            mOrientation = orientation;
            if (mRecyclerView != null) {
                mRecyclerView.requestLayout();
            }
        }
    }
}
