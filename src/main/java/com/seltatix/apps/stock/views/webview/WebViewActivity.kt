/*
 * Activity that loads a URL from its launch intent into a WebView and shows the title extra in the
 * toolbar. createIntent stores the title and URL under the same keys that getUrl and getTitleExtra
 * read, so launching through it keeps both sides in step. setupWebView turns on JavaScript, wide
 * viewport and zoom controls. It also installs a client that hides the progress bar when a page
 * finishes and shows an error dialog when the main document fails. Link handling goes to the open
 * handleUrlOverride, which subclasses can override.
 */
package com.seltatix.apps.stock.views.webview

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import base.BaseActivity
import com.quavalor.texasroadhouse.R
import dialogs.DialogUtils
import kotlinx.android.synthetic.main.activity_webview.*
import logging.Logger

open class WebViewActivity : BaseActivity() {
    companion object Launcher {
        /**
         * The title defaults to an empty string, so the toolbar gets empty text rather than null
         * when a caller leaves it out.
         */
        fun createIntent(context: Context, title: String = "", url: String): Intent =
                Intent(context, WebViewActivity::class.java)
                        .putExtra("key_title", title)
                        .putExtra("key_url", url)
    }

    private fun getUrl(): String {
        val url = intent.getStringExtra("key_url")
        // A missing or empty URL finishes the activity but still returns an empty string, which
        // setupWebView passes to loadUrl before the activity closes.
        return if (url == null || url.isEmpty()) {
            Logger.d("Error preparing WebView URL")

            finish()

            ""
        } else url
    }

    private fun getTitleExtra(): String? {
        return intent.getStringExtra("key_title")
    }

    private fun setupWebView() {
        setToolbarTitle(getTitleExtra())


        wvWebview.settings.apply {
            layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
            javaScriptEnabled = true
            loadWithOverviewMode = true
            useWideViewPort = true
            builtInZoomControls = true
        }

        wvWebview.apply {
            scrollBarStyle = WebView.SCROLLBARS_OUTSIDE_OVERLAY

            webViewClient = object : WebViewClient() {
                override fun onPageFinished(view: WebView, url: String) {
                    pbLoadProgress.visibility = View.GONE
                }

                override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                    return handleUrlOverride(view, request)
                }

                // Returning false lets the WebView handle key events itself
                override fun shouldOverrideKeyEvent(view: WebView, event: KeyEvent): Boolean {
                    return false
                }

                override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
                    // Failures of images, scripts or subframes are ignored; only a failed
                    // top-level page shows the dialog.
                    if (request.isForMainFrame) {
                        showErrorMessage("Unable to load ${getTitleExtra()}")
                    }
                }
            }
        }

        wvWebview.loadUrl(getUrl())
    }

    /**
     * Returning false lets the WebView itself load every navigation; a subclass can return true to
     * take over a link.
     */
    open fun handleUrlOverride(view: WebView?, request: WebResourceRequest?): Boolean {
        return false
    }

    private fun showErrorMessage(message: String) {
        DialogUtils.showDialog(this, message, "Error")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_webview)
        setupWebView()
    }
}
