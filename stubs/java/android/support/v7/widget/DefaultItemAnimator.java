// Replaces the Android support library's android.support.v7.widget.DefaultItemAnimator (not the
// original). The RecyclerView stand-in does not animate items, so this only names the default animator.
package android.support.v7.widget;

public class DefaultItemAnimator extends RecyclerView.ItemAnimator {
}
