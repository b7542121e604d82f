/*
 * Parcelable copy of an Address2, so any address implementation can be stored in a Bundle.
 */
package app.waitlist2

import android.os.Parcelable
import app.location.Address2
import kotlinx.parcelize.Parcelize

@Parcelize
data class WaitListAddress(
    override val city: String,
    override val state: String,
    override val street: String,
    override val zipCode: String
) : Address2, Parcelable {

    /**
     * Copies all four fields from any Address2, so the copy is parcelable even if the source is
     * not.
     */
    constructor(address: Address2) : this(
        address.city,
        address.state,
        address.street,
        address.zipCode
    )

}
