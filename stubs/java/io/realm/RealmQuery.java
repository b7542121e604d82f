/*
 * Stand-in for Realm's io.realm.RealmQuery (see RealmObject): the stored objects of one class.
 */
package io.realm;

import java.util.List;

public class RealmQuery<E extends RealmObject> {
    private final List<RealmObject> objects;
    private final Class<E> type;

    RealmQuery(List<RealmObject> objects, Class<E> type) {
        this.objects = objects;
        this.type = type;
    }

    public RealmResults<E> findAll() {
        RealmResults<E> results = new RealmResults<>(objects);
        synchronized (Realm.class) {
            for (RealmObject object : objects) {
                if (type.isInstance(object)) {
                    results.add(type.cast(object));
                }
            }
        }
        return results;
    }
}
