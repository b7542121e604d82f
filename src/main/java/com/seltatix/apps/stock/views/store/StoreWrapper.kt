/*
 * Carries a Store through Parcelable navigation arguments by holding it in serialized Parcelable
 * form and deserializing it only when the store is first read.
 */
package com.seltatix.apps.stock.views.store

import android.os.Parcel
import android.os.Parcelable
import com.seltatix.DrabeLioCoreSDK.Models.Store
import app.parcel.ModelSerializer

/*
* Wraps a Store into a Parcelable for navigation arguments.
* The unwrapped model is deserialized once and reused.
* */
data class StoreWrapper(private val storeParcelable: Parcelable?) :
    Parcelable {

    /**
     * The store is not a constructor property, so it is neither written to a parcel nor part of
     * the data-class equality. A copy recreated by CREATOR deserializes it again on first access.
     */
    val store: Store by lazy {
        unwrapStore(this)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Only the serialized form is written, and createFromParcel reads exactly that one value
        // back.
        dest.writeParcelable(storeParcelable, flags)
    }

    companion object {
        fun wrap(store: Store): StoreWrapper {
            return StoreWrapper(ModelSerializer.serialize(store))
        }

        private fun unwrapStore(storeCategoryWrapper: StoreWrapper): Store {
            return ModelSerializer.deserialize<Store>(storeCategoryWrapper.storeParcelable)
        }


        @JvmField
        val CREATOR: Parcelable.Creator<StoreWrapper> =
            object : Parcelable.Creator<StoreWrapper> {
                override fun createFromParcel(parcel: Parcel): StoreWrapper {
                    // This class's class loader is used so that the nested Parcelable's class can
                    // be resolved when reading.
                    return StoreWrapper(
                        parcel.readParcelable<Parcelable?>(StoreWrapper::class.java.classLoader)
                    )
                }

                override fun newArray(i: Int): Array<StoreWrapper?> {
                    return arrayOfNulls(i)
                }
            }
    }
}
