/*
 * Reports a feature switch: isEnabled returns true on every call, with no condition.
 */
package app.checkout;

public abstract class HiltFlags {
  public static boolean isEnabled() {
    return true;
  }
}
