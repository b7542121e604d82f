package app.order.data;

import io.realm.RealmObject;

/**
 * A menu product row of the local menu cache, which ProductRepository clears.
 */
public class ProductRecord extends RealmObject {
}
