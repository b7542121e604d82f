package app.analytics;

import com.quavalor.texasroadhouse.R;

/**
 * String resource ids that TextFormatter and LinkLauncher read.
 */
public abstract class StringResources {
    public static final int expirationFormat = R.string.card_expiration_month_year;
    /** The four legal pages the sign-up and settings texts link to: the financial-incentive notice, privacy, terms, the club terms. */
    public static final int linkFirst = R.string.urlFinancialIncentiveNotice;
    public static final int linkSecond = R.string.urlPrivacyPolicy;
    public static final int linkThird = R.string.urlTermsConditions;
    public static final int linkFourth = R.string.urlVipClubTerms;
}
