/*
 * Draws a centred row of light grey dots, one for each page of the attached ViewPager, with a dark
 * dot over the current page. setViewPager registers the view as the pager's page-change listener
 * and takes its current item. The three listener callbacks then update currentPage, pageOffset and
 * scrollState and redraw. Without snap, onPageScrolled slides the dark dot between two dots as the
 * pager moves; with snap, only onPageSelected moves it.
 */
package com.seltatix.drabelio.android.viewpager.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

/**
 * Row of dots, one per page of a ViewPager; the current page's dot is filled. With snap on, the
 * filled dot moves only when a page is selected, not while the pager is dragged.
 */
public class CirclePageIndicator extends View implements ViewPager.OnPageChangeListener {

    private final Paint pagePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;

    private ViewPager viewPager;
    private boolean snap;
    private int currentPage;
    private float pageOffset;
    private int scrollState;

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Dot radius is 4dp in pixels; at density 2 it is 8px, so dot centres sit 24px apart (3 ×
        // radius).
        radius = 4 * getResources().getDisplayMetrics().density;
        pagePaint.setColor(Color.LTGRAY);
        selectedPaint.setColor(Color.DKGRAY);
    }

    public void setSnap(boolean snap) {
        this.snap = snap;
        invalidate();
    }

    public void setViewPager(ViewPager viewPager) {
        // Detach from any earlier pager first, so that pager stops driving this view.
        if (this.viewPager != null) {
            this.viewPager.removeOnPageChangeListener(this);
        }
        // pageCount reads the adapter without a null check, so an adapter is required up front.
        if (viewPager.getAdapter() == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(this);
        currentPage = viewPager.getCurrentItem();
        invalidate();
    }

    private int pageCount() {
        return viewPager == null ? 0 : viewPager.getAdapter().getCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Each dot takes 3 × radius of width, so five pages at an 8px radius want 120px plus
        // padding; the height is one diameter plus padding plus 1px.
        int width = (int) (pageCount() * radius * 3 + getPaddingLeft() + getPaddingRight());
        int height = (int) (radius * 2 + getPaddingTop() + getPaddingBottom()) + 1;
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(@NonNull Canvas canvas) {
        int count = pageCount();
        if (count == 0) {
            return;
        }
        float spacing = radius * 3;
        // x of the first dot's centre, chosen so the row is centred: width 200 with 5 dots at 24px
        // spacing gives (200 - 120) / 2 + 12 = 52.
        float left = (getWidth() - count * spacing) / 2f + spacing / 2f;
        float y = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(left + i * spacing, y, radius, pagePaint);
        }
        // Without snap, a pageOffset of 0.5 from page 1 draws the dark dot halfway between dots 1
        // and 2.
        float position = snap ? currentPage : currentPage + pageOffset;
        canvas.drawCircle(left + position * spacing, y, radius, selectedPaint);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (!snap) {
            currentPage = position;
            pageOffset = positionOffset;
            invalidate();
        }
    }

    @Override
    public void onPageSelected(int position) {
        // Without snap, a selection made mid-scroll is left to onPageScrolled; the dot moves here
        // only while scrollState is idle.
        if (snap || scrollState == ViewPager.SCROLL_STATE_IDLE) {
            currentPage = position;
            pageOffset = 0;
            invalidate();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        scrollState = state;
    }
}
