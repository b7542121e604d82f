/*
 * Manages one static ProgressDialog. showProgress always dismisses the previous dialog first, then
 * shows a new non-cancelable one with the given message for the activity. dismissProgress closes
 * it while its owner activity is still running and always clears the reference.
 */
package app.dialogs2;

import android.app.Activity;
import android.app.ProgressDialog;

import app.ui.DimensionUtils;

import logging.Logger;

/*
The progress helper is used as a separate lifecycle manager for 'loading' dialogs.
 */
public abstract class ProgressHelper {
	private static ProgressDialog progressDialog;

	public static void dismissProgress() {
		try {
			if (null!= progressDialog) {
				Activity activity = progressDialog.getOwnerActivity();
				// Dismissal is skipped for a missing or finishing activity, yet the reference is
				// still cleared below.
				if (null!=activity && !activity.isFinishing()) {
					progressDialog.dismiss();
				}
				progressDialog = null;
			}
		} catch (Exception e) {
			Logger.logException(e);
		}
	}

	public static void showProgress(Activity activity, String message) {
		if (null==activity || activity.isFinishing()) return;
		dismissProgress();
		DimensionUtils.prepareForDialog(activity);
		progressDialog = new ProgressDialog(activity);
		progressDialog.setMessage(message);
		progressDialog.setCancelable(false);
		progressDialog.setOwnerActivity(activity);
		progressDialog.show();
	}
}
