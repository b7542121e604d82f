/*
 * Enumerates twenty drawer menu choices, from settings and social links to sign-in, sign-out and
 * legal pages.
 */
package app.dashboard3;

public enum DrawerMenuItem {

    Settings,
    Facebook,
    Twitter,
    Instagram,
    EditProfile,
    ManagePayments,
    SpecialOffers,
    SpecialOffersGuest,
    GiftCard,
    ManageAddresses,
    NutritionalInfo,
    ContactUs,
    VipClub,
    CloseMenu,
    LogIn,
    SignOut,
    SignUp,
    PrivacyPolicy,
    Accessibility,
    TermsOfUse
}
