/*
 * Stand-in for Realm's io.realm.RealmObject (Realm Java is an Android-only native database, not
 * loadable under Robolectric; see the README). A record here is a plain object kept in memory.
 */
package io.realm;

public abstract class RealmObject {
}
