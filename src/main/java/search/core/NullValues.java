/*
 * Gives a null typed as Integer through a method call.
 */
package search.core;

public abstract class NullValues {
    public static final Integer getNullInteger() {
        return null;
    }
}
