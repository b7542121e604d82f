/*
 * Hands out one shared main-thread Scheduler. It prefers the scheduler the RxAndroid hook supplies
 * and otherwise falls back to a HandlerScheduler on the main looper.
 */
package app.scheduler;

import android.os.Looper;

import java.util.concurrent.atomic.AtomicReference;

import rx.Scheduler;
import rx.android.plugins.RxAndroidPlugins;

public final class MainScheduler {
    private static final AtomicReference instanceRef = new AtomicReference();

    private final Scheduler scheduler;

    private MainScheduler() {
        Scheduler sched = RxAndroidPlugins.getInstance().getSchedulersHook().getMainThreadScheduler();
        if (sched != null) {
            this.scheduler = sched;
        } else {
            this.scheduler = new HandlerScheduler(Looper.getMainLooper());
        }
    }

    private static MainScheduler getInstance() {
        while (true) {
            MainScheduler main = (MainScheduler) instanceRef.get();
            if (main != null) {
                return main;
            }
            MainScheduler created = new MainScheduler();
            // Only the first compareAndSet wins. A losing thread discards its instance and loops
            // back to return the published one, so the constructor may run more than once, but
            // only one scheduler is ever shared.
            if (instanceRef.compareAndSet(null, created)) {
                return created;
            }
        }
    }

    public static Scheduler getScheduler() {
        return getInstance().scheduler;
    }
}
