/*
 * Stand-in for the Mapbox Search SDK's completion callback (the SDK is not served): a result or a
 * failure, handed back once.
 */
package callback;

public interface ResultCallback<T> {
    void onSuccess(T result);

    void onFailure(Exception e);
}
