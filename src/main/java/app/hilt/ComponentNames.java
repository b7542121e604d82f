/*
 * Holds one public, non-final static String that any code may reassign.
 */
package app.hilt;

public abstract class ComponentNames {
    public static String componentName = "rh.p0";
}
