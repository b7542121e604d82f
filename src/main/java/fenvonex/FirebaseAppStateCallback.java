package fenvonex;

import perflog.PerfLogger;

/**
 * Callback that makes sure the performance service is available and logs a warning when it is not.
 */
public final class FirebaseAppStateCallback
        implements com.google.firebase.perf.application.a_2.a_3 {
    private static final PerfLogger logger = PerfLogger.getInstance();

    @Override
    public void a() {
        try {
            PerfService.getInstance();
        } catch (IllegalStateException e2) {
            logger.warn("FirebaseApp is not initialized. Firebase Performance "
                    + "will not be collecting any performance metrics until initialized. %s", e2);
        }
    }
}
