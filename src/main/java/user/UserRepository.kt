package user

import account.Outcome
import app.location.FormInput
import app.location.UserProfile
import common.Resource
import repository.Optional
import rx.Observable

/**
 * The signed-in user: sign up, sign in and out, profile updates and the user stream.
 * com.seltatix.nomnomsdk.auth.DrabeLioAuthManager implements the abstract members; the others are
 * the names that screens use for the same operations.
 */
interface UserRepository {

    fun signUp(userProperties: FormInput): UserProfile

    fun forgotPassword(userProperties: FormInput)

    fun signIn(userProperties: FormInput): UserProfile

    /** Emits the cached user each time it changes; Optional.None while no valid user is signed in. */
    fun observe(): Observable<Optional<UserProfile>>

    fun isSignedIn(): Boolean

    fun updateUser(userPropertiesToUpdate: FormInput): UserProfile

    fun fetchOloToken(): String

    fun getCurrentUserOrNull(): UserProfile?

    fun refreshUser(): UserProfile

    fun exchangeTokens(tokens: Map<String, String>)

    fun signOut()

    fun isLoggedIn(): Boolean = isSignedIn()

    fun currentUser(): UserProfile? = getCurrentUserOrNull()

    fun getCurrentUser(): UserProfile? = getCurrentUserOrNull()

    fun getUser(): UserProfile? = getCurrentUserOrNull()

    fun getUserProfile(): UserProfile? = getCurrentUserOrNull()

    fun getAccountInfo(): UserProfile? = getCurrentUserOrNull()

    fun currentAccount(): UserProfile? = getCurrentUserOrNull()

    val customer: UserProfile? get() = getCurrentUserOrNull()

    val customerAccount: UserProfile? get() = getCurrentUserOrNull()

    /** The user stream as screens read it: Success with the user, or Empty while signed out. */
    fun observeUser(): Observable<Resource<UserProfile>> =
        observe().map { if (it is Optional.Success) Resource.Success(it.value) else Resource.Empty }

    fun observeAccount(): Observable<Resource<UserProfile>> = observeUser()

    /** The user stream as the dashboard, promo and waitlist view models read it. */
    fun observeUserState(): Observable<Outcome<UserProfile>> =
        observe().map { if (it is Optional.Success) Outcome.Success(it.value) else Outcome.Cancelled }

    fun userUpdates(): Observable<Resource<UserProfile>> = observeUser()

    fun saveUserProperties(userProperties: FormInput): UserProfile = updateUser(userProperties)

    fun updateProfile(userProperties: FormInput): UserProfile = updateUser(userProperties)

    /** The forgot-password form: sends a reset link to the form's e-mail. */
    fun saveEmail(userProperties: FormInput) = forgotPassword(userProperties)

    fun saveCustomer(userProperties: FormInput): UserProfile = updateUser(userProperties)

    fun getToken(): String? = fetchOloToken()

    fun saveTokens(tokens: Map<String, String>) = exchangeTokens(tokens)

    /** A card can be saved for later only on a signed-in user's account. */
    fun isSaveCardEnabled(): Boolean = isSignedIn()
}
