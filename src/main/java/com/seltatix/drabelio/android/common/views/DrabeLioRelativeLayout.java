package com.seltatix.drabelio.android.common.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.seltatix.drabelio.android.common.LayoutStyleables;

/**
 * Layout that maintains an aspect ratio
 *
 * If no aspect ratio is given then the layout will behave like
 * a regular RelativeLayout
 *
 * Use case:
 * The view's need a specific aspect ratio
 *
 */

public class DrabeLioRelativeLayout extends RelativeLayout {

    public Float aspectRatio = null;

    /**
     * Read on every measure pass; when true, the layout measures like a plain RelativeLayout.
     */
    public boolean ignoreAspectRatio;

    public DrabeLioRelativeLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        readAttributes(context, attributeSet);
    }

    private void readAttributes(Context context, AttributeSet attrs) {

        final TypedArray a = context.getTheme().obtainStyledAttributes(attrs, LayoutStyleables.aspectRatioAttrs, 0, 0);
        try {
            aspectRatio = a.getFloat(LayoutStyleables.aspectRatioIndex, -9);

            // -9 marks a missing aspect ratio attribute
            if (aspectRatio == -9) {
                aspectRatio = null;
            }

        } finally {
            // Recycled in finally so the TypedArray goes back even if reading fails.
            a.recycle();
        }
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (aspectRatio == null || ignoreAspectRatio) {
            // No aspect ratio set or it is ignored, no special behavior
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            // Set the height based on the aspect ratio

            final int width = MeasureSpec.getSize(widthMeasureSpec);
            // Aspect ratio is width over height, and the int cast truncates: a width of 301 with
            // ratio 1.5 gives a height of 200.
            final int height = (int) (width / aspectRatio);

            // EXACTLY forces the computed height, whatever height the parent offered.
            int heightMode = MeasureSpec.EXACTLY;

            int heightMeasureSpec2 = MeasureSpec.makeMeasureSpec(height, heightMode);

            super.onMeasure(widthMeasureSpec, heightMeasureSpec2);
        }
    }
}
