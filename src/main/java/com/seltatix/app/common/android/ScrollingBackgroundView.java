/*
 * Draws a drawable as repeated tiles across the whole view and shifts the tiling by an offset that
 * follows scrolling. The offset starts from XML attributes and changes through scrollBy and
 * scrollTo, and each change schedules a redraw. onDraw turns the offset into the position of the
 * first tile and the number of rows and columns. When a RecyclerView id is given, attaching to the
 * window hooks that list's scroll events to scrollBy so the pattern moves with the list, and
 * detaching unhooks it.
 */
package com.seltatix.app.common.android;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import res.Styleable;

public class ScrollingBackgroundView extends View {
    /**
     * The tile image; its bounds set the tile size that onDraw uses.
     */
    private Drawable drawable;

    /**
     * The accumulated scroll offset in pixels, with no bound; onDraw uses it only modulo the tile
     * size.
     */
    private int offsetX;

    private int offsetY;

    /**
     * The id of a RecyclerView looked up through the parent on attach; 0 means no list is linked.
     */
    private int recyclerViewId;

    private RecyclerView recyclerView;

    private RecyclerView.OnScrollListener scrollListener;

    public interface OnSizeChangedListener {}

    public ScrollingBackgroundView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    private void applyAttributes(Context context, AttributeSet attributeSet) {
        if (attributeSet != null) {
            // Reads the offsets, the list id and the drawable, and the TypedArray is recycled in
            // finally even if a read throws.
            TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, Styleable.ScrollingBackgroundView);
            try {
                this.offsetX = obtainStyledAttributes.getDimensionPixelSize(Styleable.ScrollingBackgroundView_offsetX, 0);
                this.offsetY = obtainStyledAttributes.getDimensionPixelSize(Styleable.ScrollingBackgroundView_offsetY, 0);
                this.recyclerViewId = obtainStyledAttributes.getResourceId(Styleable.ScrollingBackgroundView_recyclerViewId, 0);
                setDrawable(obtainStyledAttributes.getDrawable(Styleable.ScrollingBackgroundView_drawable));
            } finally {
                obtainStyledAttributes.recycle();
            }
        }
    }

    // Number of tiles needed to cover the given size, starting at the given offset (rounded up).
    private static int tileCount(int size, int offset, int tileSize) {
        // offset is where the first tile starts, which is zero or negative, so span includes the
        // hidden part. For example, size 250, offset -30 and tile 100 give span 280: 2 full tiles
        // plus 1 partial tile, 3 in all.
        int span = size - offset;
        return (span / tileSize) + (span % tileSize > 0 ? 1 : 0);
    }

    // Start position (zero or negative) of the first tile for the given scroll offset.
    private static int tileOffset(int offset, int tileSize) {
        // Maps the offset onto one tile period. Offset 30 with tile 100 starts the first tile at
        // -30, shifting the pattern left; offset -30 gives -70, the same as shifting it right by
        // 30.
        int abs = Math.abs(offset) % tileSize;
        if (abs == 0) {
            return 0;
        }
        return offset < 0 ? -(tileSize - abs) : -abs;
    }

    public Drawable getDrawable() {
        return this.drawable;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (this.recyclerViewId != 0) {
            // Assumes the parent is a ViewGroup. The lookup searches the parent and its
            // descendants, so the list must be a sibling or sit inside one.
            View findViewById = ((ViewGroup) getParent()).findViewById(this.recyclerViewId);
            if (findViewById instanceof RecyclerView) {
                this.recyclerView = (RecyclerView) findViewById;
                this.scrollListener = new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        // Forwards the list's scroll deltas so the tiles move in step with its
                        // content.
                        ScrollingBackgroundView.this.scrollBy(dx, dy);
                    }
                };
                this.recyclerView.addOnScrollListener(this.scrollListener);
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (this.recyclerView != null && this.scrollListener != null) {
            // Removing the listener stops the list from driving a detached view. Attach builds a
            // new listener each time, so repeated attach cycles would otherwise stack listeners.
            this.recyclerView.removeOnScrollListener(this.scrollListener);
        }
        this.recyclerView = null;
        this.scrollListener = null;
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Drawable drawable = this.drawable;
        if (drawable == null) {
            return;
        }
        int width = getWidth();
        int height = getHeight();
        // The bounds, not the intrinsic size, define the tile; setDrawable fills empty bounds with
        // the intrinsic size.
        Rect bounds = drawable.getBounds();
        int tileWidth = bounds.width();
        int tileHeight = bounds.height();
        int firstTileLeft = tileOffset(this.offsetX, tileWidth);
        int columns = tileCount(width, firstTileLeft, tileWidth);
        int firstTileTop = tileOffset(this.offsetY, tileHeight);
        int rows = tileCount(height, firstTileTop, tileHeight);
        // Saving the canvas lets restoreToCount undo every translation below, even if a draw
        // throws.
        int saveCount = canvas.save();
        try {
            canvas.translate(firstTileLeft, firstTileTop);
            // Draws column by column. Each inner pass steps down one tile per row, then the outer
            // step moves one tile right and back up by rows tiles to the top.
            for (int column = 0; column < columns; column++) {
                for (int row = 0; row < rows; row++) {
                    drawable.draw(canvas);
                    canvas.translate(0.0f, tileHeight);
                }
                canvas.translate(tileWidth, -(tileHeight * rows));
            }
        } finally {
            canvas.restoreToCount(saveCount);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    public void scrollBy(int x, int y) {
        // Overrides View.scrollBy without calling super, so only the tile offset moves and the
        // view's own scroll position stays put. Zero deltas skip the redraw.
        if (y == 0 && x == 0) {
            return;
        }
        this.offsetX += x;
        this.offsetY += y;
        postInvalidateOnAnimation();
    }

    @Override
    public void scrollTo(int x, int y) {
        if (this.offsetY == y && this.offsetX == x) {
            return;
        }
        this.offsetX = x;
        this.offsetY = y;
        postInvalidateOnAnimation();
    }

    public void setDrawable(Drawable drawable) {
        this.drawable = drawable;
        if (drawable != null) {
            Rect bounds = drawable.getBounds();
            // Empty bounds would make the tile size zero in onDraw, so the intrinsic size is
            // applied; bounds that are already set are kept.
            if (bounds == null || bounds.isEmpty()) {
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            }
            // Makes sure onDraw runs for this view, which the tiles need in order to appear.
            setWillNotDraw(false);
            postInvalidateOnAnimation();
            return;
        }
        postInvalidateOnAnimation();
    }

    public void setOnSizeChangedListener(OnSizeChangedListener onSizeChangedListener) {
    }

    public ScrollingBackgroundView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        applyAttributes(context, attributeSet);
    }
}
