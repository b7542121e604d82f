package app.activityresult;

import android.content.Intent;

public interface ActivityResultListener {
    boolean onActivityResult2(int requestCode, int resultCode, Intent data);
    /**
     * Cancellation arrives separately, with no request code, result code or Intent.
     */
    void onCancelled();
}
