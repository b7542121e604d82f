package app.firebase

import android.os.Bundle
import android.os.Parcelable

/**
 * Collects an analytics event's parameters; build() hands them over as a Bundle.
 */
class BundleBuilder {
    private val bundle = Bundle()

    fun putString(key: String, value: String?) = bundle.putString(key, value)

    fun putDouble(key: String, value: Double) = bundle.putDouble(key, value)

    fun putLong(key: String, value: Long) = bundle.putLong(key, value)

    fun putBundleArray(key: String, value: Array<out Parcelable>) = bundle.putParcelableArray(key, value)

    fun build(): Bundle = Bundle(bundle)
}
