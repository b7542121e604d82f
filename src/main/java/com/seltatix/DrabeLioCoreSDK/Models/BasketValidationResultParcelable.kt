/*
 * Carries a BasketValidationResult across an Android Parcel, moving only its readytime string,
 * which InjectionUtil reads and writes reflectively. Each record is an int identity key, followed
 * by the string only the first time that key appears. Each writeToParcel and createFromParcel
 * starts a fresh IdentityCollection, so every pass numbers its objects on its own.
 */
package com.seltatix.DrabeLioCoreSDK.Models

import android.os.Parcel
import android.os.Parcelable
import org.parceler.IdentityCollection
import org.parceler.InjectionUtil
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

// Parcelable wrapper for BasketValidationResult; an identity map keeps shared references intact.
open class `BasketValidationResult$$Parcelable`(private var basketValidationResult: BasketValidationResult?) :
    Parcelable, ParcelWrapper<BasketValidationResult>
{
    override fun describeContents(): Int
    {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int)
    {
        write(basketValidationResult, parcel, flags, IdentityCollection())
    }

    override fun getParcel(): BasketValidationResult?
    {
        return basketValidationResult
    }

    companion object
    {
        @JvmField val CREATOR: Parcelable.Creator<`BasketValidationResult$$Parcelable`> =
            object : Parcelable.Creator<`BasketValidationResult$$Parcelable`>
        {
            override fun createFromParcel(parcel: Parcel): `BasketValidationResult$$Parcelable`
            {
                return `BasketValidationResult$$Parcelable`(read(parcel, IdentityCollection()))
            }

            override fun newArray(size: Int): Array<`BasketValidationResult$$Parcelable`?>
            {
                return arrayOfNulls(size)
            }
        }

        @JvmStatic
        fun read(parcel: Parcel, identityMap: IdentityCollection): BasketValidationResult?
        {
            // The identity key always comes first, matching the order in which write emits it.
            val identity = parcel.readInt()
            if (identityMap.containsKey(identity))
            {
                // A reserved key means that object is still being built, so a reference back to it
                // is a loop that cannot be resolved.
                if (identityMap.isReserved(identity))
                {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                }
                return identityMap.get(identity) as BasketValidationResult?
            }
            // The reservation is stored before the field is read, so a nested read of this same
            // object is caught as a loop above.
            val reservation = identityMap.reserve()
            val result = BasketValidationResult()
            identityMap.put(reservation, result)
            InjectionUtil.setField(BasketValidationResult::class.java, result, "readytime", parcel.readString())
            identityMap.put(identity, result)
            return result
        }

        @JvmStatic
        fun write(result: BasketValidationResult?, parcel: Parcel, flags: Int, identityMap: IdentityCollection)
        {
            val key = identityMap.getKey(result)
            // A key of -1 means the object has not been written yet; a repeat of the same result
            // is written as its key alone.
            if (key != -1)
            {
                parcel.writeInt(key)
                return
            }
            parcel.writeInt(identityMap.put(result))
            parcel.writeString(InjectionUtil.getField(String::class.java, BasketValidationResult::class.java, result, "readytime"))
        }
    }
}
