/*
 * Stand-in for Realm's io.realm.RealmResults (see RealmObject): the objects a query found.
 */
package io.realm;

import java.util.ArrayList;
import java.util.List;

public class RealmResults<E extends RealmObject> extends ArrayList<E> {
    private final List<RealmObject> store;

    RealmResults(List<RealmObject> store) {
        this.store = store;
    }

    /** Removes the found objects from the Realm they are stored in. */
    public boolean deleteAllFromRealm() {
        synchronized (Realm.class) {
            store.removeAll(this);
        }
        boolean deleted = !isEmpty();
        clear();
        return deleted;
    }
}
