package app.analytics

import com.seltatix.nomnomsdk.auth.DrabeLioUser

object UserStatusChecker {
    fun isRegisteredUser(user: DrabeLioUser): Boolean {
        // A null club flag counts as false. Otherwise both loyalty join dates must be non-null.
        return user.vipClub == true || (user.joinDateLoyalty != null && user.joinDateLoyaltyString != null)
    }
}
