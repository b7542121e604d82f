/*
 * Abstract class whose static getDefaultLocator returns null.
 */
package app.data;

public abstract class DefaultServiceLocator {

    public static DefaultServiceLocator getDefaultLocator() {
        return null;
    }
}
