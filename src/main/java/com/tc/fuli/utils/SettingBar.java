/*
 * Builds a horizontal settings row in code. The title is read once, at construction, from the
 * layout's android:text attribute, and the right-hand value is changed later through setRightText.
 */
package com.tc.fuli.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A settings row: the title (the row's android:text in the layout) on the left and a value on
 * the right, set with setRightText.
 */
public class SettingBar extends LinearLayout {
    private TextView titleText;
    private TextView rightText;

    public SettingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // The one-attribute array puts android:text at index 0; recycle must come after the value
        // is read.
        TypedArray array = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        CharSequence title = array.getText(0);
        array.recycle();

        titleText = new TextView(context);
        titleText.setText(title);
        titleText.setTextColor(0xff333333);
        titleText.setTextSize(15);
        // Width 0 with weight 1 makes the title take all the space the right text leaves, which
        // pushes the value to the right edge.
        addView(titleText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        rightText = new TextView(context);
        rightText.setTextColor(0xff666666);
        rightText.setTextSize(14);
        addView(rightText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setRightText(String text) {
        rightText.setText(text);
    }
}
