package app.profile2

import android.os.Looper
import androidx.lifecycle.LiveData
import app.analytics.MParticleEventLogger
import app.location.DataSource
import app.location.SearchCriteria
import app.location.request.StoreRequest
import com.seltatix.DrabeLioCoreSDK.Models.Store
import core.holder.CurrentPasswordInput
import core.holder.EmailProperty
import core.holder.FirstNameProperty
import core.holder.LastNameProperty
import core.holder.SubmittedForm
import core.holder.PhoneProperty
import org.junit.Assert.assertEquals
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
 * Profile changes through the view model the profile and settings screens share, against the stand-in profile
 * API: an e-mail that another account holds is refused by the API.
 */
@RunWith(RobolectricTestRunner::class)
class ProfileSettingsJobsTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startServers() {
            StandInServers.start()
        }
    }

    private val context = RuntimeEnvironment.getApplication()
    /**
     * The real auth manager from standInAuthManager, sharing this test's context.
     */
    private val users = standInAuthManager(context)
    /** The store list as the picker leaves it cached: one store, number 102. */
    private val stores = object : StoreRepository {
        val store = Store().apply { storeNumber = "102" }
        // Every lookup ignores its criteria and data source and answers with the same store.
        override fun findStore(criteria: StoreRequest, dataOrigin: DataSource): Store? = store
        override fun findStores(criteria: SearchCriteria, dataOrigin: DataSource): List<Store> = listOf(store)
        override fun observeStores(storeCriteria: SearchCriteria): Observable<List<Store>> = Observable.just(listOf(store))
    }

    /**
     * Polls at most 250 times, sleeping 20 ms each time, which is roughly five seconds plus
     * idling. If the value never arrives it returns whatever is there, possibly null, and the
     * assertion reports the failure.
     */
    private fun <T> await(vm: UserProfileViewModel, data: LiveData<T>): T? {
        repeat(250) {
            // Idling the main looper lets values posted to LiveData from other threads arrive
            // before they are read.
            shadowOf(Looper.getMainLooper()).idle()
            if (data.value != null && vm.loading.value == false) return data.value
            Thread.sleep(20)
        }
        return data.value
    }

    @Test
    fun `an e-mail that another account holds is refused with the server's message`() {
        users.signUp(SubmittedForm(listOf(FirstNameProperty("Ana"), LastNameProperty("Lind"),
            EmailProperty("ana.lind@example.com"), CurrentPasswordInput("Secret123"), PhoneProperty("5125550101"))))
        // Signing out between the two sign-ups leaves Ben, the second account, as the current
        // user.
        users.signOut()
        users.signUp(SubmittedForm(listOf(FirstNameProperty("Ben"), LastNameProperty("Lind"),
            EmailProperty("ben.lind@example.com"), CurrentPasswordInput("Secret123"), PhoneProperty("5125550102"))))

        val profile = UserProfileViewModel(users, stores, MParticleEventLogger(null))
        // A form carrying only the e-mail, set to the address the first account already holds.
        profile.saveProfile(SubmittedForm(listOf(EmailProperty("ana.lind@example.com"))))
        assertEquals("An account with this email already exists.", await(profile, profile.error)?.data)
        // The refusal leaves the current user's e-mail as it was.
        assertEquals("ben.lind@example.com", users.getCurrentUserOrNull()!!.emailAddress)
    }
}
