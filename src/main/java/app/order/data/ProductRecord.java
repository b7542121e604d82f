package app.order.data;

/**
 * A stored menu product; the product repository drops these when the menu cache is cleared.
 */
public class ProductRecord extends BaseMenuRecord {
}
