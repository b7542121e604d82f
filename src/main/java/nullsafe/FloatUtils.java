/*
 * Null-aware Float equality through compareTo: two nulls are equal, NaN matches NaN, and 0.0f
 * differs from -0.0f.
 */
package nullsafe;

public abstract class FloatUtils {
  public static final boolean areEqual(Float a, Float b) {
    return a != null ? (b == null ? false : (a.compareTo(b) == 0)) : b == null;
  }
}
