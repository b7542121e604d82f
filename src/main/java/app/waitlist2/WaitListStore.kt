/*
 * Parcelable copy of a Store2 that keeps its address, id, coordinates and name.
 */
package app.waitlist2

import android.os.Parcelable
import app.location.Store2
import kotlinx.parcelize.Parcelize

@Parcelize
data class WaitListStore(
    override val address: WaitListAddress,
    override val id: String,
    override val latitude: Double,
    override val longitude: Double,
    override val name: String
) : Store2, Parcelable {

    /**
     * Wraps the nested address in WaitListAddress first, because the address property here must be
     * that parcelable type.
     */
    constructor(store: Store2) : this(
        WaitListAddress(store.address),
        store.id,
        store.latitude,
        store.longitude,
        store.name
    )

}
