/*
 * Shows a camera scanner screen that reads a barcode or QR code and then closes. The result is
 * handed back through shared AppConstants fields rather than an activity result. A flag marks that
 * the value came from this scanner, and the decoded code is stored next to it. The camera runs
 * only between onResume and onPause.
 */
package com.quavalor.texasroadhouse.fragments.mobilepay

import android.app.Activity
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Button
import com.google.zxing.Result
import com.quavalor.texasroadhouse.R
import com.quavalor.texasroadhouse.utilis.AppConstants
import me.dm7.barcodescanner.zxing.ZXingScannerView

class CameraScannerActivity : Activity(), ZXingScannerView.ResultHandler {
    lateinit var mScannerView: ZXingScannerView

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.camera_scanner_layout)
        // The view must be found before onResume runs, because onResume and onPause use it
        // unconditionally.
        mScannerView = findViewById<View>(R.id.cameraScanner) as ZXingScannerView
        mScannerView.setAutoFocus(true)

        findViewById<Button>(R.id.btnCameraCancel).setOnClickListener { finish() }
    }

    public override fun onPause() {
        super.onPause()
        mScannerView.stopCamera()
    }

    public override fun onResume() {
        super.onResume()
        // The handler is set again on every resume, before the camera starts, so a resumed screen
        // still delivers scans here.
        mScannerView.setResultHandler(this)
        mScannerView.startCamera()
    }

    override fun handleResult(result: Result) {
        // finish() only schedules the close, so the fields below are still written in this call.
        finish()
        AppConstants.isFromCameraScanner = true
        // If the text has no "q" parameter, the whole text is stored as the code.
        val uri = Uri.parse(result.text)
        // The scanned code is taken from the "q" query parameter when present
        if (uri.isHierarchical && uri.queryParameterNames.contains("q")) {
            // For example, a scanned URL whose query is q=123 stores 123; plain text such as ABC
            // is stored as ABC.
            val scannedCode = uri.getQueryParameter("q")
            if (scannedCode != null) {
                AppConstants.scannedCode = scannedCode
            } else {
                AppConstants.scannedCode = result.text
            }
        } else {
            AppConstants.scannedCode = result.text
        }
    }
}
