/*
 * Abstract binding base for the quantity increment and decrement layout, holding its button,
 * title, description, optional group and optional label as public final fields that a concrete
 * subclass passes in after the library maps the views.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

public abstract class LayoutIncrementDecrementQuantityBinding extends ViewDataBinding {

    public final ImageButton quantityButton;
    public final TextView titleText;
    public final TextView descriptionText;
    /**
     * A constraint Group, so setting its visibility applies to every view it references.
     */
    public final Group optionalGroup;
    public final TextView optionalLabel;

    protected LayoutIncrementDecrementQuantityBinding(Object obj, View view, int i, ImageButton quantityButton, TextView titleText, TextView descriptionText, Group optionalGroup, TextView optionalLabel) {
        super(obj, view, i);
        this.quantityButton = quantityButton;
        this.titleText = titleText;
        this.descriptionText = descriptionText;
        this.optionalGroup = optionalGroup;
        this.optionalLabel = optionalLabel;
    }
}
