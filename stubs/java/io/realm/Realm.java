/*
 * Stand-in for Realm's io.realm.Realm (see RealmObject): each configuration has one in-memory
 * store of the objects put in it, kept for the life of the process.
 */
package io.realm;

import android.content.Context;

import io.realm.annotations.PrimaryKey;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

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

    public static Realm getDefaultInstance() {
        return getInstance(getDefaultConfiguration());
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

    /** Changes are kept as they are made, so a transaction only marks where they begin and end. */
    public void beginTransaction() {
    }

    public void commitTransaction() {
    }

    /** Removes every stored object of this realm. */
    public void deleteAll() {
        synchronized (Realm.class) {
            objects.clear();
        }
    }

    /** Stores the object as it is. */
    public void insert(RealmObject object) {
        synchronized (Realm.class) {
            objects.add(object);
        }
    }

    public void insert(Collection<? extends RealmObject> objects) {
        for (RealmObject object : objects) {
            insert(object);
        }
    }

    /** Stores the object in place of a stored one of its class with the same primary key. */
    public void insertOrUpdate(RealmObject object) {
        synchronized (Realm.class) {
            Field key = primaryKey(object.getClass());
            if (key != null) {
                Object value = RealmQuery.valueOf(object, key);
                objects.removeIf(stored -> stored.getClass() == object.getClass()
                        && Objects.equals(RealmQuery.valueOf(stored, key), value));
            }
            objects.add(object);
        }
    }

    /** Stores the object and hands back the stored copy, which here is the object itself. */
    public <E extends RealmObject> E copyToRealm(E object) {
        insert(object);
        return object;
    }

    private static Field primaryKey(Class<?> type) {
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (field.isAnnotationPresent(PrimaryKey.class)) {
                    return field;
                }
            }
        }
        return null;
    }

    /** The stored objects of one class. */
    public <E extends RealmObject> RealmQuery<E> where(Class<E> type) {
        return new RealmQuery<>(objects, type);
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
