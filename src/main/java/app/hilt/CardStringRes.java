/*
 * Collects string resource ids for store cards and location dialogs as int constants; each is an
 * R.string id to resolve with getString, not the text itself.
 */
package app.hilt;

import com.quavalor.texasroadhouse.R;

/**
 * Strings that the store cards of the location and waitlist screens show.
 */
public abstract class CardStringRes {
    /**
     * Each field copies an R.string id, so deleting or renaming one of these strings in the
     * resources breaks compilation here rather than on the screen that shows it.
     */
    public static final int crossStreetFormat = R.string.store_card_cross_street_format;
    public static final int externalPickupButton = R.string.store_card_external_waitlist;
    public static final int favoriteStoreDescription = R.string.store_card_favorite_description;
    public static final int locationDialogMessage = R.string.location_dialog_message;
    public static final int locationDialogMessageArg = R.string.location_dialog_message_arg;
    public static final int milesFormat = R.string.store_card_miles_format;
    public static final int noSchedule = R.string.store_card_no_schedule;
    public static final int nonFavoriteStoreDescription = R.string.store_card_non_favorite_description;
    public static final int pickupExternal = R.string.store_card_external_pickup;
    public static final int selectLabel = R.string.store_card_select;
    public static final int selectedStoreDescription = R.string.store_card_selected_description;
    public static final int storeDescription = R.string.store_card_description;
    public static final int streetFormat = R.string.store_card_street_format;
    public static final int unavailableMessage = R.string.store_card_unavailable;
}
