package com.seltatix.libs.waitlist.ui

import android.os.Looper
import app.analytics.AppPreferences
import app.analytics.MParticleEventLogger
import app.dashboard3.WaitlistViewModel as HomeWaitlistViewModel
import app.waitlist2.SubmitData
import app.waitlist.WaitlistSubmissionRequest
import androidx.lifecycle.LiveData
import com.quavalor.texasroadhouse.R
import config.AppConfig
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Proxy
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
 * The waitlist's refusals against the stand-in waitlist (joining and leaving: WaitlistJobTest): the store
 * details' and waitlist search's check refuses an offline store, the join form a bad e-mail, and the
 * home banner's view model reports the refusal to leave the list a second time.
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
    fun anOfflineStoreABadEmailAndASecondLeaveAreRefused() {
        assertEquals("refused", check("103"))

        val join = WaitlistJoinViewModel(guest, repository, noStores, AppConfig(), analytics)
        assertFalse(join.validateSubmission(SubmitData(3, "Ana", "Silva", "ana.silva", "5125550142", true, false), false))
        assertEquals(WaitlistState.Idle, (join.events.await()!!.getContentIfNotHandled() as WaitlistEvent.FieldErrorEvent).errorField)

        // The stand-in refuses to remove an entry twice; the banner's view model reports it.
        val entry = runBlocking { repository.submitEntry(WaitlistSubmissionRequest("102", 3, "Ana", "Silva", "ana.silva@example.com",
            "5125550142", false, false, 60, 70, true)) }
        runBlocking { repository.deleteEntry(entry.id, "102") }
        val home = HomeWaitlistViewModel(guest, repository, noStores, analytics)
        home.cancelWaitlist(entry.id, "102")
        assertEquals("The entry could not be removed.", home.errorMessageLive.await()!!.data)
    }
}
