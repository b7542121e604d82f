package stubs

import com.google.gson.Gson
import com.quavalor.texasroadhouse.R
import com.quavalor.texasroadhouse.di.AppModule
import com.quavalor.texasroadhouse.model.requests.VNCRAddWaitlistEntry
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.server.StandInServers

/**
 * The older generation's ApiService, as AppModule builds it, against the stand-in server at the
 * ApiCall_* addresses: what a call changes is in the answers of the calls after it.
 */
@RunWith(RobolectricTestRunner::class)
class OlderApiServiceTest {
    private val context = RuntimeEnvironment.getApplication()
    private val api = AppModule(context).provideApiServiceNSR()
    private val appKey = "YOUR_APP_KEY"

    @Before
    fun startServers() {
        StandInServers.start()
    }

    private fun signUp(): String {
        val email = "older${System.nanoTime()}@example.com"
        val body = Gson().toJson(mapOf("email" to email, "password" to "Secret12", "first_name" to "Ann", "last_name" to "Lee"))
        return api.signUp(context.getString(R.string.ApiCall_signup), body).blockingGet().auth_token
    }

    @Test
    fun aWaitlistEntryIsListedAndShownOnTheProfile() {
        val token = signUp()
        val profileUrl = context.getString(R.string.ApiCall_getProfile)
        val before = api.getUserProfile(profileUrl, appKey, token).blockingGet()
        assertEquals("Ann", before.user_data.first_name)
        assertNull(before.user_data.waitlist_info)

        val entry = VNCRAddWaitlistEntry(appKey, "2026-12-17T18:30:00", token, "G42", "Android", "ann@example.com", true,
            "Ann Lee", 4, "512-555-0142", "15", "101")
        val added = api.addWaitlistEntryVNCR(context.getString(R.string.ApiCall_waitlist_add_entry_vncr), Gson().toJson(entry))
            .blockingGet()
        assertTrue(added.status)

        val found = api.getWaitlistSearch(context.getString(R.string.ApiCall_waitlist_search), appKey, "512-555-0142", 5)
            .blockingGet().waitlist_confirmation_entries
        assertTrue("G42" in found.map { it.confirmation_number })
        val info = api.getUserProfile(profileUrl, appKey, token).blockingGet().user_data.waitlist_info!!
        assertEquals(4, info.number_of_people)
        assertEquals("G42", info.confirmation_number)
        assertTrue(info.restaurant_display_name!!.isNotEmpty())
    }
}
