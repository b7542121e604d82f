/*
 * Holds R.id values under names equal to their id names, so bindings can look views up through one
 * class; being abstract, it is not instantiated directly.
 */
package app.resources2;

import com.quavalor.texasroadhouse.R;

/**
 * View ids that the card, form and list bindings look up.
 */
public abstract class ViewIds {
    /**
     * Renaming or removing an id in the layout XML removes its R.id field, so the matching line
     * here stops compiling and must change with it.
     */
    public static final int actionButton = R.id.actionButton;
    public static final int bodyLayout = R.id.bodyLayout;
    public static final int bodyText = R.id.bodyText;
    public static final int captionText = R.id.captionText;
    public static final int confirmButton = R.id.confirmButton;
    public static final int contentGroup = R.id.contentGroup;
    public static final int dateText = R.id.dateText;
    public static final int detailsLayout = R.id.detailsLayout;
    public static final int dividerView = R.id.dividerView;
    /**
     * emailEdit and emailLayout are separate ids, as are the other Edit and Layout pairs below; a
     * binding must look up the one whose view type it casts to.
     */
    public static final int emailEdit = R.id.emailEdit;
    public static final int emailLayout = R.id.emailLayout;
    public static final int emptyText = R.id.emptyText;
    public static final int errorText = R.id.errorText;
    public static final int footerButton = R.id.footerButton;
    public static final int footerLayout = R.id.footerLayout;
    public static final int footnoteText = R.id.footnoteText;
    public static final int headerLayout = R.id.headerLayout;
    public static final int headingText = R.id.headingText;
    public static final int hintText = R.id.hintText;
    public static final int iconImage = R.id.iconImage;
    public static final int inputEdit = R.id.inputEdit;
    public static final int inputLayout = R.id.inputLayout;
    public static final int labelText = R.id.labelText;
    public static final int loadMoreButton = R.id.loadMoreButton;
    public static final int mainImage = R.id.mainImage;
    public static final int nameEdit = R.id.nameEdit;
    public static final int nameLayout = R.id.nameLayout;
    public static final int noteEdit = R.id.noteEdit;
    public static final int noteLayout = R.id.noteLayout;
    public static final int photoImage = R.id.photoImage;
    public static final int priceText = R.id.priceText;
    /**
     * These camel-case ids are separate from the snake-case primary_button and secondary_button in
     * ActionSheetIds; a layout carries only the spelling its XML declares, and findViewById with
     * the other spelling returns null.
     */
    public static final int primaryButton = R.id.primaryButton;
    public static final int primaryText = R.id.primaryText;
    public static final int recyclerList = R.id.recyclerList;
    public static final int saveButton = R.id.saveButton;
    public static final int secondaryButton = R.id.secondaryButton;
    public static final int secondaryText = R.id.secondaryText;
    public static final int spacerView = R.id.spacerView;
    public static final int statusText = R.id.statusText;
    /**
     * submitButton, saveButton and confirmButton are three distinct ids, so a layout answers only
     * to the one it declares.
     */
    public static final int submitButton = R.id.submitButton;
    public static final int summaryText = R.id.summaryText;
    public static final int visibilityToggle = R.id.visibilityToggle;
}
