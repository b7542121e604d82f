/*
 * Turns both null and the empty string into null; any other string, including whitespace only, is
 * returned unchanged.
 */
package nullsafe;

public abstract class StringUtils {
  public static final String emptyToNull(String a) {
    return (a == null || a.length() == 0) ? null : a;
 }
}
