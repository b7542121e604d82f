/*
 * Checks which MainView callback MainPresenter fires first for two failing requests, using a
 * recording view and the NSR API service built by AppModule. The servers are started once for the
 * class, before any presenter call. Each test then issues one request and calls firstCall, which
 * pumps the main looper until the asynchronous response reaches the view.
 */
package com.quavalor.texasroadhouse.ui

import com.quavalor.texasroadhouse.R
import com.quavalor.texasroadhouse.di.AppModule
import com.quavalor.texasroadhouse.model.requests.CloudConnectSettingsResponse
import com.quavalor.texasroadhouse.utilis.AppConstants

import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

import stubs.server.StandInServers

@RunWith(RobolectricTestRunner::class)
class MainPresenterTest {

    /** Records what the presenter asks of MainActivity. */
    private class SeenView : MainView {
        /**
         * Each callback appends a tag, plus its argument where a test checks it, in the order the
         * presenter calls it.
         */
        val calls = mutableListOf<String>()
        override fun setUpView() {}
        override fun openFragment(fragment: BaseFragment, tag: String) {}
        override fun showProgress() {}
        override fun dismissProgress() {}
        override fun onNavIconClick() {}
        override fun saveCloudConnectSettings(cloudConnectSettings: CloudConnectSettingsResponse) { calls += "settings:" + cloudConnectSettings.company_code }
        override fun setHomePageInfo() { calls += "home" }
        override fun showErrorMessage() { calls += "error" }
        override fun showRetryError(requestType: Int) { calls += "retry:$requestType" }
        override fun showOptionalUpdate(app_version: String, update_message: String) { calls += "optionalUpdate" }
        override fun showRequiredUpdate(update_message: String) { calls += "requiredUpdate" }
        override fun showSessionExpired(message: String) { calls += "expired:$message" }
        override fun updateLoginStatus(result: String) { calls += "loggedOut:$result" }
        override fun showGenericError() { calls += "genericError" }
        override fun showError(error: String) { calls += "error:$error" }
    }

    private val app = RuntimeEnvironment.getApplication()
    private val view = SeenView()
    private val presenter = MainPresenter(view, AppModule(app).provideApiServiceNSR())

    private fun firstCall(): String {
        // Polls for up to ten seconds, idling the main looper every 20 ms so that callbacks posted
        // to it can run. If nothing arrives, first() throws NoSuchElementException and the test
        // fails.
        val until = System.currentTimeMillis() + 10_000
        while (view.calls.isEmpty() && System.currentTimeMillis() < until) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
        return view.calls.first()
    }

    @Test
    fun aTokenTheServerDoesNotKnowEndsTheSessionWithTheServersMessage() {
        presenter.validateToken(app.getString(R.string.ApiCall_validate_token), "unknown-token", "device-1")
        assertEquals("expired:Your session has expired. Please log in again.", firstCall())
    }

    @Test
    fun cloudSettingsThatCannotBeFetchedAreOfferedAgainUnderTheirRequestType() {
        // The address points at port 1 on the loopback interface, where the request is expected to
        // fail to connect, so the presenter offers a retry.
        presenter.getCloudConnectSettings("http://127.0.0.1:1/cloudconnect/settings")
        assertEquals("retry:" + AppConstants.requestTypeCloudConnect, firstCall())
    }

    companion object {
        @BeforeClass
        @JvmStatic
        fun startServers() {
            StandInServers.start()
        }
    }
}
