/*
 * Stand-in for Realm's io.realm.RealmQuery (see RealmObject): the stored objects of one class,
 * narrowed by the conditions added to it.
 */
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class RealmQuery<E extends RealmObject> {
    private final List<RealmObject> objects;
    private final Class<E> type;
    private final List<Field> fields = new ArrayList<>();
    private final List<Object> values = new ArrayList<>();

    RealmQuery(List<RealmObject> objects, Class<E> type) {
        this.objects = objects;
        this.type = type;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return condition(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Long value) {
        return condition(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Boolean value) {
        return condition(fieldName, value);
    }

    /** Keeps the objects whose field holds the value; a field the class lacks is refused, as in Realm. */
    private RealmQuery<E> condition(String fieldName, Object value) {
        fields.add(fieldOf(type, fieldName));
        values.add(value);
        return this;
    }

    static Field fieldOf(Class<?> type, String fieldName) {
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            try {
                return c.getDeclaredField(fieldName);
            } catch (NoSuchFieldException e) {
                // looked up in the superclass next
            }
        }
        throw new IllegalArgumentException("Invalid query: field '" + fieldName + "' not found in class '" + type.getSimpleName() + "'.");
    }

    static Object valueOf(Object object, Field field) {
        try {
            field.setAccessible(true);
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private boolean matches(RealmObject object) {
        if (!type.isInstance(object)) {
            return false;
        }
        for (int i = 0; i < fields.size(); i++) {
            // Values are compared with equals on the boxed field value, so a Long never matches an
            // int field here, while Realm compares any integer field with a Long.
            if (!Objects.equals(valueOf(object, fields.get(i)), values.get(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * These results are a snapshot taken at the call, unlike Realm's live results, which follow
     * later changes to the store.
     */
    public RealmResults<E> findAll() {
        RealmResults<E> results = new RealmResults<>(objects);
        synchronized (Realm.class) {
            for (RealmObject object : objects) {
                if (matches(object)) {
                    results.add(type.cast(object));
                }
            }
        }
        return results;
    }

    /** The first stored object that matches, or null. */
    public E findFirst() {
        synchronized (Realm.class) {
            for (RealmObject object : objects) {
                if (matches(object)) {
                    return type.cast(object);
                }
            }
        }
        return null;
    }
}
