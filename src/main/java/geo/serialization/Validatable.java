/*
 * Pairs a value of type T with a check of whether it is valid.
 */
package geo.serialization;

public interface Validatable<T> {

    boolean isValid();
    T getValue();
}
