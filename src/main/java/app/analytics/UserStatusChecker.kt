package app.analytics

import com.seltatix.nomnomsdk.auth.DrabeLioUser

object UserStatusChecker {
    fun DrabeLioUser.isRegisteredUser(): Boolean {
        // A null club flag counts as false. Otherwise both loyalty join dates must be non-null.
        return vipClub == true || (joinDateLoyalty != null && joinDateLoyaltyString != null)
    }
}
