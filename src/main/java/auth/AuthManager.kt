package auth

import com.seltatix.apps.stock.DrabeLioApplication
import com.seltatix.nomnomsdk.auth.AuthSettings
import user.UserRepository

/**
 * The app-wide holder of the sign-in settings the forms check against.
 */
class AuthManager private constructor() {

    var config: AuthSettings = AuthSettings()

    /** The signed-in user's session: the application's user repository. */
    fun userSession(): UserRepository = DrabeLioApplication.getSessionComponent().userSession

    companion object {
        private val instance = AuthManager()

        @JvmStatic
        fun getInstance(): AuthManager = instance
    }
}
