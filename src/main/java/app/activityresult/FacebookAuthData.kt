/*
 * Holds the access token string plus optional profile fields, which stay null unless a profile was
 * loaded.
 */
package app.activityresult

import app.location.GenderValue

import org.joda.time.LocalDate

internal data class FacebookAuthData(
    val token: String,
    val email: String? = null,
    val birthday: LocalDate? = null,
    val gender: GenderValue? = null,
    val firstName: String? = null,
    val lastName: String? = null,
    val id: String? = null
)
