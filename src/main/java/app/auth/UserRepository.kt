package app.auth

import account.AddPaymentMethodOutcome
import app.location.UserProfile
import repository.Optional
import rx.Observable

/**
 * The signed-in user's repository as AppInitializer watches it: each change of the user comes as a
 * status, Success with the user while someone is signed in and Cancelled once nobody is.
 */
interface UserRepository : user.UserRepository {
    fun authStatusChanges(): Observable<AddPaymentMethodOutcome<UserProfile>> = observe().map {
        if (it is Optional.Success) AddPaymentMethodOutcome.Success(it.value) else AddPaymentMethodOutcome.Cancelled
    }
}
