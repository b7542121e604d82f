/*
 * Stand-in for Realm's io.realm.Realm (see RealmObject): each configuration has one in-memory
 * store of the objects put in it, kept for the life of the process.
 */
package io.realm;

import android.content.Context;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

public class Realm {
    private static final Map<RealmConfiguration, List<RealmObject>> stores = new IdentityHashMap<>();
    private static Context applicationContext;
    private static RealmConfiguration defaultConfiguration;

    private final List<RealmObject> objects;
    private boolean closed;

    private Realm(List<RealmObject> objects) {
        this.objects = objects;
    }

    public static synchronized void init(Context context) {
        applicationContext = context.getApplicationContext();
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        defaultConfiguration = configuration;
    }

    public static synchronized RealmConfiguration getDefaultConfiguration() {
        return defaultConfiguration;
    }

    public static synchronized Realm getInstance(RealmConfiguration configuration) {
        if (applicationContext == null) {
            throw new IllegalStateException("Call Realm.init(Context) before using Realm");
        }
        List<RealmObject> objects = stores.get(configuration);
        if (objects == null) {
            objects = new ArrayList<>();
            stores.put(configuration, objects);
        }
        return new Realm(objects);
    }

    /** Writes one line per stored object to the file. */
    public void writeCopyTo(File destination) {
        if (closed) {
            throw new IllegalStateException("This Realm instance has already been closed");
        }
        try (FileWriter writer = new FileWriter(destination)) {
            synchronized (Realm.class) {
                for (RealmObject object : objects) {
                    writer.write(object.toString());
                    writer.write('\n');
                }
            }
        } catch (IOException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public void close() {
        closed = true;
    }
}
