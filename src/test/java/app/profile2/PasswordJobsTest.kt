package app.profile2

import android.os.Looper
import androidx.lifecycle.LiveData
import app.analytics.MParticleEventLogger
import app.location.DataSource
import app.location.SearchCriteria
import app.location.request.StoreRequest
import com.quavalor.texasroadhouse.R
import com.seltatix.DrabeLioCoreSDK.Models.Store
import core.holder.ConfirmPasswordInput
import core.holder.CurrentPasswordInput
import core.holder.EmailChangedEvent
import core.holder.FirstNameProperty
import core.holder.LastNameProperty
import core.holder.NewPasswordInput
import core.holder.PasswordForm
import core.holder.PhoneProperty
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import repository.StoreRepository
import rx.Observable
import stubs.server.StandInServers

/**
 * The password jobs through the profile view model and the app's auth manager, against the
 * stand-in profile API: a reset link for a known e-mail, and a password change that needs the
 * current password.
 */
@RunWith(RobolectricTestRunner::class)
class PasswordJobsTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startServers() {
            StandInServers.start()
        }
    }

    private val context = RuntimeEnvironment.getApplication()
    private val users = standInAuthManager(context)
    /** No store is cached here; the password jobs never look one up. */
    private val noStores = object : StoreRepository {
        override fun findStore(criteria: StoreRequest, dataOrigin: DataSource): Store? = null
        override fun findStores(criteria: SearchCriteria, dataOrigin: DataSource): List<Store> = emptyList()
        override fun observeStores(storeCriteria: SearchCriteria): Observable<List<Store>> = Observable.just(emptyList())
    }

    private fun viewModel() = UserProfileViewModel(users, noStores, MParticleEventLogger(null))

    /** Runs the main looper until the view model has posted a value and finished loading. */
    private fun <T> await(vm: UserProfileViewModel, data: LiveData<T>): T? {
        repeat(250) {
            shadowOf(Looper.getMainLooper()).idle()
            if (data.value != null && vm.loading.value == false) return data.value
            Thread.sleep(20)
        }
        return data.value
    }

    @Test
    fun `forgot password sends the reset for a known e-mail and shows the refusal for an unknown one`() {
        val sent = viewModel()
        sent.updateUser2("sam.rivera@example.com")
        assertNotNull(await(sent, sent.updateSuccess))
        assertNull(sent.error.value)

        val refused = viewModel()
        refused.updateUser2("nobody@example.com")
        assertEquals("No account uses this email.", await(refused, refused.error)?.data)
        assertNull(refused.updateSuccess.value)
    }

    @Test
    fun `a password change needs the current password, and the new one signs in`() {
        val email = "pat.change@example.com"
        users.signUp(PasswordForm(listOf(FirstNameProperty("Pat"), LastNameProperty("Change"),
            EmailChangedEvent(email), CurrentPasswordInput("Secret123"), PhoneProperty("5125550199"))))

        val wrong = viewModel()
        wrong.saveProfile(PasswordForm(listOf(CurrentPasswordInput("Wrong1234"),
            NewPasswordInput("Newpass12"), ConfirmPasswordInput("Newpass12"))))
        // The screen marks the current-password field when the error is this text.
        assertEquals(context.getString(R.string.incorrect_password_error), await(wrong, wrong.error)?.data)
        assertNull(wrong.updateSuccess.value)

        val changed = viewModel()
        changed.saveProfile(PasswordForm(listOf(CurrentPasswordInput("Secret123"),
            NewPasswordInput("Newpass12"), ConfirmPasswordInput("Newpass12"))))
        assertNotNull(await(changed, changed.updateSuccess))

        users.signOut()
        assertEquals(email, users.signIn(PasswordForm(listOf(EmailChangedEvent(email),
            CurrentPasswordInput("Newpass12")))).emailAddress)
    }
}
