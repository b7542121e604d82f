package app.analytics

import com.seltatix.nomnomsdk.auth.DrabeLioUser

object UserStatusChecker {
    fun DrabeLioUser.isRegisteredUser(): Boolean {
        // A null from i() counts as false. Otherwise c() and j() must both be non-null.
        return i() == true || (c() != null && j() != null)
    }
}
