/*
 * Holds one fully qualified fragment class name in a non-final static field.
 */
package app.pdp;

public abstract class PDPFragmentNames {

    public static String fragmentClassName = "com.seltatix.apps.stock.views.order.productV2.fragments.k";

}
