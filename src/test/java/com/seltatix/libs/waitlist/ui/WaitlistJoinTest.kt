package com.seltatix.libs.waitlist.ui

import android.os.Looper
import app.analytics.AppPreferences
import app.analytics.MParticleEventLogger
import app.dashboard3.WaitlistViewModel as HomeWaitlistViewModel
import app.waitlist.StatusCode
import app.waitlist2.SubmitData
import app.waitlist2.UiSubmissionResult
import account.AddPaymentMethodOutcome
import androidx.lifecycle.LiveData
import com.quavalor.texasroadhouse.R
import config.AppConfig
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Proxy
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import kotlinx.coroutines.runBlocking
import waitlist.WaitlistManager
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import repository.Optional
import repository.StoreRepository
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import rx.Observable
import stubs.server.StandInServers
import user.UserRepository
import waitlist.UsPhoneProcessor
import waitlist.WaitlistRepository
import waitlist.WaitlistRepositoryFactory
import waitlist.api.WaitlistApi
import waitlist.api.WaitlistConfig

/**
 * J16 against the stand-in waitlist: the store details' and waitlist search's check refuses an offline
 * store and lets an open one through; a guest picks a party size, fills the form, confirms the quoted
 * time and is on the list, which the check then reports as joined; the home banner's view model then finds the entry, and leaving the list
 * works once and reports the refusal the second time.
 */
@RunWith(RobolectricTestRunner::class)
class WaitlistJoinTest {
    private val context = RuntimeEnvironment.getApplication()
    private lateinit var repository: WaitlistRepository
    private val preferences = AppPreferences(context)
    private val analytics = MParticleEventLogger(null)

    /** A guest: no profile, signed out; the repository's own default members run as written. */
    private val guest = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(UserRepository::class.java)) { proxy, method, args ->
        when {
            method.isDefault -> InvocationHandler.invokeDefault(proxy, method, *(args ?: emptyArray()))
            method.name == "observe" -> Observable.just(Optional.None)
            method.name == "isSignedIn" -> false
            else -> null
        }
    } as UserRepository

    /** No store is cached here, so the screens go on without the store's address. */
    private val noStores = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(StoreRepository::class.java)) { _, method, _ ->
        if (method.name == "findStores") emptyList<Any>() else null
    } as StoreRepository

    @Before
    fun start() {
        StandInServers.start()
        val host = context.getString(R.string.drabelioApiUrl)
        val api = Retrofit.Builder().client(OkHttpClient()).baseUrl(host)
            .addConverterFactory(GsonConverterFactory.create()).build().create(WaitlistApi::class.java)
        repository = WaitlistRepositoryFactory().create(api, UsPhoneProcessor, WaitlistConfig(host), preferences)
    }

    /** Runs the main looper until the view model's IO work has posted a value. */
    private fun <T> LiveData<T>.await(done: (T?) -> Boolean = { it != null }): T? {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done(value)) return value
            Thread.sleep(25)
        }
        return value
    }

    /** What the check before the join screen answers for a store. */
    private fun check(storeRef: String): String = runBlocking {
        var answer = ""
        WaitlistManager(repository).checkWaitlist(storeRef, { answer = "open" }, { answer = "joined" }, { answer = "refused" }, {})
        answer
    }

    @Test
    fun guestJoinsTheWaitlistAndLeavesItOnce() {
        assertEquals("refused", check("103"))
        assertEquals("open", check("102"))
        val join = WaitlistViewModel2(guest, repository, noStores, AppConfig(), analytics)
        join.loadStore("102")
        join.loadSettings()
        assertNotNull(join.settings.await())
        join.selectPartySize(3)
        val quote = join.selectedQuote.value!!
        assertEquals(3, quote.partySize)

        val badEmail = SubmitData(3, "Ana", "Silva", "ana.silva", "5125550142", true, false)
        assertFalse(join.validateSubmission(badEmail, false))
        assertEquals(WaitlistState.Idle, (join.events.await()!!.getContentIfNotHandled() as WaitlistEvent.FieldErrorEvent).errorField)

        val form = SubmitData(3, "Ana", "Silva", "ana.silva@example.com", "5125550142", true, false)
        assertTrue(join.validateSubmission(form, false))

        val confirm = WaitlistViewModel(guest, repository, analytics, preferences)
        confirm.submitConfirmTime(ConfirmTimeData(form, quote, "102", "5125550100", "78701"))
        val joined: UiSubmissionResult = confirm.result.await()
            ?: error("not joined: ${(confirm.error.value?.data as? WaitlistEvent.ErrorEvent)?.throwable?.message}")
        assertEquals(quote.minTime, joined.minWaitingTime)
        assertTrue(joined.includeHighChair)

        val home = HomeWaitlistViewModel(guest, repository, noStores, analytics)
        val entry = (home.entryStateLive.await() as AddPaymentMethodOutcome.Success).value
        assertEquals(joined.submissionResult.confirmationNumber, entry.confirmationNumber)
        assertEquals(3, entry.partySize)
        assertEquals("joined", check("102"))

        home.cancelWaitlist(entry.waitlistId, entry.extref)
        home.loadingLive.await { it == false }
        assertEquals(StatusCode.CANCELED, home.entryStateLive.await { (it as? AddPaymentMethodOutcome.Success)?.value?.status?.state == StatusCode.CANCELED }!!.valueOrNull!!.status.state)

        // The stand-in refuses to remove an entry twice; the banner's view model reports it.
        home.cancelWaitlist(entry.waitlistId, entry.extref)
        assertEquals("The entry could not be removed.", home.errorMessageLive.await())
    }
}
