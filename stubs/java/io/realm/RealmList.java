/*
 * Stand-in for Realm's io.realm.RealmList (see RealmObject): an unmanaged list, as Realm's own is
 * before it is stored.
 */
package io.realm;

import java.util.ArrayList;
import java.util.Arrays;

public class RealmList<E> extends ArrayList<E> {
    public RealmList() {
    }

    @SafeVarargs
    public RealmList(E... objects) {
        super(Arrays.asList(objects));
    }
}
