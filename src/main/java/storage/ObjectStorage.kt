package storage

import android.content.Context
import com.google.gson.GsonBuilder
import com.seltatix.nomnomsdk.auth.LocalDateConverter
import rx.Observable
import rx.subjects.BehaviorSubject

/**
 * Keeps one object of type T as JSON in the app's private preferences under key; get() gives
 * defaultValue while nothing is stored. observe() gives the current value, then every change.
 */
open class ObjectStorage<T : Any>(
    context: Context,
    private val key: String,
    private val type: Class<T>,
    private val defaultValue: T,
) {
    private val preferences = context.getSharedPreferences(key, Context.MODE_PRIVATE)
    private val gson = GsonBuilder().registerTypeAdapter(LocalDateConverter.type, LocalDateConverter()).create()
    private val changes: BehaviorSubject<T> = BehaviorSubject.create(get())

    fun get(): T =
        preferences.getString(key, null)?.let { gson.fromJson(it, type) } ?: defaultValue

    fun save(value: T) {
        preferences.edit().putString(key, gson.toJson(value)).commit()
        changes.onNext(value)
    }

    fun update(value: T) = save(value)

    fun clear() {
        preferences.edit().remove(key).commit()
        changes.onNext(defaultValue)
    }

    fun observe(): Observable<T> = changes.asObservable()
}
