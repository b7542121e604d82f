package auth;

import java.io.Serializable;

/**
 * The screen an auth flow starts from; it travels as an intent extra, so it is Serializable.
 */
public interface AuthOrigin extends Serializable {
}
