/*
 * Abstract RealmObject base whose constructor sets every new subclass record's count to 1.
 */
package app.order.data;

import io.realm.RealmObject;

public abstract class BaseCountRecord extends RealmObject {
    public abstract void setCount(int count);

    public BaseCountRecord() {
        setCount(1);
    }
}
