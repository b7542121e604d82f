/*
 * Abstract RealmObject base that declares no fields or methods of its own.
 */
package app.order.data;

import io.realm.RealmObject;

public abstract class BaseSettingsRecord extends RealmObject {
}
