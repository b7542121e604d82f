package app.analytics;

import com.quavalor.texasroadhouse.R;

/**
 * String resource ids that TextFormatter reads.
 */
public abstract class StringResources {
    public static final int expirationFormat = R.string.card_expiration_month_year;
}
