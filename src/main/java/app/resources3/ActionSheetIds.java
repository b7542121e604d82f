/*
 * Collects R.id values for bindings, mixing camel-case banner and card ids with snake-case ids;
 * each field holds the R.id value of the same name, apart from endIcon.
 */
package app.resources3;

import com.quavalor.texasroadhouse.R;

/**
 * View ids that the action sheet, banner and card bindings look up. endIcon is the end icon that a material TextInputLayout adds.
 */
public abstract class ActionSheetIds {
    public static final int bannerFooterContainer = R.id.bannerFooterContainer;
    public static final int bannerIconImage = R.id.bannerIconImage;
    public static final int bannerMessageText = R.id.bannerMessageText;
    public static final int bannerPrimaryButton = R.id.bannerPrimaryButton;
    public static final int bannerSecondaryButton = R.id.bannerSecondaryButton;
    public static final int bannerTitleText = R.id.bannerTitleText;
    public static final int cardDetailText = R.id.cardDetailText;
    public static final int cardFooterText = R.id.cardFooterText;
    public static final int cardImageView = R.id.cardImageView;
    public static final int cardSubtitleText = R.id.cardSubtitleText;
    public static final int cardTitleText = R.id.cardTitleText;
    public static final int container = R.id.container;
    /**
     * Unlike every other field here, this name differs from its resource name,
     * text_input_end_icon, which comes from the material library rather than the app's layouts.
     */
    public static final int endIcon = R.id.text_input_end_icon;
    /**
     * From here on the fields keep their snake-case XML names; they are different ids from
     * camel-case ones in ViewIds such as primaryButton.
     */
    public static final int icon_image = R.id.icon_image;
    public static final int price_text = R.id.price_text;
    public static final int primary_button = R.id.primary_button;
    public static final int secondary_button = R.id.secondary_button;
    public static final int space_left = R.id.space_left;
    public static final int spacer_bottom = R.id.spacer_bottom;
    public static final int subtitle_text = R.id.subtitle_text;
    public static final int tertiary_button = R.id.tertiary_button;
    public static final int title_text = R.id.title_text;
}
