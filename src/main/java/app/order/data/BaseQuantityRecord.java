/*
 * Abstract RealmObject base whose constructor starts every new subclass record at quantity 1.
 */
package app.order.data;

import io.realm.RealmObject;

public abstract class BaseQuantityRecord extends RealmObject {
    public abstract void setQuantity(int quantity);

    public BaseQuantityRecord() {
        setQuantity(1);
    }
}
