/*
 * Stand-in for Realm's io.realm.RealmResults (see RealmObject): the objects a query found.
 */
package io.realm;

import java.lang.reflect.Field;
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

    /** The found objects ordered by the values of one field; a null comes before any value. */
    public RealmResults<E> sort(String fieldName, Sort sortOrder) {
        RealmResults<E> sorted = new RealmResults<>(store);
        sorted.addAll(this);
        if (!isEmpty()) {
            Field field = RealmQuery.fieldOf(get(0).getClass(), fieldName);
            int sign = sortOrder == Sort.ASCENDING ? 1 : -1;
            sorted.sort((a, b) -> sign * compare(RealmQuery.valueOf(a, field), RealmQuery.valueOf(b, field)));
        }
        return sorted;
    }

    @SuppressWarnings("unchecked")
    private static int compare(Object a, Object b) {
        if (a == null || b == null) {
            return a == null ? (b == null ? 0 : -1) : 1;
        }
        return ((Comparable<Object>) a).compareTo(b);
    }
}
