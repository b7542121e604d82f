/*
 * Receives the outcome of a Facebook sign-in: a result, cancellation or error.
 */
package app.activityresult;

public interface ResultCallback {

    void onResult(FacebookAuthData facebookAuthData);
    void onCanceled();
    void onError(Throwable error);
}
