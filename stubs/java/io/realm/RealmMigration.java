/*
 * Stand-in for Realm's io.realm.RealmMigration (see RealmObject). The in-memory stand-in never
 * holds data of an older schema, so no migration is ever run.
 */
package io.realm;

public interface RealmMigration {
}
