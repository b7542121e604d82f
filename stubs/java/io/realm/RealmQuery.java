/*
 * Stand-in for Realm's io.realm.RealmQuery (see RealmObject): the objects of one class in a store.
 */
package io.realm;

import java.util.ArrayList;
import java.util.List;

public class RealmQuery<E extends RealmObject> {
    private final List<RealmObject> store;
    private final Class<E> clazz;

    RealmQuery(List<RealmObject> store, Class<E> clazz) {
        this.store = store;
        this.clazz = clazz;
    }

    public RealmResults<E> findAll() {
        List<E> found = new ArrayList<>();
        synchronized (Realm.class) {
            for (RealmObject object : store) {
                if (clazz.isInstance(object)) {
                    found.add(clazz.cast(object));
                }
            }
        }
        return new RealmResults<>(store, found);
    }
}
