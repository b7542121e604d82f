/*
 * Gathers the waitlist's Android string resource ids under short names, so the waitlist screens
 * and banner read their texts through one class. Each field holds an id from the generated R
 * class, not text, and has to be resolved through a Context or Resources call such as getString
 * before it is shown.
 */
package app.waitlist2;

import com.quavalor.texasroadhouse.R;

/** The waitlist screens' and banner's string ids. */
public abstract class StringRes {
    /**
     * The camelCase fields from here through cancelMessage all point at waitlist_banner_
     * resources, the texts of the status banner.
     */
    public static final int errorStatus = R.string.waitlist_banner_error_status;
    public static final int readyTime = R.string.waitlist_banner_ready_time;
    public static final int addressFormat = R.string.waitlist_banner_address_format;
    public static final int confirmationFormat = R.string.waitlist_banner_confirmation_format;
    public static final int contactFormat = R.string.waitlist_banner_contact_format;
    public static final int partySizeFormat = R.string.waitlist_banner_party_size_format;
    public static final int fallbackTitle = R.string.waitlist_banner_fallback_title;
    public static final int fallbackStatus = R.string.waitlist_banner_fallback_status;
    public static final int confirmTitle = R.string.waitlist_banner_confirm_title;
    public static final int confirmMessage = R.string.waitlist_banner_confirm_message;
    public static final int cancelTitle = R.string.waitlist_banner_cancel_title;
    public static final int cancelMessage = R.string.waitlist_banner_cancel_message;
    /**
     * The upper-case fields from here on point at waitlist_ resources outside the banner: the
     * confirm, wait-time-changed and error dialogs and their OK label.
     */
    public static final int CONFIRM_WAITLIST_TITLE = R.string.waitlist_confirm_title;
    public static final int CONFIRM_TIME_NOTICE = R.string.waitlist_confirm_time_notice;
    public static final int CONFIRM_TIME_NOTICE_HIGHLIGHT = R.string.waitlist_confirm_time_notice_highlight;
    public static final int WAIT_TIME_CHANGED_TITLE = R.string.waitlist_wait_time_changed_title;
    public static final int WAIT_TIME_CHANGED_MESSAGE = R.string.waitlist_wait_time_changed_message;
    public static final int ERROR_TITLE = R.string.waitlist_error_title;
    public static final int DEFAULT_ERROR_MESSAGE = R.string.waitlist_default_error_message;
    public static final int OK = R.string.waitlist_ok;
}
