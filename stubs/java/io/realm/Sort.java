/*
 * Stand-in for Realm's io.realm.Sort (see RealmObject): the order RealmResults.sort puts the
 * objects in.
 */
package io.realm;

public enum Sort {
    ASCENDING,
    DESCENDING
}
