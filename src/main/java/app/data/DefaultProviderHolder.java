/*
 * Abstract class whose static getDefaultProvider returns null.
 */
package app.data;

public abstract class DefaultProviderHolder {

    public static DefaultProviderHolder getDefaultProvider(){
        return null;
    }
}
