package basket3;

import app.basket3.CheckoutSignUpFragment;

/** The checkout sign-up screen's injection hook; the fragment component implements it. */
public interface Basket3Injector {
    void injectCheckoutSignUpFragment(CheckoutSignUpFragment fragment);
}
