// Stand-in (stubs/) for the camera barcode scanner view of me.dm7.barcodescanner, which no
// registry serves: the members CameraScannerActivity calls. It opens no camera, so it never reads a
// code; a code is typed on the pay screen instead.
package me.dm7.barcodescanner.zxing;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.zxing.Result;

public class ZXingScannerView extends FrameLayout {
    public interface ResultHandler {
        void handleResult(Result rawResult);
    }

    private ResultHandler resultHandler;

    public ZXingScannerView(Context context) {
        super(context);
    }

    public ZXingScannerView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public void setResultHandler(ResultHandler resultHandler) {
        this.resultHandler = resultHandler;
    }

    public void setAutoFocus(boolean autoFocus) {
    }

    public void startCamera() {
    }

    public void stopCamera() {
        resultHandler = null;
    }
}
