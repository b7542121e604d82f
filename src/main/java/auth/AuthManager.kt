package auth

import com.seltatix.nomnomsdk.auth.AuthSettings

/**
 * The app-wide holder of the sign-in settings the forms check against.
 */
class AuthManager private constructor() {

    var config: AuthSettings = AuthSettings()

    companion object {
        private val instance = AuthManager()

        @JvmStatic
        fun getInstance(): AuthManager = instance
    }
}
