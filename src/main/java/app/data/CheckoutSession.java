package app.data;

/**
 * Abstract; its only access point, getCurrent, hands out no instance.
 */
public abstract class CheckoutSession {

    // No session implementation is available, so there is never a current session.
    public static CheckoutSession getCurrent() {
        return null;
    }
}
