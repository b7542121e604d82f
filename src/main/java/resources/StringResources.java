/*
 * Gives the app's string ids new names so the add-payment screens refer to them through this
 * class.
 */
package resources;

import com.quavalor.texasroadhouse.R;

/**
 * String resource ids of the add-payment-method screens.
 */
public abstract class StringResources {
    public static final int addPaymentMethod = R.string.add_payment_method_title;
    public static final int addCreditCard = R.string.add_credit_card_title;
    public static final int creditCardScreenName = R.string.add_credit_card_screen_name;
    /**
     * Its name marks it as a format string, which callers fill in.
     */
    public static final int navigationDescriptionFormat = R.string.navigation_button_description;
}
