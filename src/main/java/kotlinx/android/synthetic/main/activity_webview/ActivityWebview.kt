package kotlinx.android.synthetic.main.activity_webview

import android.app.Activity
import android.webkit.WebView
import android.widget.ProgressBar

import com.quavalor.texasroadhouse.R

// The views of layout activity_webview that WebViewActivity reads by name, found by id.
val Activity.wvWebview: WebView get() = findViewById(R.id.wvWebview)
val Activity.pbLoadProgress: ProgressBar get() = findViewById(R.id.pbLoadProgress)
