package com.seltatix.apps.stock.views.webview

import android.content.Intent
import android.view.View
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
 * J21: the dashboard drawer's links open their pages; the web page screen opens the url of its
 * extras under their title, and no url closes it.
 */
@RunWith(RobolectricTestRunner::class)
class WebViewActivityTest {

    @Test
    fun theDrawersLinkOpensItsPage() {
        val dashboard = AccountSteps.dashboard()
        AccountSteps.drawer(dashboard, R.id.nutritionalInfoBtn)
        val page = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, page.action)
        assertEquals(dashboard.getString(R.string.urlNutritionInformation), page.dataString)
        // Each link is a web address (they read as their names, which open nothing).
        AccountSteps.drawer(dashboard, R.id.giftCardsBtn)
        val giftCards = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(listOf("https", "https"), listOf(page.data!!.scheme, giftCards.data!!.scheme))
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
