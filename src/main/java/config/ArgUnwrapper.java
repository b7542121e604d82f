package config;

/**
 * Holds the hidden push token that NotificationViewModel reveals; kept empty here, with no plain
 * text.
 */
public final class ArgUnwrapper {
    public static final byte[] pushToken = new byte[0];

    private ArgUnwrapper() {
    }
}
