/*
 * Full-screen pager with an optional row of page dots. The constructor reads sizes and the
 * showIndicator flag from XML, then stacks a ViewPager and a horizontal LinearLayout in this
 * FrameLayout, with the dot row last so it draws over the pages near the bottom. setAdapter
 * installs a FragmentPagerAdapter with a page count supplied by the caller. When dots are enabled,
 * it creates one dot per page and a scroll listener that moves the highlight: arrows_right marks
 * the current page and arrow_down the rest.
 */
package com.tc.fuli.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.tc.fuli.R;

public class SplashLayout extends FrameLayout {

    /**
     * ViewPager
     */
    private ViewPager pager;
    /**
     * 页码指示器的底部 Margin
     * 100dp
     */
    private int indicatorBottomMargin;
    /**
     * 页码指示器的间距
     * 20dp
     */
    private int indicatorMargin;
    /**
     * 页码指示器的尺寸
     * 10dp
     */
    private int indicatorSize;

    /**
     * 是否显示底部页码指示器
     * 默认 true
     */
    private boolean showIndicator;

    /**
     * 页码指示器容器
     * 通过 FrameLayout.addView
     * 措施控制底部指示器
     */
    private LinearLayout indicatorLayout;

    /**
     * 总页数
     */
    private int pageCount = 0;

    public SplashLayout(Context context) {
        this(context, null);
    }

    public SplashLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SplashLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attributes must be read before initViews, which uses indicatorBottomMargin for the dot
        // row's layout params.
        readAttributes(context, attrs);
        initViews();
    }

    /**
     * Dp 转换成 Px
     */
    private int dpToPx(int dp) {
        Resources r = getResources();
        // The result is truncated to int: 10dp at density 1.5 gives 15 px, and at 1.33 gives 13.3,
        // stored as 13.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics());
    }

    /**
     * 读取用户配置属性
     */
    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.SplashLayout);

        // getDimension returns pixels. The fallbacks are 100, 10 and 20 dp converted through
        // dpToPx, and each result is truncated to int.
        this.indicatorBottomMargin = (int) array.getDimension(R.styleable.SplashLayout_sl_indicatorBottomMargin, dpToPx(100));
        this.indicatorSize = (int) array.getDimension(R.styleable.SplashLayout_sl_indicatorSize, dpToPx(10));
        this.indicatorMargin = (int) array.getDimension(R.styleable.SplashLayout_sl_indicatorMargin, dpToPx(20));
        // When false, setAdapter adds no dots and no page listener.
        this.showIndicator = array.getBoolean(R.styleable.SplashLayout_sl_showIndicator, true);

        array.recycle();
    }

    /**
     * 设置页面回调
     */
    private void setupPageListener() {
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // The dots are added by addIndicators before this listener; the null check below
                // skips any that are missing.
                if (pageCount == 0) return;

                // During a drag, position is the leftmost page shown. Swiping from page 1 to page
                // 2 keeps dot 1 lit until page 2 settles, while swiping back from 2 to 1 lights
                // dot 1 as soon as page 1 enters view. Dot i is child i because addIndicators adds
                // the dots in order.
                for (int i = 0; i < pageCount; i++) {
                    View view = indicatorLayout.getChildAt(i);
                    if (view != null) {
                        if (i == position) {
                            view.setBackgroundResource(R.drawable.arrows_right);
                        } else {
                            view.setBackgroundResource(R.drawable.arrow_down);
                        }
                    }
                }
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void addIndicators() {
        // One LayoutParams instance is shared by every dot. Each dot is an indicatorSize square
        // with indicatorMargin on its right, so the row ends with a trailing margin after the last
        // dot.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(indicatorSize, indicatorSize);

        for (int i = 0; i < pageCount; i++) {
            // Create child view
            View view = new View(getContext());
            view.setBackgroundResource(i == 0 ? R.drawable.arrows_right : R.drawable.arrow_down);
            params.rightMargin = indicatorMargin;
            // Dot ids run from 0 to pageCount-1, matching their child index.
            view.setId(i);
            view.setLayoutParams(params);
            // Add it
            indicatorLayout.addView(view);
        }
    }

    /**
     * 初始化控件
     */
    @SuppressLint("ResourceType")
    private void initViews() {
        // FragmentPagerAdapter adds its fragments into the container by id, so the pager needs
        // one. The literal 1 is why the ResourceType lint check is suppressed.
        pager = new ViewPager(getContext());
        pager.setId(1);

        FrameLayout.LayoutParams pagerParam = new FrameLayout.LayoutParams
                (FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        pager.setLayoutParams(pagerParam);

        // Indicator layout
        indicatorLayout = new LinearLayout(getContext());

        // Set layout params
        FrameLayout.LayoutParams linearLayoutParams = new FrameLayout.LayoutParams
                (FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        indicatorLayout.setOrientation(LinearLayout.HORIZONTAL);
        indicatorLayout.setBackgroundColor(ContextCompat.getColor(getContext()
                , android.R.color.transparent));
        // The dot row sits centered horizontally at the bottom, raised by indicatorBottomMargin.
        linearLayoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
        linearLayoutParams.bottomMargin = indicatorBottomMargin;
        indicatorLayout.setLayoutParams(linearLayoutParams);

        // Adds
        addView(pager);
        // Added after the pager, so FrameLayout draws the dots above the pages.
        addView(indicatorLayout);
    }

    /**
     * 设置适配器
     * 并传入总页数
     */
    public <T extends FragmentPagerAdapter> void setAdapter(T adapter, int count) {
        // count is used as given, not read from adapter.getCount(). Both the dots and the listener
        // rely on it, so it has to match the adapter's page count.
        pageCount = count;

        // Pager 适配器
        pager.setAdapter(adapter);
        // Each call with dots enabled appends another set of dots and another listener on top of
        // those from earlier calls.
        if (showIndicator) {
            addIndicators();
            setupPageListener();
        }
    }
}
