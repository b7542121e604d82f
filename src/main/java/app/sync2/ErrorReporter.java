/*
 * Error-reporting contract in which every report method takes a fallback callback. A companion
 * singleton hands out one shared default reporter instance.
 */
package app.sync2;

import androidx.annotation.NonNull;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public interface ErrorReporter {
    void reportError(Throwable error, Function0<Unit> fallback);

    void reportIf(boolean condition, Function0<Unit> fallback);

    void reportFatal(Throwable error, Function0<Unit> fallback);

    Companion COMPANION = Companion.INSTANCE;

    final class Companion {
        static final Companion INSTANCE = new Companion();

        /**
         * Created once when Companion loads, and the same instance is returned by every
         * getNoOpReporter call.
         */
        private static final ErrorReporter noOpReporter = new CallbackHolder();

        private Companion() {}

        @NonNull
        public final ErrorReporter getNoOpReporter() {
            return noOpReporter;
        }
    }
}
