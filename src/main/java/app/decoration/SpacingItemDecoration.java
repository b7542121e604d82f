/*
 * Adds left space before the first adapter item and right space after the last, leaving every
 * other item with no offset.
 */
package app.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class SpacingItemDecoration  extends RecyclerView.ItemDecoration {

    private int startSpacing;
    private int endSpacing;

    public SpacingItemDecoration(int startSpacing, int endSpacing) {
        this.startSpacing = startSpacing;
        this.endSpacing = endSpacing;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Because of the else-if, a single-item list gets only the left spacing when startSpacing
        // is positive. A value of 0 turns that side off.
        if (startSpacing > 0 && (parent.getChildAdapterPosition(view) == 0)) {
            outRect.left = startSpacing;
        } else if (endSpacing > 0 && (parent.getChildAdapterPosition(view) == parent.getAdapter().getItemCount() - 1)) {
            outRect.right = endSpacing;
        }
    }
}
