/*
 * Compares boxed doubles with compareTo, so two nulls match and NaN equals NaN, but 0.0 differs
 * from -0.0.
 */
package nullsafe;

public abstract class DoubleUtils {
  public static final boolean areEqual(Double a, Double b) {
    return a != null ? (b == null ? false : (a.compareTo(b) == 0)) : b == null;
  }
}
