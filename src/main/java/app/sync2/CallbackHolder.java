/*
 * Implements each of ErrorReporter's three methods with an empty body, so errors are dropped and
 * the given fallback is never called.
 */
package app.sync2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The reporter that reports nothing: ErrorReporter's no-op instance.
 */
final class CallbackHolder implements ErrorReporter {
    @Override
    public void reportError(Throwable error, Function0<Unit> fallback) {
    }

    @Override
    public void reportIf(boolean condition, Function0<Unit> fallback) {
    }

    @Override
    public void reportFatal(Throwable error, Function0<Unit> fallback) {
    }
}
