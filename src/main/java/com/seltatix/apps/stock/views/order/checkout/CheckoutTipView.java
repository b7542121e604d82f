/*
 * Renders a row of five tip buttons for the current basket: four preset percentages, then a last
 * slot for a custom tip, and records the chosen preset on the basket. After inflation,
 * bindTipButtons labels each button from the basket and attaches click handlers. setListener
 * stores the callback and restyles the buttons so that one shows as selected. A click on a preset
 * writes its percentage to the basket and notifies the listener, while a click on the last slot
 * only asks the listener for a custom amount. All tip state lives in the shared basket from
 * BasketService, and the buttons change only when these methods run again.
 */
package com.seltatix.apps.stock.views.order.checkout;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.quavalor.texasroadhouse.R;
import com.seltatix.DrabeLioCoreSDK.Models.Basket;
import com.seltatix.apps.stock.utils.CurrencyFormatter;

import sdk.core.common.services.BasketService;
import sdk.core.common.utils.NumberUtils;

import java.util.Locale;

public class CheckoutTipView extends LinearLayout {

    // When set, the button after the last percentage is an "Other" option for a custom tip.
    private static boolean showOtherOption = true;

    interface TipListener {
        void onTipSelected();

        void onOtherTipRequested();
    }

    /**
     * Button i shows tipPercentages[i]; the fifth id has no percentage and acts as the custom-tip
     * slot when showOtherOption is set.
     */
    int[] tipViewIds = {R.id.first, R.id.second, R.id.third, R.id.fourth, R.id.fifth};
    int[] tipPercentages = {0, 10, 15, 20};

    TipListener listener;

    public CheckoutTipView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Returns true when the value matches none of the presets, so 12 is custom but 0 is not. A
     * custom amount stored with a zero percentage has to be detected separately, as setListener
     * does.
     */
    private boolean isCustomTip(double tipAmount) {
        for (int amount : tipPercentages)
            if (amount == tipAmount)
                return false;

        return true;
    }

    private void onTipClicked(int index, View view) {
        selectTip(index);
    }


    private void applySelectedStyle(RelativeLayout tipButton) {
        TextView amount = tipButton.findViewById(R.id.amount);
        TextView percentage = tipButton.findViewById(R.id.percentage);

        Drawable background;
        // The background is picked by position: the first and fifth buttons get their edge
        // drawables and the rest get the middle one. The text colour matches the unselected style,
        // so only the background marks selection.
        if (tipButton.getId() == R.id.first) {
            background = ContextCompat.getDrawable(getContext(), R.drawable.left_tip_backgroung_selected);
        } else if (tipButton.getId() == R.id.fifth) {
            background = ContextCompat.getDrawable(getContext(), R.drawable.right_tip_backgroung_selected);
        } else {
            background = ContextCompat.getDrawable(getContext(), R.drawable.middle_tip_backgroung_selected);
        }
        amount.setTextColor(ContextCompat.getColor(getContext(), R.color.palette_cod_gray));
        percentage.setTextColor(ContextCompat.getColor(getContext(), R.color.palette_cod_gray));
        tipButton.setBackground(background);

    }

    private void bindTipButton(RelativeLayout tipButton, final int index) {
        Basket basket = BasketService.getInstance().getCurrentBasket();
        tipButton.setOnClickListener(view -> onTipClicked(index, view));

        TextView amount = tipButton.findViewById(R.id.amount);
        TextView percentage = tipButton.findViewById(R.id.percentage);

        // A custom tip is stored as a dollar amount with a zero percentage, which tells it apart
        // from choosing the zero preset.
        boolean customTip = basket.tipPercentage == 0 && basket.tip > 0;

        if (index == tipPercentages.length && showOtherOption) {
            amount.setVisibility(GONE);

            // The custom slot shows the stored custom amount after a dollar sign in place of its
            // generic label.
            if (customTip)
                percentage.setText(String.format(Locale.US, "$%s", CurrencyFormatter.priceFormat.format(basket.tip)));
            else
                percentage.setText(getResources().getText(R.string.tip_view_other_lable));
        } else {
            if (tipPercentages[index] == 0) {
                amount.setVisibility(GONE);
                percentage.setText(getResources().getText(R.string.tip_view_none_lable));
            } else {
                percentage.setText(getResources().getString(R.string.integer_with_percents, tipPercentages[index]));
                amount.setVisibility(VISIBLE);
                // The amount comes from the basket for this percentage with two decimals, so the
                // 15 button shows both its percentage and the dollar tip it would add.
                amount.setText("$" + NumberUtils.formatDecimal(basket.calculateTip(tipPercentages[index]), 2));
            }
        }
    }

    private void selectTip(int index) {
        Basket basket = BasketService.getInstance().getCurrentBasket();

        if (basket == null)
            return;

        // Both branches call the listener, so setListener must have been called before any button
        // is clicked.
        if (showOtherOption && index == tipPercentages.length) {
            listener.onOtherTipRequested();
        } else {
            // Storing the percentage on the basket is what later makes refreshTipButton select
            // this button.
            basket.setTip(tipPercentages[index]);
            listener.onTipSelected();
        }
    }

    private void applyUnselectedStyle(RelativeLayout tipButton) {
        TextView amount = tipButton.findViewById(R.id.amount);
        TextView percentage = tipButton.findViewById(R.id.percentage);

        Drawable background;
        if (tipButton.getId() == R.id.first) {
            background = ContextCompat.getDrawable(getContext(), R.drawable.left_tip_background);
        } else if (tipButton.getId() == R.id.fifth) {
            background = ContextCompat.getDrawable(getContext(), R.drawable.right_tip_backgroung);
        } else {
            background = ContextCompat.getDrawable(getContext(), R.drawable.midle_tip_backgroung);
        }
        amount.setTextColor(ContextCompat.getColor(getContext(), R.color.palette_cod_gray));
        percentage.setTextColor(ContextCompat.getColor(getContext(), R.color.palette_cod_gray));
        tipButton.setBackground(background);
    }

    /**
     * Exactly one button should end up selected. It is "Other" when the tip is custom,
     * otherwise the button whose preset equals basket.tipPercentage.
     */
    private void refreshTipButton(Basket basket, int index, RelativeLayout tipView, boolean isCustomTip) {
        if (showOtherOption && index == tipPercentages.length) {
            setButtonSelected(tipView, isCustomTip);
        } else if (index == 0 && basket.tipPercentage == 0) {
            setButtonSelected(tipView, !isCustomTip);
        } else {
            // A non-preset percentage such as 12 matches no button here, so only the custom slot
            // ends up selected.
            setButtonSelected(tipView, tipPercentages[index] == basket.tipPercentage);
        }
    }

    private void setButtonSelected(RelativeLayout button, boolean selected) {
        if (selected) {
            applySelectedStyle(button);
        } else {
            applyUnselectedStyle(button);
        }
    }

    public void bindTipButtons() {
        // Without a current basket, the buttons keep their layout text and get no click handlers.
        if (BasketService.getInstance().getCurrentBasket() == null)
            return;

        for (int i = 0; i < tipViewIds.length; i++) {
            bindTipButton(findViewById(tipViewIds[i]), i);
        }
    }

    /**
     * Besides storing the callback, this is the only place that applies selection styles, so
     * calling it again is how the shown code refreshes them after the tip changes.
     */
    public void setListener(TipListener listener) {
        this.listener = listener;
        Basket basket = BasketService.getInstance().getCurrentBasket();

        if (basket == null)
            return;

        // Covers both forms of custom tip: a percentage outside the presets, or a zero percentage
        // with a positive amount.
        boolean isCustomTip = isCustomTip(basket.tipPercentage) || (basket.tipPercentage == 0 && basket.tip > 0);

        for (int i = 0; i < tipViewIds.length; i++) {
            refreshTipButton(basket, i, findViewById(tipViewIds[i]), isCustomTip);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Labels are filled in from the basket as soon as the child views exist, while selection
        // styling waits for setListener.
        bindTipButtons();
    }
}
