/*
 * Gives layout view ids short names in package app.hilt. Each constant copies the same-named R.id
 * value of the com.quavalor.texasroadhouse app, so a lookup through ViewIds finds exactly the view
 * that the layout declares. The class is abstract and has only static fields, so it is used
 * without instances. An id that is removed or renamed in a layout stops this file from compiling.
 */
package app.hilt;

import com.quavalor.texasroadhouse.R;

/**
 * View ids that the view bindings of the location and waitlist screens look up.
 */
public abstract class ViewIds {
    /**
     * Each field's name matches its R.id name one to one. A new id needs a line with the same name
     * on both sides, because a mismatch would send a lookup to another view.
     */
    public static final int actionButton = R.id.actionButton;
    public static final int actionGrid = R.id.actionGrid;
    public static final int actionIcon = R.id.actionIcon;
    public static final int actionSubtitle = R.id.actionSubtitle;
    public static final int actionTitle = R.id.actionTitle;
    public static final int appBar = R.id.appBar;
    public static final int bottomContainer = R.id.bottomContainer;
    /**
     * The list is not fully alphabetical, here and at storeTitle; the order has no effect on any
     * value.
     */
    public static final int confirmationBanner = R.id.confirmationBanner;
    public static final int cancelButton = R.id.cancelButton;
    public static final int confirmButton = R.id.confirmButton;
    public static final int contentLayout = R.id.contentLayout;
    public static final int deliveryButton = R.id.deliveryButton;
    public static final int emptyState = R.id.emptyState;
    public static final int emptyText = R.id.emptyText;
    public static final int favoriteIcon = R.id.favoriteIcon;
    public static final int footerContainer = R.id.footerContainer;
    public static final int footerLayout = R.id.footerLayout;
    public static final int footerText = R.id.footerText;
    public static final int hintText = R.id.hintText;
    public static final int labelText = R.id.labelText;
    public static final int mapContainer = R.id.mapContainer;
    public static final int menuButton = R.id.menuButton;
    public static final int messageText = R.id.messageText;
    public static final int pager = R.id.pager;
    public static final int pagerContainer = R.id.pagerContainer;
    public static final int primaryButton = R.id.primaryButton;
    public static final int searchIcon = R.id.searchIcon;
    public static final int searchThisAreaButton = R.id.searchThisAreaButton;
    public static final int storeTitle = R.id.storeTitle;
    public static final int searchInput = R.id.searchInput;
    public static final int searchResults = R.id.searchResults;
    public static final int secondaryActionButton = R.id.secondaryActionButton;
    public static final int secondaryButton = R.id.secondaryButton;
    public static final int spacer = R.id.spacer;
    public static final int tabContainer = R.id.tabContainer;
    public static final int tabs = R.id.tabs;
    public static final int tertiaryButton = R.id.tertiaryButton;
    public static final int valueText = R.id.valueText;
    /**
     * These are ids only; findViewById on a layout that lacks the view answers null.
     */
    public static final int waitlistActionButton = R.id.waitlistActionButton;
    public static final int waitlistSubtitle = R.id.waitlistSubtitle;
    public static final int waitlistTitle = R.id.waitlistTitle;
}
