/*
 * Outlined text. This TextView paints its text with a stroke-style paint in strokeColor. A second,
 * unattached TextView (fillView) holds the same text with the original colors and is drawn over it
 * in onDraw, giving filled letters with an outline. Measure, layout and layout params are mirrored
 * onto fillView, and onMeasure copies this view's text into fillView whenever the two differ.
 */
package com.tc.fuli.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tc.fuli.R;

public class StrokeTextView extends TextView {
    private TextView fillView = null;
    private float strokeWidth = 10;
    private int strokeColor = 0xffff0000;

    public StrokeTextView(Context context) {
        this(context, null);
        fillView = new TextView(context);
    }

    public StrokeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        fillView = new TextView(context, attrs);
    }

    /**
     * Every constructor chains here, so strokeWidth and strokeColor come from the attributes or
     * the defaults below, never from the field initializers.
     */
    public StrokeTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        fillView = new TextView(context, attrs, defStyle);

        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.StrokeTextView);
        // Without the attribute the width is 5, and getDimension gives pixels.
        strokeWidth = a.getDimension(R.styleable.StrokeTextView_stv_strokeWidth, 5);
        // Without the attribute the stroke is opaque white.
        strokeColor = a.getColor(R.styleable.StrokeTextView_stv_strokeColor, 0xffffffff);
        a.recycle();
        // Copies the original text colors to fillView before applyStroke replaces this view's
        // color with strokeColor. Reversing the order would paint the fill in the stroke color
        // too.
        fillView.setTextColor(getTextColors());
        this.applyStroke();
    }

    public void applyStroke() {
        TextPaint tp = getPaint();
        tp.setStrokeWidth(strokeWidth);
        // Only this view's paint switches to STROKE, while fillView keeps its own filled paint.
        // TextView sets its paint color from the text color when drawing, so the stroke color is
        // also set as the text color below.
        tp.setStyle(Paint.Style.STROKE);
        tp.setColor(strokeColor);
        this.setTextColor(strokeColor);
        this.setGravity(this.getGravity());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Drawn after super, so the fill lies on top of the outline.
        fillView.draw(canvas);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        fillView.layout(left, top, right, bottom);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        CharSequence txt = fillView.getText();

        // Text set on this view reaches fillView only here, during measure; postInvalidate then
        // redraws with the new text.
        if (txt == null || !txt.equals(this.getText())) {
            fillView.setText(this.getText());
            this.postInvalidate();
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        fillView.measure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        super.setLayoutParams(params);
        fillView.setLayoutParams(params);
    }
}
