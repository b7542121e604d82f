/*
 * Manages the user session against a remote authentication API: sign-up, sign-in with credentials
 * or a social provider, password change, profile update and refresh, token exchange and sign-out.
 * Each operation reads its inputs from a FormInput and makes blocking API calls through the
 * private runBlocking wrapper. Failures are mapped by the error handler and then by
 * toAuthException. Successful sign-ins end in saveSession, which validates the token and user,
 * notifies the listener, then stores both. "Signed in" always means the stored user passes
 * isValidUser, and the token subscription clears that user whenever an empty token is emitted.
 */
package com.seltatix.nomnomsdk.auth

import app.location.FormInput
import app.location.UserProfile
import app.auth.AuthApi
import app.auth.NetworkErrorMapper
import com.google.gson.Gson
import com.seltatix.nomnomsdk.networking.models.AuthToken
import com.seltatix.nomnomsdk.networking.models.DrabeLioChangePasswordRequest
import com.seltatix.nomnomsdk.networking.models.DrabeLioCreateUserRequest
import com.seltatix.nomnomsdk.networking.models.DrabeLioErrorRoot
import com.seltatix.nomnomsdk.networking.models.DrabeLioForgotPasswordRequest
import com.seltatix.nomnomsdk.networking.models.DrabeLioGetOrCreateProfileRequest
import com.seltatix.nomnomsdk.networking.models.DrabeLioSignInRequest
import com.seltatix.nomnomsdk.networking.models.DrabeLioUpdateUserRequest
import com.seltatix.nomnomsdk.networking.models.ProfileFieldAnswers
import com.seltatix.nomnomsdk.networking.models.Token
import com.seltatix.nomnomsdk.networking.models.TokenExchangeRequest
import errors.CurrentPasswordRequiredException
import errors.EmailRequiredException
import errors.FirstNameRequiredException
import errors.FormException
import errors.LastNameRequiredException
import errors.NewPasswordRequiredException
import fields.ProfileFieldAnswersProperty
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import core.holder.BirthdayAttribute
import core.holder.BooleanFlagHolder
import core.holder.BooleanValueHolder
import core.holder.CurrentPasswordInput
import core.holder.EmailProperty
import core.holder.EmptyResultHolder
import core.holder.EmptyStateHolder
import core.holder.EmptyValueHolder
import core.holder.FirstNameProperty
import core.holder.LastNameProperty
import core.holder.NewPasswordInput
import core.holder.NullValueHolder
import core.holder.PhoneProperty
import core.holder.ZipCodeAttribute
import com.seltatix.DrabeLioCoreSDK.Errors.DrabeLioException
import org.joda.time.LocalDate
import properties.find
import rx.Observable
import repository.Optional
import user.UserRepository
import retrofit2.HttpException

/**
 * Low level interaction with the DrabeLioSDK authentication Api.
 */
class DrabeLioAuthManager(
  private val drabeLioAuthenticationApi: AuthApi,
  private val tokenStorage: AuthTokenStorage,
  private val userStorage: UserTokenStorage,
  private val isValidUser: (DrabeLioUser) -> Boolean = { it.emailAddress.isNotEmpty() },
  private val userListener: UserListener = UserListener.NoOpUserListener,
  private val gson: Gson = Gson(),
  private val errorHandler: NetworkErrorMapper
) :
  app.auth.UserRepository {

  // Subscribed at construction. Any emitted token whose string is empty clears the stored user, so
  // isSignedIn and observe report signed out once the token is gone, for example after error codes
  // 100 or 101.
  private val tokenSubscription = tokenStorage.observe().subscribe {
    if (it.token.isEmpty()) {
      userStorage.clear()
    }
  }

  // Required fields are checked in this order: first name, last name, email, password. The first
  // missing one throws its FormException, which runBlocking's mapper and toAuthException then
  // handle.
  private fun createUser(userProperties: FormInput): UserProfile {
    try {
      return runBlocking {
        val fName: String? = userProperties.find(FirstNameProperty::class)
        fName ?: throw FirstNameRequiredException()
        val lName: String? = userProperties.find(LastNameProperty::class)
        lName ?: throw LastNameRequiredException()
        val email: String? = userProperties.find(EmailProperty::class)
        email ?: throw EmailRequiredException()
        val rawPassword: String? = userProperties.find(CurrentPasswordInput::class)
        rawPassword ?: throw CurrentPasswordRequiredException()
        val phone: String = userProperties.find(PhoneProperty::class)!!
        // An absent answers property becomes an empty ProfileFieldAnswers rather than null.
        val answers = userProperties.find(ProfileFieldAnswersProperty::class)
          ?: ProfileFieldAnswers()
        // The birthday is sent as Joda's LocalDate.toString, the yyyy-MM-dd form; for example, 17
        // May 1990 becomes "1990-05-17".
        val bd: LocalDate? = userProperties.find(BirthdayAttribute::class)
        val favoriteStore: String? = userProperties.find(FavoriteStoreUserProperty::class)
        val emailOptIn: Boolean? = userProperties.find(BooleanValueHolder::class)
        val locationServices: Boolean? = userProperties.find(EmptyResultHolder::class)
        val pushNotifications: Boolean? = userProperties.find(EmptyValueHolder::class)
        val receiveMarketingEmails: Boolean? = userProperties.find(EmptyStateHolder::class)
        val termsAndConditionsWereAccepted: Boolean? = userProperties.find(BooleanFlagHolder::class)
        val zip: String? = userProperties.find(ZipCodeAttribute::class)
        val registrationRequest = DrabeLioCreateUserRequest(
          firstName = fName,
          lastName = lName,
          email = email,
          birthday = bd?.toString(),
          favouriteLocationExtrefs = favoriteStore,
          password = rawPassword,
          phone = phone,
          emailOptIn = emailOptIn,
          pushOptIn = pushNotifications,
          termsAndConditions = termsAndConditionsWereAccepted,
          zipCode = zip,
          profileFieldAnswers = answers
        )
        val result = drabeLioAuthenticationApi.createUser(registrationRequest)
        val resultToken = result.authToken
        // An empty token aborts before saveSession, so nothing is stored and the listener is not
        // called.
        if (resultToken.token.isEmpty()) {
          throw DrabeLioException("No authToken in user response")
        }
        // saveSession's return value is the block's result, which createUser returns.
        saveSession(resultToken, result.profile)
      }
    } catch (t: Throwable) {
      throw t.toAuthException()
    }
  }

  // Every failure thrown inside the block goes through drabeLioErrorHandler.toException. This
  // includes the FormException subclasses thrown by field checks. Callers then pass the result
  // through toAuthException.
  private fun <T> runBlocking(block: suspend CoroutineScope.() -> T): T {
    return try {
      // Blocks the calling thread until the block finishes. Nested calls such as fetchUser run a
      // second blocking loop on the same thread.
      kotlinx.coroutines.runBlocking { block() }
    } catch (t: Throwable) {
      throw errorHandler.toException(t)
    }
  }

  private fun changePassword(userProperties: FormInput): UserProfile {
    try {
      val response = runBlocking {
        // The stored email is read up front because the follow-up sign-in needs it and the change
        // request does not carry it.
        val currentUser = userStorage.get()
        val currentEmail = currentUser.emailAddress
        val current: String? = userProperties.find(CurrentPasswordInput::class)
        current ?: throw CurrentPasswordRequiredException()
        val new: String? = userProperties.find(NewPasswordInput::class)
        new ?: throw NewPasswordRequiredException()
        // The new password fills both of the request's last two positions.
        drabeLioAuthenticationApi.changePassword(DrabeLioChangePasswordRequest(current, new, new))
        // Sign in again with the new credentials to get a fresh session.
        drabeLioAuthenticationApi.signIn(DrabeLioSignInRequest(password = new, email = currentEmail))
      }
      // If the change succeeds but the re-sign-in throws, saveSession is never reached and the
      // previously stored token and user stay in place.
      return saveSession(response.authToken, response.profile)
    } catch (t: Throwable) {
      throw t.toAuthException()
    }
  }

  override fun updateProfile(userProperties: FormInput): UserProfile {
    try {
      val currentUser = userStorage.get()
      runBlocking {
        val deferredProfile = coroutineScope {
          // The async child is awaited at once inside coroutineScope, so it runs like a sequential
          // call, and its failure propagates out of coroutineScope.
          val deferred = async {
            // When the input carries none of these properties, nothing is written and the server
            // profile is just fetched. For example, an input holding only NullValueHolder takes
            // this branch.
            if (!userProperties.has(EmailProperty::class) &&
              !userProperties.has(FirstNameProperty::class) &&
              !userProperties.has(LastNameProperty::class) &&
              !userProperties.has(BooleanValueHolder::class) &&
              !userProperties.has(BooleanFlagHolder::class) &&
              !userProperties.has(FavoriteStoreUserProperty::class) &&
              !userProperties.has(BirthdayAttribute::class) &&
              !userProperties.has(ZipCodeAttribute::class) &&
              !userProperties.has(EmptyResultHolder::class) &&
              !userProperties.has(EmptyValueHolder::class) &&
              !userProperties.has(EmptyStateHolder::class) &&
              !userProperties.has(PhoneProperty::class) &&
              !userProperties.has(ProfileFieldAnswersProperty::class)
            ) {
              drabeLioAuthenticationApi.getProfile()
            } else {
              // Email and names fall back to the stored user's values, and answers do too. The
              // other optional fields are sent as null when absent.
              val email: String = userProperties.find(EmailProperty::class)
                ?: currentUser.emailAddress
              val fName: String = userProperties.find(FirstNameProperty::class)
                ?: currentUser.firstName
              val lName: String = userProperties.find(LastNameProperty::class)
                ?: currentUser.lastName
              val phone: String? = userProperties.find(PhoneProperty::class)
              val profileFieldAnswers = userProperties.find(ProfileFieldAnswersProperty::class)
                ?: currentUser.profileFieldAnswers
              val favoriteStore: String? = userProperties.find(FavoriteStoreUserProperty::class)
              val bd: LocalDate? = userProperties.find(BirthdayAttribute::class)
              val emailOptIn: Boolean? = userProperties.find(BooleanValueHolder::class)
              val locationServices: Boolean? = userProperties.find(EmptyResultHolder::class)
              val pushNotifications: Boolean? = userProperties.find(EmptyValueHolder::class)
              val receiveMarketingEmails: Boolean? = userProperties.find(EmptyStateHolder::class)
              val termsAndConditionsWereAccepted: Boolean? =
                userProperties.find(BooleanFlagHolder::class)
              val zip: String? = userProperties.find(ZipCodeAttribute::class)
              val receiptsEnabled: Boolean? = userProperties.find(NullValueHolder::class)
              val updateRequest = DrabeLioUpdateUserRequest(
                email = email,
                firstName = fName,
                lastName = lName,
                birthday = bd?.toString(),
                favouriteLocationExtrefs = favoriteStore,
                phone = phone,
                emailOptIn = emailOptIn,
                pushOptIn = pushNotifications,
                termsAndConditions = termsAndConditionsWereAccepted,
                zipCode = zip,
                profileFieldAnswers = profileFieldAnswers
              )
              drabeLioAuthenticationApi.updateProfile(updateRequest)
            }
          }
          deferred.await()
        }
        // The returned profile is written with update rather than save, and the method then
        // returns whatever userStorage.get yields afterwards.
        userStorage.update(deferredProfile.profile)
      }
      return userStorage.get()
    } catch (t: Throwable) {
      throw t.toAuthException()
    }
  }

  ////
  // Common
  ///
  private fun saveSession(authToken: AuthToken, user: DrabeLioUser): DrabeLioUser {
    // Both checks run before any side effect, so a rejected response leaves the listener uncalled
    // and storage untouched.
    if (authToken.token.isEmpty()) {
      throw DrabeLioException("No authToken in user response")
    }
    if (!isValidUser(user)) {
      throw DrabeLioException("It is not valid user")
    }
    // The listener is called before anything is stored, so if it throws, neither the token nor the
    // user is saved.
    userListener.invoke(authToken.token, user)
    tokenStorage.save(authToken)
    userStorage.save(user)
    return userStorage.get()
  }

  // DrabeLioException and FormException pass through unchanged. Any other throwable is wrapped,
  // keeping its message and the original as cause.
  private fun Throwable.toAuthException(): Throwable {
    // HTTP errors are decoded from their JSON body. The error code decides whether the stored
    // token is dropped and which fields the resulting exception carries.
    return when (this) {
      is DrabeLioException -> this
      is FormException -> this
      is HttpException -> {
        // A missing response or error body leaves the stream null, and the result is the generic
        // "Unexpected Http Error".
        val errorBodyStream = response()?.errorBody()?.charStream()
        val responseErrorRoot =
          errorBodyStream?.let { gson.fromJson(it, DrabeLioErrorRoot::class.java) }
        if (responseErrorRoot != null) {
          when (responseErrorRoot.error?.errCode) {
            // Codes 100 and 101 clear the stored token, which also clears the stored user through
            // the token subscription. The message is fixed and the HTTP exception is not attached.
            100, 101 -> {
              // Invalid or missing auth token: drop the stored one.
              tokenStorage.clear()
              DrabeLioException(
                errorCode = responseErrorRoot.error!!.errCode,
                errorMessage = "Invalid auth token"
              )
            }

            // Code 200 keeps both the server's code and its message, with the HTTP exception as
            // cause.
            200 -> DrabeLioException(
              errorCode = responseErrorRoot.error!!.errCode,
              errorMessage = responseErrorRoot.error!!.message,
              throwable = this
            )

            else -> DrabeLioException(
              errorMessage = responseErrorRoot.error?.message,
              throwable = this
            )
          }
        } else {
          DrabeLioException("Unexpected Http Error", this)
        }
      }

      else -> DrabeLioException(errorMessage = this.message, throwable = this)
    }
  }

  // Failures here go through drabeLioErrorHandler but not through toAuthException.
  private fun fetchUser(): DrabeLioUser = runBlocking {
    // Only the profile part of the response is returned; callers decide how to store it.
    val deferredProfile = coroutineScope {
      val deferred = async {
        drabeLioAuthenticationApi.getProfile()
      }
      deferred.await()
    }
    deferredProfile.profile
  }

  private fun signInWithCredentials(userProperties: FormInput): UserProfile {
    try {
      val response = runBlocking {
        // The email check runs before the password check, so an input missing both reports
        // EmailRequiredException.
        val usernameOrEmail: String = (userProperties.find(EmailProperty::class)
          ?: throw EmailRequiredException())
        val password: String? = userProperties.find(CurrentPasswordInput::class)
        val oloBasketIdProperty: String? = userProperties.find(BasketIdUserProperty::class)
        drabeLioAuthenticationApi.signIn(
          DrabeLioSignInRequest(
            email = usernameOrEmail,
            password = password ?: throw CurrentPasswordRequiredException(),
            basketId = oloBasketIdProperty
          )
        )
      }
      // An empty token aborts before saveSession, so nothing is stored.
      if (response.authToken.token.isEmpty()) {
        throw DrabeLioException("Auth token is empty.")
      }
      return saveSession(response.authToken, response.profile)
    } catch (e: Throwable) {
      throw e.toAuthException()
    }
  }

  private fun signInSocial(userProperties: FormInput, isSignUp: Boolean): UserProfile {
    val oauthInfo: OauthSignInInfo? = userProperties.find(OauthSignInUserProperty::class)
    // This runs outside the try, so a missing OAuth property surfaces as a plain
    // IllegalStateException without either mapping step.
    checkNotNull(oauthInfo) { "Information for social sign in not provided" }
    try {
      val response = runBlocking {
        val oloBasketIdProperty: String? = userProperties.find(BasketIdUserProperty::class)
        val email: String? = userProperties.find(EmailProperty::class)
        val firstName: String? = userProperties.find(FirstNameProperty::class)
        val lastName: String? = userProperties.find(LastNameProperty::class)
        drabeLioAuthenticationApi.getOrCreateProfile(
          DrabeLioGetOrCreateProfileRequest(
            basketId = oloBasketIdProperty,
            email = email,
            firstName = firstName,
            lastName = lastName,
            providerToken = oauthInfo.userToken,
            provider = oauthInfo.provider.providerName
          )
        )
      }
      if (response.authToken.token.isEmpty()) {
        throw DrabeLioException("Auth token is empty.")
      }

      val user = response.profile
      // The flag is set before saveSession, so both the listener and the stored user see it.
      user.isFacebookUser = (oauthInfo.provider == SocialProvider.Facebook)
      val result = saveSession(response.authToken, user)

      return result
    } catch (e: Throwable) {
      throw e.toAuthException()
    }
  }

  ////
  // Api
  ////
  override fun signUp(userProperties: FormInput): UserProfile {
    // This precondition throws IllegalStateException directly. The presence of
    // OauthSignInUserProperty selects the social path, just as it does in signIn.
    check(!isSignedIn()) { "Trying to signUp while user already signed." }
    return if (userProperties.has(OauthSignInUserProperty::class)) {
      signInSocial(userProperties, true)
    } else {
      createUser(userProperties)
    }
  }

  override fun forgotPassword(userProperties: FormInput) {
    val currentEmail: String? = userProperties.find(EmailProperty::class)
    // The contract on isNullOrEmpty lets currentEmail be passed as non-null after this check.
    check(!currentEmail.isNullOrEmpty()) { "Email required for ForgotPasswordFlow." }

    try {
      runBlocking {
        // No session state is read or changed; only the request is sent.
        drabeLioAuthenticationApi.forgotPassword(DrabeLioForgotPasswordRequest(currentEmail))
      }
    } catch (e: Throwable) {
      throw e.toAuthException()
    }
  }

  override fun signIn(userProperties: FormInput): UserProfile {
    check(!isSignedIn()) { "Trying to signIn while user already signed." }
    return if (userProperties.has(OauthSignInUserProperty::class)) {
      signInSocial(userProperties, false)
    } else {
      signInWithCredentials(userProperties)
    }
  }

  // Uses the same isValidUser rule as isSignedIn, so a stored user with an empty email (under the
  // default rule) is emitted as None.
  override fun observe(): Observable<Optional<UserProfile>> =
    userStorage.observe().map {
      if (isValidUser(it)) {
        Optional.Success(it)
      } else {
        Optional.None
      }
    }

  // With the default isValidUser, this is true exactly when the stored user's email address is
  // non-empty.
  override fun isSignedIn(): Boolean = isValidUser(userStorage.get())

  override fun updateUser(userPropertiesToUpdate: FormInput): UserProfile {
    check(isSignedIn()) { "Trying to update user while use is not authorized." }
    // The presence of NewPasswordInput selects the password change, and any profile fields in the
    // same input are then ignored.
    return if (userPropertiesToUpdate.has(NewPasswordInput::class)) {
      changePassword(userPropertiesToUpdate)
    } else {
      updateProfile(userPropertiesToUpdate)
    }
  }

  // The token is returned to the caller and is not stored here.
  override fun fetchOloToken(): String = try {
    runBlocking {
      val result = drabeLioAuthenticationApi.getOloToken()
      result.oloToken
    }
  } catch (e: Throwable) {
    throw e.toAuthException()
  }

  override fun getCurrentUserOrNull(): UserProfile? {
    val currentUser = userStorage.get()
    if (isValidUser(currentUser)) {
      return currentUser
    }
    return null
  }

  override fun refreshUser(): UserProfile {
    return runBlocking {
      // This check runs inside the private runBlocking, so its IllegalStateException reaches the
      // caller after passing through drabeLioErrorHandler.toException.
      if (isSignedIn().not()) {
        throw IllegalStateException("Can not refresh user that is not logged in.")
      }

      // The returned token is not used.
      tokenStorage.get()

      try {
        // fetchUser runs its own nested blocking call inside this one.
        val user = fetchUser()
        userStorage.update(user)
        return@runBlocking userStorage.get()
      } catch (t: Throwable) {
        // Called for its side effects, e.g. clearing an invalid token.
        t.toAuthException()
        // The thrown DrabeLioException is itself inside the outer runBlocking, so it then passes
        // through errorHandler.toException before reaching the caller.
        throw DrabeLioException("Unexpected exception", t)
      }
    }
  }

  override fun exchangeTokens(tokens: Map<String, String>) {
    // Each map entry becomes one Token. For example, mapOf("x" to "abc") yields Token(provider =
    // "x", token = "abc").
    val tokenList = tokens.map { Token(provider = it.key, token = it.value) }
    try {
      // This calls the library runBlocking directly, so failures here skip drabeLioErrorHandler. The
      // fetchUser call inside still goes through the private wrapper.
      kotlinx.coroutines.runBlocking {
        val deferredResponse = coroutineScope {
          val deferred = async {
            drabeLioAuthenticationApi.exchangeToken(TokenExchangeRequest(tokenList))
          }
          deferred.await()
        }
        // The new token is stored before fetchUser. saveSession then validates and stores it again
        // together with the fetched user.
        tokenStorage.update(deferredResponse.authToken)
        val user = fetchUser()
        saveSession(authToken = deferredResponse.authToken, user = user)
      }
    } catch (t: Throwable) {
      // Called for its side effects, e.g. clearing an invalid token.
      t.toAuthException()
      // Every failure, including a rejected user in saveSession, reaches the caller as this
      // generic exception, with the original throwable as cause.
      throw DrabeLioException("Unexpected exception", t)
    }
  }

  override fun signOut() {
    // Signing out requires a valid stored user; otherwise an IllegalStateException is thrown
    // before anything is cleared.
    check(isSignedIn()) { "Trying to update user while use is not authorized." }
    try {
      // The user is cleared before the network call. The logout request is sent only when a token
      // exists, and any failure from it is ignored.
      userStorage.clear()
      if (tokenStorage.get().token.isNotEmpty()) {
        runBlocking {
          drabeLioAuthenticationApi.logout()
        }
      }
    } catch (t: Throwable) {
    } finally {
      // Runs whether or not logout succeeded, so the local token is always removed.
      tokenStorage.clear()
    }
  }
}
