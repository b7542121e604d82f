/*
 * Configures and opens the app's Realm database. init stores the context and user key, then
 * openRealm sets a default configuration at schema version 60 with AppRealmMigration. If that
 * fails, it falls back to a configuration that deletes the database whenever migration is needed.
 * exportRealm writes a copy of the default database to the external cache directory.
 */
package app.util;

import android.content.Context;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import java.io.File;

import logging.Logger;

public class RealmManager {

    private static int schemaVersion = 60;
    public static String userKey = "";
    public static Context context;
    /**
     * init must run before exportRealm, which relies on the stored context and the default
     * configuration set here.
     */
    public static void init(Context inContext, String uKey) {
        context = inContext;
        userKey = uKey;
        openRealm();
    }


    private static void openRealm() {
        RealmConfiguration config;
        try {
            Realm.init(context);
            config = new RealmConfiguration.Builder().schemaVersion(schemaVersion).migration(new AppRealmMigration()).build();
            Realm.setDefaultConfiguration(config);
            // Opening an instance here makes a migration failure show up now, inside the try,
            // instead of on first use.
            Realm.getInstance(config);
        }catch (Exception e){
            Logger.logException(e);
            // In the fallback, stored data is discarded whenever the schema no longer matches,
            // instead of migrated.
            config = new RealmConfiguration.Builder().schemaVersion(schemaVersion).deleteRealmIfMigrationNeeded().build();
            Realm.setDefaultConfiguration(config);
            Realm.getInstance(config);
        }
    }

    public File exportRealm() {

        Realm r = Realm.getInstance(Realm.getDefaultConfiguration());

        File file = new File(context.getExternalCacheDir(), "export.realm");
        // Realm's writeCopyTo will not overwrite an existing file, so the old export must go
        // first.
        file.delete(); // Removes any previous export

        try {
            r.writeCopyTo(file); // Copies the Realm file to the new location
        } finally {
            // Closing in finally releases the instance even when the copy throws.
            r.close();
        }

        return file;
    }
}
