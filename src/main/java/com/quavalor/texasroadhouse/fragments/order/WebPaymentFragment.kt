/*
 * Hosts an external card-payment page in a WebView and mirrors its page loads on the activity's
 * progress indicator. The fragment leaves the screen once the payment flow reaches its success
 * callback. onCreate reads the target URL from the "urlCC" argument. onViewCreated styles the
 * title and calls initWebSetting, which enables JavaScript, sets a fixed user agent, loads the URL
 * and installs Callback. From then on, Callback's page events show or dismiss progress and trigger
 * the back-stack pop.
 */
package com.quavalor.texasroadhouse.fragments.order

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView
import com.quavalor.texasroadhouse.MainActivity
import com.quavalor.texasroadhouse.R
import com.quavalor.texasroadhouse.ui.BaseFragment
import com.quavalor.texasroadhouse.utilis.AppFont

class WebPaymentFragment : BaseFragment() {

    /**
     * Starts empty and is replaced in onCreate by the "urlCC" argument, which may be null when
     * that key is absent.
     */
    var url: String? = ""

    private lateinit var homeActivity: MainActivity

    override fun onAttach(context: Context) {
        super.onAttach(context)
        homeActivity = activity as MainActivity
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_web_view_payment_oo, container, false)

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the navigation icon is reset whenever this screen returns to
        // the foreground.
        homeActivity.onNavigationIconChange(true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            url = requireArguments().getString("urlCC")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        val textPageLoginTitle =  requireView().findViewById<TextView>(R.id.text_page_login_title)

        AppFont.setPageTitleFont(textPageLoginTitle)

        // A transparent background lets the layout's own background show until the page draws.
        requireView().findViewById<WebView>(R.id.webview).setBackgroundColor(Color.TRANSPARENT)

        initWebSetting()

    }


    @SuppressLint("SetJavaScriptEnabled")
    private fun initWebSetting() {
        requireView().findViewById<WebView>(R.id.webview).settings.javaScriptEnabled = true
        requireView().findViewById<WebView>(R.id.webview).settings.userAgentString =
            "Mozilla/5.0 (Linux; U; Android 2.0; en-us; Droid Build/ESD20) AppleWebKit/530.17 (KHTML, like Gecko) Version/4.0 Mobile Safari/530.17"

        requireView().findViewById<WebView>(R.id.webview).loadUrl(url)
        requireView().findViewById<WebView>(R.id.webview).webViewClient = Callback()
    }

    /**
     * Inner class, so it can reach homeActivity to drive the progress indicator and navigation.
     */
    inner class Callback : WebViewClient() {
        override fun onPageFinished(view: WebView, currentUrl: String) {
            super.onPageFinished(view, currentUrl)
            try {
                homeActivity.presenter.dismissProgress()
                // leave the payment page once the provider reports success
                if(currentUrl.contains("callback") && currentUrl.endsWith("statusCode=100")) {
                    homeActivity.supportFragmentManager.popBackStack()
                }
            } catch (e: Exception) {
                // Exceptions are only printed, so a failed dismiss or pop does not crash the
                // WebView callback.
                e.printStackTrace()
            }
        }

        override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            try {
                // Each page start, including redirects inside the payment flow, shows the progress
                // indicator again.
                homeActivity.presenter.showProgress()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        override fun onReceivedError(
            view: WebView,
            request: WebResourceRequest,
            error: WebResourceError
        ) {
            super.onReceivedError(view, request, error)
            // A load error only clears the indicator; the fragment stays open, so the user remains
            // on the payment page.
            homeActivity.presenter.dismissProgress()
        }
    }
}
