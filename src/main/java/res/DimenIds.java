package res;

import com.quavalor.texasroadhouse.R;

/**
 * Dimension ids that the toolkit views (text input layout, empty state, store card) read.
 */
public abstract class DimenIds {
    public static final int editTextSize = R.dimen.account_edit_text_size;
    public static final int emptyStateCornerRadius = R.dimen.account_empty_state_corner_radius;
    public static final int endIconSize = R.dimen.account_end_icon_size;
    public static final int errorIndicatorBottomPadding = R.dimen.account_error_indicator_bottom_padding;
    public static final int hintOffsetY = R.dimen.account_hint_offset_y;
    public static final int storeCardCornerRadius = R.dimen.account_store_card_corner_radius;
}
