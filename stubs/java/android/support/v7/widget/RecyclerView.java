// Replaces the Android support library's android.support.v7.widget.RecyclerView (not the original).
// A ViewGroup that, on its next measure after setAdapter/setLayoutManager/notifyDataSetChanged,
// creates (per item view type) and binds one view for every adapter item and lays them all out in one
// list, vertical or horizontal after its LinearLayoutManager, with the item decorations' offsets around
// each item. There is no recycling, no item animation and no touch scrolling; smoothScrollBy and
// smoothScrollToPosition move the list at once.
package android.support.v7.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class RecyclerView extends ViewGroup {

    private static final int NO_POSITION = -1;

    private Adapter mAdapter;
    private LayoutManager mLayout;
    private final List<ItemDecoration> mItemDecorations = new ArrayList<>();
    private final List<ViewHolder> mHolders = new ArrayList<>();
    private final State mState = new State();
    private final Rect mTmpRect = new Rect();
    private boolean mDataChanged;
    /** Length of the laid-out list along its axis, padding included. */
    private int mContentExtent;

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        final List<RecyclerView> mRecyclerViews = new ArrayList<>();

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

        public final void notifyDataSetChanged() {
            for (RecyclerView recyclerView : mRecyclerViews) {
                recyclerView.dataChanged();
            }
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;
        int mPosition = NO_POSITION;
        int mItemViewType;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }

    public abstract static class LayoutManager {
        RecyclerView mRecyclerView;

        public int getItemCount() {
            Adapter adapter = mRecyclerView != null ? mRecyclerView.mAdapter : null;
            return adapter != null ? adapter.getItemCount() : 0;
        }
    }

    public abstract static class ItemDecoration {
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
            outRect.set(0, 0, 0, 0);
        }

        public void onDraw(Canvas c, RecyclerView parent, State state) {
        }
    }

    /** Items are not animated: the animator is accepted and not run. */
    public abstract static class ItemAnimator {
    }

    public static class State {
    }

    public static class LayoutParams extends ViewGroup.MarginLayoutParams {
        ViewHolder mViewHolder;
        final Rect mDecorInsets = new Rect();

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(ViewGroup.MarginLayoutParams source) {
            super(source);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }
    }

    public void setAdapter(Adapter adapter) {
        if (mAdapter != null) {
            mAdapter.mRecyclerViews.remove(this);
        }
        removeAllViews();
        mHolders.clear();
        mAdapter = adapter;
        if (adapter != null) {
            adapter.mRecyclerViews.add(this);
        }
        dataChanged();
    }

    public void setLayoutManager(LayoutManager layout) {
        if (mLayout != null) {
            mLayout.mRecyclerView = null;
        }
        mLayout = layout;
        if (layout != null) {
            // A layout manager still held by another RecyclerView is taken over without complaint,
            // and that view keeps its reference. The support library throws
            // IllegalArgumentException when the manager is already attached elsewhere.
            layout.mRecyclerView = this;
        }
        dataChanged();
    }

    public LayoutManager getLayoutManager() {
        return mLayout;
    }

    /** Every item is laid out on each pass, so a fixed size changes nothing here. */
    public void setHasFixedSize(boolean hasFixedSize) {
    }

    public void setItemAnimator(ItemAnimator animator) {
    }

    public void addItemDecoration(ItemDecoration decor) {
        if (mItemDecorations.isEmpty()) {
            setWillNotDraw(false);
        }
        mItemDecorations.add(decor);
        requestLayout();
    }

    public int getChildAdapterPosition(View child) {
        ViewGroup.LayoutParams lp = child.getLayoutParams();
        // A view that belongs to another RecyclerView still reports its position there; the
        // support library throws IllegalArgumentException for a view whose parent is a different
        // view.
        ViewHolder holder = lp instanceof LayoutParams ? ((LayoutParams) lp).mViewHolder : null;
        return holder != null ? holder.mPosition : NO_POSITION;
    }

    public void smoothScrollBy(int dx, int dy) {
        scrollWithin(getScrollX() + dx, getScrollY() + dy);
    }

    /** Moves the list just far enough to show the item whole. */
    public void smoothScrollToPosition(int position) {
        // Before the first measure has bound the items, mHolders is empty, so the call does
        // nothing; the support library would still scroll to the position once it is laid out.
        if (position < 0 || position >= mHolders.size()) {
            return;
        }
        getDecoratedBoundsWithMargins(mHolders.get(position).itemView, mTmpRect);
        if (isVertical()) {
            int y = getScrollY();
            if (mTmpRect.top - getPaddingTop() < y) {
                y = mTmpRect.top - getPaddingTop();
            } else if (mTmpRect.bottom + getPaddingBottom() > y + getHeight()) {
                y = mTmpRect.bottom + getPaddingBottom() - getHeight();
            }
            scrollWithin(0, y);
        } else {
            int x = getScrollX();
            if (mTmpRect.left - getPaddingLeft() < x) {
                x = mTmpRect.left - getPaddingLeft();
            } else if (mTmpRect.right + getPaddingRight() > x + getWidth()) {
                x = mTmpRect.right + getPaddingRight() - getWidth();
            }
            scrollWithin(x, 0);
        }
    }

    void dataChanged() {
        mDataChanged = true;
        requestLayout();
    }

    private boolean isVertical() {
        // Any layout manager other than LinearLayoutManager gives a vertical list here; in the
        // support library the manager itself positions the items.
        return !(mLayout instanceof LinearLayoutManager)
                || ((LinearLayoutManager) mLayout).getOrientation() == LinearLayoutManager.VERTICAL;
    }

    private void scrollWithin(int x, int y) {
        if (isVertical()) {
            // The list moves through the View scroll offsets, so getScrollX and getScrollY report
            // how far it has scrolled. The support RecyclerView ignores scrollTo, keeps those at
            // zero and moves its children instead.
            scrollTo(0, Math.max(0, Math.min(y, mContentExtent - getHeight())));
        } else {
            scrollTo(Math.max(0, Math.min(x, mContentExtent - getWidth())), 0);
        }
    }

    /** The child's bounds grown by its margins and its decoration offsets. */
    void getDecoratedBoundsWithMargins(View child, Rect outBounds) {
        LayoutParams lp = (LayoutParams) child.getLayoutParams();
        Rect insets = lp.mDecorInsets;
        outBounds.set(child.getLeft() - lp.leftMargin - insets.left, child.getTop() - lp.topMargin - insets.top,
                child.getRight() + lp.rightMargin + insets.right, child.getBottom() + lp.bottomMargin + insets.bottom);
    }

    /** One holder per adapter position, re-created when the item's view type changed, then bound. */
    @SuppressWarnings("unchecked")
    private void bindItems() {
        mDataChanged = false;
        int count = mAdapter != null && mLayout != null ? mAdapter.getItemCount() : 0;
        for (int i = 0; i < count; i++) {
            int type = mAdapter.getItemViewType(i);
            ViewHolder holder = i < mHolders.size() ? mHolders.get(i) : null;
            if (holder == null || holder.mItemViewType != type) {
                if (holder != null) {
                    removeViewInLayout(holder.itemView);
                }
                holder = mAdapter.onCreateViewHolder(this, type);
                holder.mItemViewType = type;
                ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
                LayoutParams rvLp = (LayoutParams) (lp == null ? generateDefaultLayoutParams()
                        : checkLayoutParams(lp) ? lp : generateLayoutParams(lp));
                rvLp.mViewHolder = holder;
                addViewInLayout(holder.itemView, i, rvLp, true);
                if (i < mHolders.size()) {
                    mHolders.set(i, holder);
                } else {
                    mHolders.add(holder);
                }
            }
            holder.mPosition = i;
            mAdapter.onBindViewHolder(holder, i);
        }
        while (mHolders.size() > count) {
            removeViewInLayout(mHolders.remove(mHolders.size() - 1).itemView);
        }
    }

    /** Along the list: the item's own size, or the list's for match_parent when that is known. */
    private static int getListAxisSpec(int parentSpec, int used, int childDimension) {
        if (childDimension >= 0) {
            return MeasureSpec.makeMeasureSpec(childDimension, MeasureSpec.EXACTLY);
        }
        int mode = MeasureSpec.getMode(parentSpec);
        if (childDimension == LayoutParams.MATCH_PARENT && mode != MeasureSpec.UNSPECIFIED) {
            return MeasureSpec.makeMeasureSpec(Math.max(0, MeasureSpec.getSize(parentSpec) - used), mode);
        }
        return MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        if (mDataChanged) {
            bindItems();
        }
        boolean vertical = isVertical();
        int length = 0;
        int breadth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            Rect insets = lp.mDecorInsets;
            insets.set(0, 0, 0, 0);
            for (ItemDecoration decor : mItemDecorations) {
                mTmpRect.set(0, 0, 0, 0);
                decor.getItemOffsets(mTmpRect, child, this, mState);
                insets.left += mTmpRect.left;
                insets.top += mTmpRect.top;
                insets.right += mTmpRect.right;
                insets.bottom += mTmpRect.bottom;
            }
            int horizontal = lp.leftMargin + lp.rightMargin + insets.left + insets.right;
            int verticalUsed = lp.topMargin + lp.bottomMargin + insets.top + insets.bottom;
            int hUsed = getPaddingLeft() + getPaddingRight() + horizontal;
            int vUsed = getPaddingTop() + getPaddingBottom() + verticalUsed;
            if (vertical) {
                child.measure(getChildMeasureSpec(widthSpec, hUsed, lp.width),
                        getListAxisSpec(heightSpec, vUsed, lp.height));
                length += child.getMeasuredHeight() + verticalUsed;
                breadth = Math.max(breadth, child.getMeasuredWidth() + horizontal);
            } else {
                child.measure(getListAxisSpec(widthSpec, hUsed, lp.width),
                        getChildMeasureSpec(heightSpec, vUsed, lp.height));
                length += child.getMeasuredWidth() + horizontal;
                breadth = Math.max(breadth, child.getMeasuredHeight() + verticalUsed);
            }
        }
        int width = (vertical ? breadth : length) + getPaddingLeft() + getPaddingRight();
        int height = (vertical ? length : breadth) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(Math.max(width, getSuggestedMinimumWidth()), widthSpec),
                resolveSize(Math.max(height, getSuggestedMinimumHeight()), heightSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        boolean vertical = isVertical();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            Rect insets = lp.mDecorInsets;
            int left = x + lp.leftMargin + insets.left;
            int top = y + lp.topMargin + insets.top;
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            if (vertical) {
                y = child.getBottom() + lp.bottomMargin + insets.bottom;
            } else {
                x = child.getRight() + lp.rightMargin + insets.right;
            }
        }
        mContentExtent = vertical ? y + getPaddingBottom() : x + getPaddingRight();
        scrollWithin(getScrollX(), getScrollY());
    }

    @Override
    public void onDraw(Canvas c) {
        super.onDraw(c);
        // Only the decorations' onDraw runs, and it runs before the children draw; the support
        // library's onDrawOver, which draws after them, has no counterpart here.
        for (ItemDecoration decor : mItemDecorations) {
            decor.onDraw(c, this, mState);
        }
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof ViewGroup.MarginLayoutParams
                ? new LayoutParams((ViewGroup.MarginLayoutParams) p) : new LayoutParams(p);
    }
}
