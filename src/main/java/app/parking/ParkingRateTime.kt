package app.parking

import android.os.Parcelable
import app.common.Weekday
import kotlinx.parcelize.Parcelize

/**
 * ParkingRate time
 *
 * @property days the weekdays in which this time is valid
 * @property fromHour the hour from which this time is valid
 * @property fromMinute the minute in the hour from which this time is valid
 * @property toHour the hour until which this time is valid
 * @property toMinute the minute in the hour until which this time is valid
 */
@Parcelize
class ParkingRateTime(
    val days: List<Weekday>?,
    val fromHour: Byte?,
    val fromMinute: Byte?,
    val toHour: Byte?,
    val toMinute: Byte?
): Parcelable {

    /**
     * Value equality over all five fields, since a plain class would otherwise compare by
     * identity. Keep the fields in step with hashCode.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as ParkingRateTime

        if (days != other.days) return false
        if (fromHour?.toInt() != other.fromHour?.toInt()) return false
        if (fromMinute?.toInt() != other.fromMinute?.toInt()) return false
        if (toHour?.toInt() != other.toHour?.toInt()) return false
        if (toMinute?.toInt() != other.toMinute?.toInt()) return false

        return true
    }

    override fun hashCode(): Int {
        // A null days list or a null byte adds 0, the same as a zero byte, so null and 0 share a
        // hash while equals still tells them apart.
        var result = days?.hashCode() ?: 0
        result = 31 * result + (fromHour?.toInt() ?: 0)
        result = 31 * result + (fromMinute?.toInt() ?: 0)
        result = 31 * result + (toHour?.toInt() ?: 0)
        result = 31 * result + (toMinute?.toInt() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ParkingRateTime(days=$days, fromHour=$fromHour, fromMinute=$fromMinute, toHour=$toHour, toMinute=$toMinute)"
    }
}
