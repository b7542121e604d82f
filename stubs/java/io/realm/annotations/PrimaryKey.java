/*
 * Stand-in for Realm's io.realm.annotations.PrimaryKey (see io.realm.RealmObject): marks the field
 * by which Realm.insertOrUpdate finds the stored object to replace.
 */
package io.realm.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface PrimaryKey {
}
