/*
 * Builds mParticle identity requests and switches push messaging and location reporting in the
 * mParticle and Iterable SDKs. The identity email is chosen in order: the signed-in user's email,
 * then a non-empty guest email, then none.
 */
package app.ui.tooltip

import android.location.Location
import app.analytics.TextFormatter
import app.data.AppInitializer
import app.location.UserProfile
import com.iterable.iterableapi.IterableApi
import com.mparticle.MParticle
import com.mparticle.identity.IdentityApiRequest

object MParticleHelper {
    @JvmStatic
    fun buildIdentityRequest(guestEmail: String): IdentityApiRequest {
        // When authenticated, the signed-in user's email is used and guestEmail is ignored.
        if (AppInitializer.getInstance().isAuthenticated) {
            val user: UserProfile = AppInitializer.getInstance().user
            return IdentityApiRequest.withEmptyUser()
                    .email(user.emailAddress)
                    .build()
        }
        return if (guestEmail.isNotEmpty()) {
            IdentityApiRequest.withEmptyUser()
                    .email(guestEmail)
                    .build()
        } else {
            // An empty guest email yields a request with no email set.
            IdentityApiRequest.withEmptyUser()
                    .build()
        }
    }

    /**
     * Disables push in both SDKs, while enablePushRegistration re-enables it only in mParticle.
     */
    fun clearPushRegistration() {
        MParticle.getInstance()?.Messaging()?.disablePushNotifications()
        IterableApi.getInstance().disablePush()
    }

    fun enablePushRegistration(firebaseSenderId: String) {
        MParticle.getInstance()?.Messaging()?.enablePushNotifications(firebaseSenderId)
    }

    /**
     * Rounds the caller's Location object in place, so the caller also sees the changed
     * coordinates.
     */
    fun setLocation(location: Location) {
        // Round the coordinates before handing the location to mParticle.
        location.latitude = TextFormatter.roundToTwoDecimals(location.latitude)
        location.longitude = TextFormatter.roundToTwoDecimals(location.longitude)
        MParticle.getInstance()?.setLocation(location)
    }
}
