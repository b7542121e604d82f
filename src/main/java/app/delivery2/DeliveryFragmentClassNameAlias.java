/*
 * Exposes a fully qualified class name string through a mutable static field.
 */
package app.delivery2;

public abstract class DeliveryFragmentClassNameAlias {
	  public static String className = "com.seltatix.apps.stock.views.order.delivery.b";
}
