/*
 * Binds the to-go bag choice layout by plain view lookup. inflate builds the tree, and bind finds
 * four required children: a header text, two radio buttons and their radio group. Lookups run
 * header, buy-bag, own-bag, then group. The first one that returns null ends the search with an
 * exception naming that view's resource.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quavalor.texasroadhouse.R;

public final class ZallaDorViewBinding implements androidx.viewbinding.ViewBinding {
    @NonNull private final ConstraintLayout rootView;
    @NonNull public final AppCompatRadioButton buyBagButton;
    @NonNull public final RadioGroup goBagGroup;
    @NonNull public final TextView headerText;
    @NonNull public final AppCompatRadioButton ownBagButton;

    @NonNull
    public static ZallaDorViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching, so parent only supplies layout params; when attachToParent
        // is true, parent must be non-null or addView throws.
        View rootView = inflater.inflate(R.layout.to_go_bag_view_layout, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    @NonNull
    public static ZallaDorViewBinding bind(@NonNull View rootView) {
        // id is updated before each lookup, so it always names the view currently being searched
        // for.
        int id = R.id.includeZallaDorHeader;
        TextView headerText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.includeZallaDorHeader);
        if (headerText != null) {
            id = R.id.radioButtonBuyBag;
            AppCompatRadioButton buyBagButton = (AppCompatRadioButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.radioButtonBuyBag);
            if (buyBagButton != null) {
                id = R.id.radioButtonOwnBag;
                AppCompatRadioButton ownBagButton = (AppCompatRadioButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.radioButtonOwnBag);
                if (ownBagButton != null) {
                    id = R.id.radioGroupGoBag;
                    // findChildViewById searches below the root, so the group and its buttons need
                    // not be direct children of it.
                    RadioGroup goBagGroup = (RadioGroup) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.radioGroupGoBag);
                    if (goBagGroup != null) {
                        // Arguments go in the order root, header, buy, own, group, which differs
                        // from the field declaration order; the root must be a ConstraintLayout or
                        // the cast throws ClassCastException.
                        return new ZallaDorViewBinding((ConstraintLayout) rootView, headerText, buyBagButton, ownBagButton, goBagGroup);
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        // For example, if the header and buy-bag button exist but the own-bag button does not, id
        // is radioButtonOwnBag and its resource name ends the message.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    private ZallaDorViewBinding(@NonNull ConstraintLayout rootView, @NonNull TextView headerText, @NonNull AppCompatRadioButton buyBagButton, @NonNull AppCompatRadioButton ownBagButton, @NonNull RadioGroup goBagGroup) {
        this.rootView = rootView;
        this.headerText = headerText;
        this.buyBagButton = buyBagButton;
        this.ownBagButton = ownBagButton;
        this.goBagGroup = goBagGroup;
    }

    @NonNull @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
