// Replaces the Android support design library's android.support.design.widget.TabLayout (not the
// original): a horizontal row of equally wide, clickable tab views. Each tab view shows the tab's icon
// and text, or its custom view instead; the selected tab's view is in the selected state. No selection
// indicator is drawn.
package android.support.design.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.SoundEffectConstants;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike the library's TabLayout, which extends HorizontalScrollView and can scroll its tabs, this
 * stub is a plain LinearLayout, so every tab gets an equal share of the width and the row never
 * scrolls.
 */
public class TabLayout extends LinearLayout {

    private final List<Tab> mTabs = new ArrayList<>();
    private final List<BaseOnTabSelectedListener> mSelectedListeners = new ArrayList<>();
    private Tab mSelectedTab;

    public TabLayout(Context context) {
        this(context, null);
    }

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public interface BaseOnTabSelectedListener {
        void onTabSelected(Tab tab);

        void onTabUnselected(Tab tab);

        void onTabReselected(Tab tab);
    }

    public Tab newTab() {
        Tab tab = new Tab();
        tab.mParent = this;
        tab.mView = new TabView(getContext(), tab);
        return tab;
    }

    /** The first tab added is selected. */
    public void addTab(Tab tab) {
        boolean select = mTabs.isEmpty();
        tab.mPosition = mTabs.size();
        mTabs.add(tab);
        addView(tab.mView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
        if (select) {
            tab.select();
        }
    }

    public int getTabCount() {
        return mTabs.size();
    }

    public Tab getTabAt(int index) {
        return index < 0 || index >= mTabs.size() ? null : mTabs.get(index);
    }

    public void removeAllTabs() {
        removeAllViews();
        for (Tab tab : mTabs) {
            tab.mPosition = -1;
        }
        mTabs.clear();
        mSelectedTab = null;
    }

    public void addOnTabSelectedListener(BaseOnTabSelectedListener listener) {
        if (!mSelectedListeners.contains(listener)) {
            mSelectedListeners.add(listener);
        }
    }

    void selectTab(Tab tab) {
        Tab current = mSelectedTab;
        if (current == tab) {
            for (int i = mSelectedListeners.size() - 1; i >= 0; i--) {
                mSelectedListeners.get(i).onTabReselected(tab);
            }
            return;
        }
        for (Tab t : mTabs) {
            t.mView.setSelected(t == tab);
        }
        if (current != null) {
            for (int i = mSelectedListeners.size() - 1; i >= 0; i--) {
                mSelectedListeners.get(i).onTabUnselected(current);
            }
        }
        mSelectedTab = tab;
        for (int i = mSelectedListeners.size() - 1; i >= 0; i--) {
            mSelectedListeners.get(i).onTabSelected(tab);
        }
    }

    public static final class Tab {
        private TabLayout mParent;
        private TabView mView;
        private int mPosition = -1;
        private CharSequence mText;
        private Drawable mIcon;
        private View mCustomView;

        public Tab setText(CharSequence text) {
            mText = text;
            mView.update();
            return this;
        }

        public Tab setIcon(int resId) {
            mIcon = mParent.getContext().getDrawable(resId);
            mView.update();
            return this;
        }

        public Tab setCustomView(View view) {
            mCustomView = view;
            mView.update();
            return this;
        }

        public View getCustomView() {
            return mCustomView;
        }

        public int getPosition() {
            return mPosition;
        }

        public void select() {
            mParent.selectTab(this);
        }
    }

    /** The clickable view of one tab: a click selects the tab. */
    private static class TabView extends LinearLayout {
        private final Tab mTab;
        private final ImageView mIconView;
        private final TextView mTextView;
        private View mCustomView;

        TabView(Context context, Tab tab) {
            super(context);
            mTab = tab;
            setOrientation(VERTICAL);
            setGravity(Gravity.CENTER);
            setClickable(true);
            mIconView = new ImageView(context);
            mTextView = new TextView(context);
            mTextView.setGravity(Gravity.CENTER);
            addView(mIconView);
            addView(mTextView);
            update();
        }

        void update() {
            View custom = mTab.mCustomView;
            if (custom != mCustomView) {
                if (mCustomView != null) {
                    removeView(mCustomView);
                }
                if (custom != null) {
                    if (custom.getParent() != null) {
                        ((ViewGroup) custom.getParent()).removeView(custom);
                    }
                    addView(custom);
                }
                mCustomView = custom;
            }
            mIconView.setImageDrawable(mTab.mIcon);
            mTextView.setText(mTab.mText);
            mIconView.setVisibility(custom == null && mTab.mIcon != null ? VISIBLE : GONE);
            mTextView.setVisibility(custom == null && !TextUtils.isEmpty(mTab.mText) ? VISIBLE : GONE);
        }

        @Override
        public boolean performClick() {
            boolean handled = super.performClick();
            if (!handled) {
                playSoundEffect(SoundEffectConstants.CLICK);
            }
            mTab.select();
            return true;
        }
    }

    /** Selects the tab of the page the pager moved to. */
    public static class TabLayoutOnPageChangeListener implements ViewPager.OnPageChangeListener {
        private final TabLayout mTabLayout;

        public TabLayoutOnPageChangeListener(TabLayout tabLayout) {
            mTabLayout = tabLayout;
        }

        /**
         * This stub ignores scroll progress; the library's listener uses it to move the indicator
         * and the strip as the page is dragged.
         */
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            Tab selected = mTabLayout.mSelectedTab;
            if ((selected == null || selected.mPosition != position) && position < mTabLayout.getTabCount()) {
                mTabLayout.getTabAt(position).select();
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }
}
