/*
 * These tests run DrabeLioAuthManager against RecordingAuthApi with real AuthTokenStorage and
 * UserTokenStorage on the Robolectric application context, so tokens written by the manager can be
 * read back. Forms go in as SubmittedForm lists of typed properties. Each test then checks both
 * the requests that reached the API and the state left in storage or on the manager. Manager calls
 * are made directly from test code and their effects are asserted on the next line.
 */
package com.seltatix.nomnomsdk.auth

import android.content.Context
import app.auth.AuthApi
import app.auth.NetworkErrorMapper
import com.seltatix.DrabeLioCoreSDK.Errors.DrabeLioException
import com.seltatix.nomnomsdk.networking.models.AuthToken
import com.seltatix.nomnomsdk.networking.models.DrabeLioChangePasswordRequest
import com.seltatix.nomnomsdk.networking.models.DrabeLioCreateUserRequest
import com.seltatix.nomnomsdk.networking.models.DrabeLioForgotPasswordRequest
import com.seltatix.nomnomsdk.networking.models.DrabeLioGetOrCreateProfileRequest
import com.seltatix.nomnomsdk.networking.models.DrabeLioOloTokenResponse
import com.seltatix.nomnomsdk.networking.models.DrabeLioSignInRequest
import com.seltatix.nomnomsdk.networking.models.DrabeLioSignInResponse
import com.seltatix.nomnomsdk.networking.models.DrabeLioUpdateUserRequest
import com.seltatix.nomnomsdk.networking.models.TokenExchangeRequest
import com.seltatix.nomnomsdk.networking.models.TokenExchangeResponse
import core.holder.CurrentPasswordInput
import core.holder.EmailProperty
import core.holder.FirstNameProperty
import core.holder.LastNameProperty
import core.holder.NewPasswordInput
import core.holder.SubmittedForm
import core.holder.PhoneProperty
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.Response

@RunWith(RobolectricTestRunner::class)
class DrabeLioAuthManagerTest {

    /** Answers sign-in with a session for the given credentials and records what it was sent. */
    private class RecordingAuthApi : AuthApi {
        /**
         * signIns and passwordChanges keep every request in call order; created holds only the
         * last create request and stays null until createUser runs.
         */
        val signIns = mutableListOf<DrabeLioSignInRequest>()
        val passwordChanges = mutableListOf<DrabeLioChangePasswordRequest>()
        var created: DrabeLioCreateUserRequest? = null

        private fun session(email: String) =
            DrabeLioSignInResponse(AuthToken(token = "token-$email"), DrabeLioUser(userId = "7", emailAddress = email))

        /**
         * Each sign-in is appended, so single() in a test fails if the manager signed in more than
         * once.
         */
        override suspend fun signIn(request: DrabeLioSignInRequest): DrabeLioSignInResponse {
            signIns += request
            return session(request.email)
        }

        override suspend fun changePassword(request: DrabeLioChangePasswordRequest): Response<Unit> {
            passwordChanges += request
            return Response.success(Unit)
        }

        override suspend fun createUser(request: DrabeLioCreateUserRequest): DrabeLioSignInResponse {
            created = request
            return session(request.email)
        }

        /**
         * Endpoints these tests do not use throw, so any unexpected call fails the test; logout
         * succeeds, and forgotPassword does nothing.
         */
        override suspend fun exchangeToken(request: TokenExchangeRequest): TokenExchangeResponse = throw UnsupportedOperationException()
        override suspend fun getProfile(): DrabeLioSignInResponse = throw UnsupportedOperationException()
        override suspend fun getOloToken(): DrabeLioOloTokenResponse = throw UnsupportedOperationException()
        override suspend fun logout(): Response<Unit> = Response.success(Unit)
        override suspend fun updateProfile(request: DrabeLioUpdateUserRequest): DrabeLioSignInResponse = throw UnsupportedOperationException()
        override suspend fun getOrCreateProfile(request: DrabeLioGetOrCreateProfileRequest): DrabeLioSignInResponse = throw UnsupportedOperationException()
        override suspend fun forgotPassword(drabeLioForgotPasswordRequest: DrabeLioForgotPasswordRequest) = Unit
    }

    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * JUnit builds a new test instance for each test method, so every test starts with an empty
     * RecordingAuthApi and a new manager.
     */
    private val api = RecordingAuthApi()
    private val tokens = AuthTokenStorage(context)
    private val manager = DrabeLioAuthManager(api, tokens, UserTokenStorage(context), errorHandler = object : NetworkErrorMapper() {})

    /**
     * Returns the DrabeLioException the block throws; any other exception propagates. If the block
     * returns normally, fail ends the test, and the throw after it is there only because the
     * function must not end without a value.
     */
    private fun failure(block: () -> Unit): DrabeLioException {
        try {
            block()
        } catch (e: DrabeLioException) {
            return e
        }
        fail("no DrabeLioException")
        throw AssertionError()
    }

    @Test
    fun `signing in sends the credentials and keeps the session`() {
        manager.signIn(SubmittedForm(listOf(EmailProperty("ann@example.com"), CurrentPasswordInput("Secret123"))))

        // single() also checks that signing in sent exactly one request.
        assertEquals("Secret123", api.signIns.single().password)
        assertTrue(manager.isSignedIn())
        assertEquals("ann@example.com", manager.getCurrentUserOrNull()?.emailAddress)
        assertEquals("token-ann@example.com", tokens.get().token)
    }

    @Test
    fun `a password change needs the current password and signs in again with the new one`() {
        manager.signIn(SubmittedForm(listOf(EmailProperty("ann@example.com"), CurrentPasswordInput("Secret123"))))

        // A new password without the current one is refused with this message before
        // changePassword is ever called.
        val missing = failure { manager.updateUser(SubmittedForm(listOf(NewPasswordInput("Better456")))) }
        assertEquals("Password is required.", missing.message)
        assertTrue(api.passwordChanges.isEmpty())

        manager.updateUser(SubmittedForm(listOf(CurrentPasswordInput("Secret123"), NewPasswordInput("Better456"))))
        // The change request carries the current password followed by the new one twice.
        assertEquals(DrabeLioChangePasswordRequest("Secret123", "Better456", "Better456"), api.passwordChanges.single())
        // last() is the sign-in made after the change, the second one in the list, and it must use
        // the new password.
        assertEquals("Better456", api.signIns.last().password)
    }

    @Test
    fun `signing out clears the token even when the logout request fails`() {
        // Delegating to api keeps the recording behaviour for every endpoint except logout, which
        // throws an IOException.
        val offline = DrabeLioAuthManager(object : AuthApi by api {
            override suspend fun logout(): Response<Unit> = throw java.io.IOException("offline")
        }, tokens, UserTokenStorage(context), errorHandler = object : NetworkErrorMapper() {})
        offline.signIn(SubmittedForm(listOf(EmailProperty("ann@example.com"), CurrentPasswordInput("Secret123"))))

        // signOut must return normally despite the failing logout, and the token must then read
        // back as an empty string.
        offline.signOut()

        assertEquals("", tokens.get().token)
    }

    @Test
    fun `signing up without a password sends nothing`() {
        val form = SubmittedForm(listOf(FirstNameProperty("Ann"), LastNameProperty("Lee"),
            EmailProperty("ann@example.com"), PhoneProperty("5551234567")))

        // The form has names, email and phone but no password field; the manager refuses it, and
        // created staying null shows that createUser was never called.
        assertEquals("Password is required.", failure { manager.signUp(form) }.message)
        assertEquals(null, api.created)
    }
}
