/*
 * Holds one public, non-final static string tag that any code may reassign.
 */
package app.checkout;

public abstract class ComponentTags {
  public static String tag = "lf.c";
}
