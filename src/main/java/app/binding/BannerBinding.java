/*
 * Holds typed references to six child views of a layout whose root is a FrameLayout. inflate
 * builds LayoutIds.layoutSecond and passes the root to bind. bind resolves the banner ids from
 * ActionSheetIds one by one and returns a binding only if each view is present. A missing view
 * ends the lookups and is reported by resource name in a NullPointerException.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.resources3.ActionSheetIds;
import app.resources3.LayoutIds;

public final class BannerBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final AppCompatButton primaryButton;

    @NonNull
    public final AppCompatButton secondaryButton;

    @NonNull
    public final TextView messageText;

    @NonNull
    public final ConstraintLayout footerContainer;

    /**
     * Only bind calls this, and only after all six views have been found.
     */
    private BannerBinding(@NonNull FrameLayout rootView, @NonNull ImageView iconImage,
      @NonNull TextView titleText, @NonNull AppCompatButton primaryButton,
      @NonNull AppCompatButton secondaryButton, @NonNull TextView messageText,
      @NonNull ConstraintLayout footerContainer) {
        this.rootView = rootView;
        this.iconImage = iconImage;
        this.titleText = titleText;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.messageText = messageText;
        this.footerContainer = footerContainer;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BannerBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching gives the root layout params based on parent;
        // attaching, when asked, happens just below and then needs a non-null parent.
        View root = inflater.inflate(LayoutIds.layoutSecond, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BannerBinding bind(@NonNull View rootView) {
        int id;
        // A failed lookup breaks out here with id still set to the missing view's id, so lookups
        // after it are never tried. If bannerTitleText is absent, the message names that id and
        // bannerPrimaryButton is never searched.
        missingId: {
            id = ActionSheetIds.bannerIconImage;
            ImageView iconImage = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            id = ActionSheetIds.bannerTitleText;
            TextView titleText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = ActionSheetIds.bannerPrimaryButton;
            AppCompatButton primaryButton = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (primaryButton == null) {
                break missingId;
            }

            id = ActionSheetIds.bannerSecondaryButton;
            AppCompatButton secondaryButton = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (secondaryButton == null) {
                break missingId;
            }

            id = ActionSheetIds.bannerMessageText;
            TextView messageText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (messageText == null) {
                break missingId;
            }

            id = ActionSheetIds.bannerFooterContainer;
            // footerContainer is a ConstraintLayout found among the root's descendants, separate
            // from the FrameLayout root itself.
            ConstraintLayout footerContainer = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (footerContainer == null) {
                break missingId;
            }

            // Casting to FrameLayout throws ClassCastException if the root is any other view type,
            // even when all six children were found.
            return new BannerBinding((FrameLayout) rootView, iconImage, titleText, primaryButton,
                secondaryButton, messageText, footerContainer);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
