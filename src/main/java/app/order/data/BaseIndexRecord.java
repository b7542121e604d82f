/*
 * Abstract RealmObject base whose constructor starts every new subclass record at index 0.
 */
package app.order.data;

import io.realm.RealmObject;

public abstract class BaseIndexRecord extends RealmObject {
    public abstract void setIndex(int index);

    public BaseIndexRecord() {
        setIndex(0);
    }
}
