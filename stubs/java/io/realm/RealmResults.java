/*
 * Stand-in for Realm's io.realm.RealmResults (see RealmObject): the objects a query found.
 */
package io.realm;

import java.util.AbstractList;
import java.util.List;

public class RealmResults<E extends RealmObject> extends AbstractList<E> {
    private final List<RealmObject> store;
    private final List<E> found;

    RealmResults(List<RealmObject> store, List<E> found) {
        this.store = store;
        this.found = found;
    }

    @Override
    public E get(int index) {
        return found.get(index);
    }

    @Override
    public int size() {
        return found.size();
    }

    /** Removes the found objects from their store. */
    public boolean deleteAllFromRealm() {
        synchronized (Realm.class) {
            store.removeAll(found);
        }
        return !found.isEmpty();
    }
}
