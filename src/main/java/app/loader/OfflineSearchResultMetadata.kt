/*
 * Wraps a core search ResultMetadata and converts its photos, hours, parking, directions, EV and
 * facility data into app-side forms once, at construction, through mapping extension functions.
 * The wrapper is Parcelable but writes only coreMetadata, as one Serializable. ParcelCreator
 * rebuilds the wrapper from that object, so every mapped field is recomputed on read rather than
 * stored. Equality and hashing also look only at coreMetadata, while toString prints the mapped
 * fields.
 */
package app.loader

import android.os.Parcel
import android.os.Parcelable
import app.sync2.mapOpenHours
import com.mapbox.search.internal.bindgen.ResultMetadata
import mapping.mapDisplayText
import mapping.mapEvMetadata
import mapping.mapFacility
import mapping.mapParkingType
import mapping.mapPhoto
import parking.mapParkingInfo

class OfflineSearchResultMetadata(
    private val coreMetadata: ResultMetadata
): Parcelable {
    /**
     * Fields built with ?. stay null when the core value is null, and their mappers run only for
     * non-null values.
     */
    private val extraData: Map<String, String> = coreMetadata.data
    private val website: String? = coreMetadata.website
    private val primaryPhotos = coreMetadata.primaryPhoto?.map { it.mapPhoto() }
    private val otherPhotos = coreMetadata.otherPhoto?.map { it.mapPhoto() }
    private val openHours = coreMetadata.openHours?.mapOpenHours()
    private val parkingAvailable: Boolean? = coreMetadata.parkingAvailable
    private val parkingType: String? = coreMetadata.parkingType?.mapParkingType()
    private val directions = coreMetadata.directions?.map { it.mapDisplayText() }
    private val streetParking: Boolean? = coreMetadata.streetParking
    private val evMetadata = coreMetadata.evMetadata?.mapEvMetadata()
    private val facilities = coreMetadata.facilities?.map { it.mapFacility() }
    private val timezone: String? = coreMetadata.timezone
    private val lastUpdated: String? = coreMetadata.lastUpdated
    private val parkingInfo = coreMetadata.parkingInfo?.mapParkingInfo()

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as OfflineSearchResultMetadata

        // Two wrappers are equal exactly when their core metadata is equal; the mapped fields
        // derive from it and are not compared.
        if (coreMetadata != other.coreMetadata) return false

        return true
    }

    override fun hashCode(): Int {
        return coreMetadata.hashCode()
    }

    override fun toString(): String {
        return "OfflineSearchResultMetadata(" +
                "extraData=$extraData, " +
                "website=$website, " +
                "primaryPhotos=$primaryPhotos, " +
                "otherPhotos=$otherPhotos, " +
                "openHours=$openHours, " +
                "parkingAvailable=$parkingAvailable, " +
                "parkingType=$parkingType, " +
                "directions=$directions, " +
                "streetParking=$streetParking, " +
                "evMetadata=$evMetadata, " +
                "facilities=$facilities, " +
                "timezone=$timezone, " +
                "lastUpdated=$lastUpdated, " +
                "parkingInfo=$parkingInfo)"
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The flags argument is ignored, and this single writeSerializable must stay paired with
        // the single readSerializable in ParcelCreator.
        out.writeSerializable(coreMetadata)
    }

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<OfflineSearchResultMetadata> = ParcelCreator()
    }

    class ParcelCreator : Parcelable.Creator<OfflineSearchResultMetadata> {
        override fun createFromParcel(parcel: Parcel): OfflineSearchResultMetadata {
            return OfflineSearchResultMetadata(parcel.readSerializable() as ResultMetadata)
        }

        override fun newArray(size: Int): Array<OfflineSearchResultMetadata?> {
            return arrayOfNulls(size)
        }
    }
}
