package app.util;

import io.realm.RealmMigration;

/**
 * The migration that RealmManager hands to the app's Realm configuration for schema changes.
 */
public class AppRealmMigration implements RealmMigration {
}
