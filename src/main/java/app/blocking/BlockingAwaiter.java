/*
 * Turns an rx Single into a blocking call. of wraps the source, and await subscribes, waits on a
 * one-count latch until onSuccess or onError fires, then returns the stored value or rethrows the
 * stored error.
 */
package app.blocking;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;

import rx.exceptions.Exceptions;

import rx.Single;
import rx.SingleSubscriber;

import rx.internal.util.BlockingUtils;

public final class BlockingAwaiter {

    private final Single source;

    private BlockingAwaiter(Single actual) {
        this.source = actual;
    }

    public static BlockingAwaiter of(Single source) {
        return new BlockingAwaiter(source);
    }

    // Blocks until the source delivers a value or an error; errors are rethrown.
    public Object await() {
        // Atomic references let the subscriber's thread hand the outcome to the waiting thread.
        final AtomicReference<Object> value = new AtomicReference<>();
        final AtomicReference<Throwable> error = new AtomicReference<>();
        // A count of one means the first onSuccess or onError ends the wait.
        final CountDownLatch latch = new CountDownLatch(1);
        // The subscription from subscribe is passed along with the latch to the wait.
        BlockingUtils.awaitForComplete(latch,
                source.subscribe(new SingleSubscriber() {

                    @Override
                    public void onSuccess(Object t) {
                        value.set(t);
                        latch.countDown();
                    }

                    @Override
                    public void onError(Throwable e) {
                        error.set(e);
                        latch.countDown();
                    }
                }));
        // The error is checked first, so a success that carried null still returns null.
        Throwable e = error.get();
        if (e != null) {
            // Exceptions.propagate rethrows unchecked throwables as they are and wraps checked
            // ones.
            throw Exceptions.propagate(e);
        } else {
            return value.get();
        }
    }

}
