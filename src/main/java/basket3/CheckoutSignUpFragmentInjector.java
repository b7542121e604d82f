package basket3;

import app.basket3.CheckoutSignUpFragment;

/** The checkout sign-up screen's injection hook; the fragment component implements it. */
public interface CheckoutSignUpFragmentInjector {
    void injectCheckoutSignUpFragment(CheckoutSignUpFragment fragment);
}
