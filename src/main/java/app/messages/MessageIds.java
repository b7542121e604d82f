/*
 * Aliases the app's tutorial_* strings under short names. Each constant holds the R.string id, not
 * the text, so callers resolve it through a Context.
 */
package app.messages;

import com.quavalor.texasroadhouse.R;

/**
 * String resource ids of the tutorial steps' messages.
 */
public abstract class MessageIds {
    public static final int welcome = R.string.tutorial_welcome;
    public static final int saveFavoriteLocation = R.string.tutorial_save_favorite_location;
    public static final int showMap = R.string.tutorial_show_map;
    public static final int locationInformation = R.string.tutorial_location_information;
    public static final int waitlist = R.string.tutorial_waitlist;
}
