/*
 * Holds one public, non-final static string tag that any code can reassign.
 */
package app.checkout;

public abstract class FragmentTags {
  public static String tag = "lf.c";
}
