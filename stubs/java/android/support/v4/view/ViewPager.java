// Replaces the Android support library's android.support.v4.view.ViewPager (not the original):
// a ViewGroup that lays its pages side by side, one page wide each, and scrolls to the current one.
// Pages within the offscreen limit of the current page are kept, the others are destroyed.
// Page changes happen at once (no scroll animation); a horizontal drag moves to the next or previous
// page. Subclasses may override onInterceptTouchEvent/onTouchEvent to turn dragging off.
package android.support.v4.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ViewPager extends ViewGroup {

    private static final int SCROLL_STATE_IDLE = 0;
    /**
     * Only these two states are ever sent. The support ViewPager also reports a settling state (2)
     * while a page moves into place, which never happens here.
     */
    private static final int SCROLL_STATE_DRAGGING = 1;

    private PagerAdapter mAdapter;
    private int mCurItem;
    private int mOffscreenPageLimit = 1;
    private final List<ItemInfo> mItems = new ArrayList<>();
    private final List<OnPageChangeListener> mOnPageChangeListeners = new ArrayList<>();
    private boolean mFirstLayout = true;
    private boolean mInLayout;

    private final int mTouchSlop;
    private float mDownX;
    private float mDownY;
    private float mLastX;
    private boolean mIsBeingDragged;

    public ViewPager(Context context) {
        this(context, null);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledPagingTouchSlop();
    }

    public interface OnPageChangeListener {
        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageSelected(int position);

        void onPageScrollStateChanged(int state);
    }

    private static class ItemInfo {
        final int position;
        final Object object;

        ItemInfo(int position, Object object) {
            this.position = position;
            this.object = object;
        }
    }

    public void setAdapter(PagerAdapter adapter) {
        if (mAdapter != null) {
            mAdapter.startUpdate(this);
            for (ItemInfo ii : mItems) {
                mAdapter.destroyItem(this, ii.position, ii.object);
            }
            mAdapter.finishUpdate(this);
            mItems.clear();
            mCurItem = 0;
            scrollTo(0, 0);
        }
        mAdapter = adapter;
        if (adapter != null) {
            boolean wasFirstLayout = mFirstLayout;
            mFirstLayout = true;
            if (!wasFirstLayout) {
                populate();
            } else {
                requestLayout();
            }
        }
    }

    public void setCurrentItem(int item) {
        setCurrentItemInternal(item, false);
    }

    /** always: scroll back to the item even when it is already the current one (after a drag). */
    private void setCurrentItemInternal(int item, boolean always) {
        if (mAdapter == null || mAdapter.getCount() <= 0) {
            return;
        }
        item = Math.max(0, Math.min(item, mAdapter.getCount() - 1));
        boolean changed = mCurItem != item;
        if (!changed && !always && !mItems.isEmpty()) {
            return;
        }
        mCurItem = item;
        if (mFirstLayout) {
            requestLayout();
        } else {
            populate();
            // The jump sends one onPageScrolled for the final position, while the support
            // ViewPager scrolls smoothly and sends a series of them as the page moves.
            scrollTo(item * getClientWidth(), 0);
            pageScrolled(getScrollX());
        }
        if (changed) {
            for (int i = 0; i < mOnPageChangeListeners.size(); i++) {
                mOnPageChangeListeners.get(i).onPageSelected(item);
            }
        }
    }

    public void setOffscreenPageLimit(int limit) {
        if (limit < 1) {
            limit = 1;
        }
        if (limit != mOffscreenPageLimit) {
            mOffscreenPageLimit = limit;
            populate();
        }
    }

    public void addOnPageChangeListener(OnPageChangeListener listener) {
        mOnPageChangeListeners.add(listener);
    }

    /** Keeps the pages from mCurItem - limit to mCurItem + limit, current first, and drops the rest. */
    private void populate() {
        if (mAdapter == null || !isAttachedToWindow()) {
            return;
        }
        mAdapter.startUpdate(this);
        int first = Math.max(0, mCurItem - mOffscreenPageLimit);
        int last = Math.min(mAdapter.getCount() - 1, mCurItem + mOffscreenPageLimit);
        for (Iterator<ItemInfo> it = mItems.iterator(); it.hasNext(); ) {
            ItemInfo ii = it.next();
            if (ii.position < first || ii.position > last) {
                mAdapter.destroyItem(this, ii.position, ii.object);
                it.remove();
            }
        }
        Object current = null;
        if (mCurItem <= last) {
            current = addPage(mCurItem).object;
        }
        for (int pos = first; pos <= last; pos++) {
            addPage(pos);
        }
        mAdapter.setPrimaryItem(this, mCurItem, current);
        mAdapter.finishUpdate(this);
    }

    private ItemInfo addPage(int position) {
        for (ItemInfo ii : mItems) {
            if (ii.position == position) {
                return ii;
            }
        }
        ItemInfo ii = new ItemInfo(position, mAdapter.instantiateItem(this, position));
        mItems.add(ii);
        return ii;
    }

    private ItemInfo infoForChild(View child) {
        for (ItemInfo ii : mItems) {
            if (mAdapter.isViewFromObject(child, ii.object)) {
                return ii;
            }
        }
        return null;
    }

    private int getClientWidth() {
        return getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
    }

    private void pageScrolled(int xpos) {
        int width = getClientWidth();
        int position = width > 0 ? xpos / width : 0;
        int offsetPixels = width > 0 ? xpos % width : 0;
        float offset = width > 0 ? (float) offsetPixels / width : 0f;
        for (int i = 0; i < mOnPageChangeListeners.size(); i++) {
            mOnPageChangeListeners.get(i).onPageScrolled(position, offset, offsetPixels);
        }
    }

    private void dispatchScrollState(int state) {
        for (int i = 0; i < mOnPageChangeListeners.size(); i++) {
            mOnPageChangeListeners.get(i).onPageScrollStateChanged(state);
        }
    }

    // Pages are added and removed by the adapter while this view measures itself.
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (mInLayout) {
            addViewInLayout(child, index, params);
        } else {
            super.addView(child, index, params);
        }
    }

    @Override
    public void removeView(View view) {
        if (mInLayout) {
            removeViewInLayout(view);
        } else {
            super.removeView(view);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        mFirstLayout = true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
        mInLayout = true;
        populate();
        mInLayout = false;
        int childWidthSpec = MeasureSpec.makeMeasureSpec(getClientWidth(), MeasureSpec.EXACTLY);
        int childHeightSpec = MeasureSpec.makeMeasureSpec(
                getMeasuredHeight() - getPaddingTop() - getPaddingBottom(), MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                child.measure(childWidthSpec, childHeightSpec);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = getClientWidth();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            ItemInfo ii = child.getVisibility() != GONE ? infoForChild(child) : null;
            if (ii != null) {
                int left = getPaddingLeft() + ii.position * width;
                child.layout(left, getPaddingTop(), left + child.getMeasuredWidth(),
                        getPaddingTop() + child.getMeasuredHeight());
            }
        }
        if (!mIsBeingDragged) {
            scrollTo(mCurItem * width, 0);
        }
        if (mFirstLayout) {
            mFirstLayout = false;
            pageScrolled(getScrollX());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = mLastX = ev.getX();
                mDownY = ev.getY();
                mIsBeingDragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!mIsBeingDragged) {
                    startDragIfNeeded(ev);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mIsBeingDragged = false;
                break;
        }
        return mIsBeingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mAdapter == null || mAdapter.getCount() == 0) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = mLastX = ev.getX();
                mDownY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (!mIsBeingDragged) {
                    startDragIfNeeded(ev);
                }
                if (mIsBeingDragged) {
                    int max = (mAdapter.getCount() - 1) * getClientWidth();
                    // The scroll stops hard at the first and last pages; the support ViewPager
                    // draws edge glows there, which are absent here.
                    int x = Math.max(0, Math.min(max, getScrollX() + (int) (mLastX - ev.getX())));
                    mLastX = ev.getX();
                    scrollTo(x, 0);
                    pageScrolled(x);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mIsBeingDragged) {
                    mIsBeingDragged = false;
                    int item = mCurItem;
                    float dx = mDownX - ev.getX();
                    // The target page comes from the drag distance alone, and more than a quarter
                    // of the page width moves one page. The support ViewPager also weighs the
                    // release velocity, so a quick short fling changes page there but not here.
                    if (ev.getActionMasked() == MotionEvent.ACTION_UP && Math.abs(dx) > getClientWidth() / 4f) {
                        item += dx > 0 ? 1 : -1;
                    }
                    setCurrentItemInternal(item, true);
                    dispatchScrollState(SCROLL_STATE_IDLE);
                }
                break;
        }
        return true;
    }

    private void startDragIfNeeded(MotionEvent ev) {
        float dx = Math.abs(ev.getX() - mDownX);
        // Any horizontal move past the slop starts a page drag, even over a child that could
        // scroll sideways itself; the support ViewPager first lets such a child take the drag.
        if (dx > mTouchSlop && dx > Math.abs(ev.getY() - mDownY)) {
            mIsBeingDragged = true;
            mLastX = ev.getX();
            if (getParent() != null) {
                getParent().requestDisallowInterceptTouchEvent(true);
            }
            dispatchScrollState(SCROLL_STATE_DRAGGING);
        }
    }
}
