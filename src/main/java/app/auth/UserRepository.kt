package app.auth

import account.Outcome
import app.location.UserProfile
import repository.Optional
import rx.Observable

/**
 * The signed-in user's repository as AppInitializer watches it: each change of the user comes as a
 * status, Success with the user while someone is signed in and Cancelled once nobody is.
 */
interface UserRepository : user.UserRepository {
    fun authStatusChanges(): Observable<Outcome<UserProfile>> = observe().map {
        if (it is Optional.Success) Outcome.Success(it.value) else Outcome.Cancelled
    }
}
