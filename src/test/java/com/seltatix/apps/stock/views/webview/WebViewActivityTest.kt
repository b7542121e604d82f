package com.seltatix.apps.stock.views.webview

import android.content.Intent
import android.view.View
import androidx.core.view.GravityCompat
import com.seltatix.apps.stock.AppStart
import com.seltatix.apps.stock.views.dashboard.DashboardActivity
import java.net.URI
import stores.UserSteps.drawerSettles
import stores.UserSteps.openDrawer
import com.seltatix.apps.stock.AccountSteps
import android.webkit.WebView
import android.widget.ProgressBar
import androidx.appcompat.widget.Toolbar
import org.robolectric.RuntimeEnvironment
import com.quavalor.texasroadhouse.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The dashboard drawer's links, tapped where they are drawn, open their pages at well-formed
 * https addresses; the web page screen opens the url of its extras under their title, and no url
 * closes it.
 */
@RunWith(RobolectricTestRunner::class)
class WebViewActivityTest {

    /** Opens the drawer from the toolbar as a finger does, taps [item] in it and returns the page it starts. */
    private fun DashboardActivity.tapInDrawer(item: Int): Intent {
        assertTrue(drawerSettles { !isDrawerVisible(GravityCompat.START) })
        openDrawer()
        AppStart.tap(findViewById(item))
        return shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
    }

    @Test
    fun theDrawersLinksOpenTheirPages() {
        val dashboard = AccountSteps.dashboard()
        // Each link, the social pages' icons too, opens a well-formed web address (nutrition's kept a
        // store placeholder that nothing fills).
        for (link in listOf(R.id.nutritionalInfoBtn, R.id.giftCardsBtn, R.id.vipClubBtn, R.id.contactUsBtn, R.id.accessibilityBtn,
                R.id.privacyPolicyBtn, R.id.termsBtn, R.id.facebookBtn, R.id.twitterBtn, R.id.instagramBtn)) {
            val page = dashboard.tapInDrawer(link)
            assertEquals(Intent.ACTION_VIEW, page.action)
            val address = URI(page.dataString)
            assertTrue(page.dataString, address.scheme == "https" && !address.host.isNullOrEmpty())
            if (link == R.id.nutritionalInfoBtn) assertEquals(dashboard.getString(R.string.urlNutritionInformation), page.dataString)
        }
    }

    @Test
    fun opensTheUrlUnderItsTitle() {
        val intent = WebViewActivity.createIntent(
            RuntimeEnvironment.getApplication(), "Nutrition", "http://127.0.0.1/nutrition"
        )
        val activity = Robolectric.buildActivity(WebViewActivity::class.java, intent).setup().get()

        val webView = activity.findViewById<WebView>(R.id.wvWebview)
        assertEquals("http://127.0.0.1/nutrition", shadowOf(webView).lastLoadedUrl)
        assertEquals("Nutrition", activity.findViewById<Toolbar>(R.id.toolbar).title)
        assertTrue(webView.settings.javaScriptEnabled)

        shadowOf(webView).webViewClient.onPageFinished(webView, "http://127.0.0.1/nutrition")
        assertEquals(View.GONE, activity.findViewById<ProgressBar>(R.id.pbLoadProgress).visibility)
    }

    @Test
    fun anEmptyUrlClosesTheScreen() {
        val intent = WebViewActivity.createIntent(RuntimeEnvironment.getApplication(), "Terms", "")
        val activity = Robolectric.buildActivity(WebViewActivity::class.java, intent).setup().get()

        assertTrue(activity.isFinishing)
    }
}
