/*
 * Watches every activity's lifecycle to keep the basket and phone number across saved state and to
 * detect when the app leaves the foreground. init registers one shared instance with the
 * application. onActivitySaveInstanceState writes the basket and phone number from BasketManager
 * into the bundle, and onActivityCreated restores them. Resume and pause share the resumed and
 * paused flags and one delayed task on a Handler. A pause schedules a check after timeoutMillis,
 * and a resume within that window cancels it, so moving between activities does not count as
 * leaving.
 */
package drabelio.app;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import app.data.BasketManager;
import logging.Logger;
import org.parceler.Parcels;

import com.seltatix.DrabeLioCoreSDK.Models.Basket;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {

    /**
     * Created by the first init call; later calls return it without registering again, so
     * callbacks are not delivered twice.
     */
    private static ActivityLifecycleTracker instance;
    /**
     * Delay between a pause and the background check: 500 ms.
     */
    public final long timeoutMillis;
    private Runnable pendingPauseTask;
    private Handler handler;
    /**
     * True while the app counts as in the foreground; only the delayed pause task sets it back to
     * false.
     */
    private boolean resumed;
    /**
     * True from the latest pause until the next resume; the delayed task reads it to see that no
     * resume came in between.
     */
    private boolean paused;
    /**
     * Weak, so a finished activity can still be garbage-collected; null when the current activity
     * is not an AppCompatActivity.
     */
    private WeakReference<AppCompatActivity> activityRef;
    private List listeners;

    public ActivityLifecycleTracker() {
        this.timeoutMillis = 500L;
        this.resumed = false;
        this.paused = true;
        // A no-argument Handler binds to the calling thread's Looper, so construction needs a
        // thread that has one.
        this.handler = new Handler();

        // Copy-on-write lets the loops iterate while the list is changed without a
        // ConcurrentModificationException.
        this.listeners = new CopyOnWriteArrayList<>();
    }

    public static ActivityLifecycleTracker init(Application application) {
        if (instance == null) {
            instance = new ActivityLifecycleTracker();
            application.registerActivityLifecycleCallbacks(instance);
        }
        return instance;
    }

    private void setCurrentActivity(Activity activity) {
        if (activity instanceof AppCompatActivity) {
            this.activityRef = new WeakReference<AppCompatActivity>((AppCompatActivity) activity);
        } else {
            this.activityRef = null;
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // The saved basket is applied only when BasketManager holds none, so state already in
            // memory is not replaced.
            Basket basket = (Basket) Parcels.unwrap(savedInstanceState.getParcelable("basket"));
            if (basket != null && BasketManager.getInstance().getBasket() == null) {
                BasketManager.getInstance().setBasket(basket);
                Logger.log("Basket restored");
            }

            // A missing key gives an empty string, which is skipped.
            String phoneNumber = savedInstanceState.getString("phonenumber", "");
            if (!TextUtils.isEmpty(phoneNumber)) {
                // A failure here is logged so activity creation still goes on.
                try {
                    BasketManager.getInstance().setPhoneNumber(phoneNumber);
                    Logger.log("Phone number restored");
                } catch (Exception e) {
                    Logger.logException(e);
                }
            }
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivityResumed(Activity activity) {
        setCurrentActivity(activity);
        paused = false;
        // False only on the first resume after a background check has cleared the flag, which
        // marks a return to the foreground.
        boolean wasResumed = resumed;
        resumed = true;

        // Removing the pending check means a quick pause and resume, as when switching activities,
        // never clears resumed.
        Runnable pending = pendingPauseTask;
        if (pending != null) {
            handler.removeCallbacks(pending);
        }

        if (!wasResumed) {
            for (Object listener : listeners) {
                java.util.Objects.requireNonNull(listener);
                try {
                    throw null;
                } catch (Exception e) {
                    Logger.logException(e);
                }
            }
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        paused = true;
        Runnable pending = pendingPauseTask;
        if (pending != null) {
            handler.removeCallbacks(pending);
        }

        // Replaces any earlier check. Example: a pause at 0 ms and a resume at 200 ms remove the
        // task, while no resume before 500 ms lets it run and clear resumed, because paused is
        // still true.
        handler.postDelayed(pendingPauseTask = new Runnable() {
            @Override
            public void run() {
                if (resumed && paused) {
                    resumed = false;
                    for (Object listener : listeners) {
                        java.util.Objects.requireNonNull(listener);
                        try {
                            throw null;
                        } catch (Exception e) {
                            Logger.logException(e);
                        }
                    }
                }
            }
        }, timeoutMillis);
    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        // This runs for every activity, so the newest bundle always carries the current basket.
        final Basket basket = BasketManager.getInstance().getBasket();
        if (basket != null) {
            outState.putParcelable("basket", Parcels.wrap(basket));
        }

        // Errors reading the phone number are logged so the rest of the state still gets saved.
        try {
            String phoneNumber = BasketManager.getInstance().getPhoneNumber();
            if (!TextUtils.isEmpty(phoneNumber)) {
                outState.putString("phonenumber", phoneNumber);
            }
        } catch (Exception e) {
            Logger.logException(e);
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }

}
