/*
 * Supplies a Kotlin CoroutineContext to code that needs one.
 */
package app.coroutines;

import kotlin.coroutines.CoroutineContext;

public interface CoroutineContextProvider {
    CoroutineContext getContext();
}
