/*
 * Runs blocking tasks on new RxJava threads and reports the outcome on MainScheduler's scheduler.
 * runAsync and runAsyncDelayed wrap a Task in an Observable that runs it after an optional delay
 * and then completes or errors. The subscriber passes null or the error to the Callback.
 * postToMain posts a callback to the main Looper through a Handler that is created on first use.
 */
package drabelio.app;

import android.os.Handler;
import android.os.Looper;

import logging.Logger;
import app.scheduler.MainScheduler;

import com.seltatix.DrabeLioCoreSDK.Errors.DrabeLioException;

import java.util.concurrent.TimeUnit;

import org.json.JSONException;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;

import rx.schedulers.Schedulers;

public abstract class AsyncTasks {

    private static Handler mainHandler = null;

    /**
     * One unit of work; the checked exceptions it may throw reach the callback as its error.
     */
    public interface Task {
        void run() throws DrabeLioException, JSONException;
    }

    /**
     * Bound to the main Looper, so the runnables posted to it run on the UI thread.
     */
    private static Handler getMainHandler() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }

    public static Subscription runAsync(final Task task) {
        return runAsync(task, null);
    }

    public static Subscription runAsync(final Task task, final Callback callback) {
        return runAsyncDelayed(task, callback, 0);
    }

    /**
     * A delay of 0 runs the task at once; unsubscribing the returned Subscription stops the
     * callback from being called.
     */
    public static Subscription runAsyncDelayed(final Task task, final Callback callback, long delayInSeconds) {

        return Observable.create(new Observable.OnSubscribe() {
            public void emit(final Subscriber subscriber) {
                // A null task emits nothing, so the callback gets neither a completion nor an
                // error.
                if (task != null) {
                    try {
                        task.run();
                        subscriber.onCompleted();
                    } catch (Exception e) {
                        Logger.logException(e);
                        subscriber.onError(e);
                    }
                }
            }

            @Override
            public void call(Object o) {
                emit((Subscriber) o);
            }
        })
                .delaySubscription(delayInSeconds, TimeUnit.SECONDS, Schedulers.newThread())
                .subscribeOn(Schedulers.newThread())
                .observeOn(MainScheduler.getScheduler())
                .subscribe(new Subscriber() {
                    @Override
                    public void onNext(Object result) {
                        handleResult((Exception) result);
                    }

                    public void handleResult(Exception error) {
                        // ignored
                    }

                    // Because of observeOn, the callback runs on the main scheduler with the
                    // throwable on failure and null on success; a null callback is skipped.
                    @Override
                    public void onError(Throwable throwable) {
                        if (callback != null) {
                            callback.onComplete(throwable);
                        }
                    }

                    @Override
                    public void onCompleted() {
                        if (callback != null) {
                            callback.onComplete(null);
                        }
                    }
                });
    }

    /**
     * Runs callback.onComplete(null) on the main thread on a later pass of its message loop;
     * callback must not be null.
     */
    public static void postToMain(final Callback callback) {
        getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                callback.onComplete(null);
            }
        });
        runAsync(null, callback).unsubscribe();
    }

    /**
     * An error of null means the task finished without throwing.
     */
    public interface Callback {
        void onComplete(Throwable error);
    }
}
