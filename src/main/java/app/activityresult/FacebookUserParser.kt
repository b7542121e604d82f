/*
 * Reads optional fields from a Graph profile JSONObject, where a missing key gives null, and
 * starts the SDK login for an Activity-backed ContextDelegate.
 */
package app.activityresult

import app.context.ActivityContextDelegate
import app.context.ContextDelegate
import app.location.GenderValue
import app.model.common.Gender

import com.facebook.login.LoginManager

import org.joda.time.LocalDate
import org.joda.time.format.DateTimeFormat

import org.json.JSONObject

internal object FacebookUserParser {
    fun optBirthday(object1: JSONObject, key: String): LocalDate? {
        val value: String? = getStringOrNull(object1, key)
        // Expects month/day/year, so "07/04/1990" becomes 1990-07-04; a value in another shape
        // makes LocalDate.parse throw.
        return if (null != value) LocalDate.parse(value, DateTimeFormat.forPattern("MM/dd/yyyy")) else null
    }

    fun optGender(object1: JSONObject, key: String): GenderValue? {
        val value: String? = getStringOrNull(object1, key)
        return if (null != value) parseGenderValue(value) else null
    }

    fun optString(object1: JSONObject, key: String): String? {
        return getStringOrNull(object1, key)
    }

    fun logInWithPermissions(
        activityResult: ContextDelegate,
        userSocialLogin: LoginManager,
        permissions: Collection<String>
    ) = logInInternal(activityResult, userSocialLogin, permissions)

    private fun parseGenderValue(value: String): GenderValue {
        // Matching is exact and case-sensitive: "Male" or any other value maps to Gender.UNKNOWN.
        return if ("male" == value) Gender.MALE else if ("female" == value) Gender.FEMALE else Gender.UNKNOWN
    }

    private fun getStringOrNull(object1: JSONObject, key: String): String? {
        // The has check turns an absent key into null instead of a JSONException from getString.
        return if (object1.has(key)) object1.getString(key) else null
    }

    private fun logInInternal(
        contextDelegate: ContextDelegate,
        facebookLogin: LoginManager,
        permissions: Collection<String>
    ) {
        // Only an ActivityContextDelegate can launch the login screen; any other delegate fails
        // with IllegalStateException from error().
        when (contextDelegate) {
            is ActivityContextDelegate -> facebookLogin.logInWithReadPermissions(contextDelegate.activity, permissions)
            else -> error("Not supported ContextDelegate $contextDelegate of type ${contextDelegate::class.java.simpleName}")
        }
    }
}
