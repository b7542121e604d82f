/*
 * Runs RxJava actions on the looper behind one Handler. Every worker from createWorker shares that
 * handler. schedule passes the action through the onSchedule hook, wraps it in a ScheduledAction
 * and posts it as a delayed message tagged with the worker. Unsubscribing the worker drops all of
 * its pending messages at once, while unsubscribing a single ScheduledAction removes only that
 * runnable.
 */
package app.scheduler;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.concurrent.TimeUnit;

import rx.Scheduler;
import rx.Subscription;
import rx.android.plugins.RxAndroidPlugins;
import rx.android.plugins.RxAndroidSchedulersHook;
import rx.exceptions.OnErrorNotImplementedException;
import rx.functions.Action0;
import rx.plugins.RxJavaPlugins;
import rx.subscriptions.Subscriptions;

class HandlerScheduler extends Scheduler {
    private final Handler handler;

    static class HandlerWorker extends Worker {

        private final Handler handler;
        private final RxAndroidSchedulersHook hooks = RxAndroidPlugins.getInstance().getSchedulersHook();
        private volatile boolean unsubscribed;

        HandlerWorker(Handler handler) {
            this.handler = handler;
        }

        public Subscription schedule(Action0 action, long delayTime, TimeUnit unit) {
            // Once a worker is unsubscribed it accepts nothing more and returns an already
            // unsubscribed subscription.
            if (this.unsubscribed) {
                return Subscriptions.unsubscribed();
            }
            ScheduledAction scheduledAction = new ScheduledAction(this.hooks.onSchedule(action), this.handler);
            Message message = Message.obtain(this.handler, scheduledAction);
            // the worker is the token used to drop its pending messages on unsubscribe
            message.obj = this;
            // The delay is converted to milliseconds, so 2 SECONDS posts 2000 ms later, and
            // anything under a millisecond runs with no delay.
            this.handler.sendMessageDelayed(message, unit.toMillis(delayTime));
            // This check is repeated after posting because unsubscribe may run on another thread
            // between the first check and the send. In that case its removal missed this message,
            // so the message is removed here.
            if (!this.unsubscribed) {
                return scheduledAction;
            }
            this.handler.removeCallbacks(scheduledAction);
            return Subscriptions.unsubscribed();
        }

        public Subscription schedule(Action0 action) {
            return schedule(action, 0, TimeUnit.MILLISECONDS);
        }

        public void unsubscribe() {
            this.unsubscribed = true;
            // Passing the worker as the token removes every message it tagged, including those
            // still waiting out a delay.
            this.handler.removeCallbacksAndMessages(this);
        }

        public boolean isUnsubscribed() {
            return this.unsubscribed;
        }
    }

    static final class ScheduledAction implements Runnable, Subscription {
        private final Action0 action;
        private final Handler handler;
        private volatile boolean unsubscribed;

        ScheduledAction(Action0 action, Handler handler) {
            this.action = action;
            this.handler = handler;
        }

        public boolean isUnsubscribed() {
            return this.unsubscribed;
        }

        public void run() {
            try {
                // A throwing action is reported to the RxJava error handler and then to the
                // thread's uncaught handler, so the failure shows up on the looper thread instead
                // of being swallowed.
                this.action.call();
            } catch (Throwable e) {
                IllegalStateException ie;
                if (e instanceof OnErrorNotImplementedException) {
                    ie = new IllegalStateException("Exception thrown on Scheduler.Worker thread. Add `onError` handling.", e);
                } else {
                    ie = new IllegalStateException("Fatal Exception thrown on Scheduler.Worker thread.", e);
                }
                RxJavaPlugins.getInstance().getErrorHandler().handleError(ie);
                Thread thread = Thread.currentThread();
                thread.getUncaughtExceptionHandler().uncaughtException(thread, ie);
            }
        }

        public void unsubscribe() {
            this.unsubscribed = true;
            this.handler.removeCallbacks(this);
        }
    }

    HandlerScheduler(Looper looper) {
        this.handler = new Handler(looper);
    }

    public Worker createWorker() {
        return new HandlerWorker(this.handler);
    }
}
