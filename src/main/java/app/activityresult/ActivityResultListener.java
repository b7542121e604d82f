package app.activityresult;

import android.content.Intent;

public interface ActivityResultListener {
    boolean onActivityResult(int requestCode, int resultCode, Intent data);
    /**
     * Starts the provider's sign-in; its outcome comes back through onActivityResult.
     */
    void signIn();
}
