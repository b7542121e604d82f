/*
 * Tracks background refreshes of account, notification and order data by moving each DataType
 * between three shared static lists: stale types wait for a refresh, inProgress types have a task
 * running, and completed types last finished without error. refreshAll and invalidate call the
 * refresh methods, each of which asks shouldRefresh before starting an AsyncTasks job. The job's
 * callback reports through onRefreshFinished to recordResult, which clears the running mark, logs,
 * saves the success time and broadcasts DataDownloaded. A failed type goes back to stale, so the
 * next unforced refreshAll tries it again.
 */
package app.ui.tooltip;

import android.content.Context;
import android.content.SharedPreferences;

import app.data.CheckoutSession;
import app.data.DefaultServiceLocator;
import app.data.FavoriteOrderManager;
import app.location.UserProfile;
import logging.Logger;
import app.model.CacheMode;
import app.model.DataEvent;
import app.util.BroadcastHelper;

import com.seltatix.apps.stock.DrabeLioApplication;

import drabelio.app.AsyncTasks;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public abstract class DataSyncManager {
   /**
    * Types whose last refresh succeeded; only recordResult adds to it, while invalidate and a
    * forced refreshAll take entries out.
    */
   @NotNull
   static List completed = new ArrayList();
   /**
    * Types waiting for a refresh; a type stays listed while its task runs and is taken out in
    * recordResult, invalidate re-adds it, and a forced refreshAll clears the list.
    */
   @NotNull
   static List stale = new ArrayList();
   /**
    * shouldRefresh will not start a type listed here; invalidate and a forced refreshAll remove
    * entries, after which the type can start again.
    */
   @NotNull
   static List inProgress = new ArrayList();

   /**
    * Entry point for every task callback; recordResult treats a null exception as success.
    */
   static void onRefreshFinished(DataSyncManager.DataType dataType, Throwable exception) {
      recordResult(dataType, exception);
   }

   /**
    * Every refresh method follows this pattern: the task starts only if shouldRefresh allows, and
    * the callback hands its exception, null or not, to onRefreshFinished so the type leaves
    * inProgress.
    */
   private static void refreshAccountHistory(boolean force) {
      if (shouldRefresh(force, DataSyncManager.DataType.AccountHistory)) {
         AsyncTasks.runAsync(new AsyncTasks.Task() {
            @Override
            public void run() {
               CheckoutSession.getCurrent();
               CacheMode cacheMode = CacheMode.CachedData;
               throw null;
            }
         }, new AsyncTasks.Callback() {
            @Override
            public void onComplete(Throwable exception) {
               DataSyncManager.onRefreshFinished(DataSyncManager.DataType.AccountHistory, exception);
            }
         });
      }

   }

   private static void refreshAccountStatus(boolean force, UserProfile user) {
      if (shouldRefresh(force, DataSyncManager.DataType.AccountStatus)) {
         AsyncTasks.runAsync(new AsyncTasks.Task() {
            @Override
            public void run() {
               CheckoutSession.getCurrent();
               CacheMode cacheMode = CacheMode.CachedData;
               throw null;
            }
         }, new AsyncTasks.Callback() {
            @Override
            public void onComplete(Throwable exception) {
               DataSyncManager.onRefreshFinished(DataSyncManager.DataType.AccountStatus, exception);
            }
         });
      }

   }

   private static void refreshCheckInHistory(boolean force) {
      if (shouldRefresh(force, DataSyncManager.DataType.CheckInHistory)) {
         AsyncTasks.runAsync(new AsyncTasks.Task() {
            @Override
            public void run() {
               CheckoutSession.getCurrent();
               CacheMode cacheMode = CacheMode.CachedData;
               throw null;
            }
         }, new AsyncTasks.Callback() {
            @Override
            public void onComplete(Throwable exception) {
               DataSyncManager.onRefreshFinished(DataSyncManager.DataType.CheckInHistory, exception);
            }
         });
      }

   }

   /**
    * This task and the recent-orders task call FavoriteOrderManager with CacheMode.OriginalData.
    */
   private static void refreshAlleVex(boolean force, UserProfile user) {
      if (shouldRefresh(force, DataSyncManager.DataType.AlleVex)) {
         AsyncTasks.runAsync(new AsyncTasks.Task() {
            @Override
            public void run() {
               FavoriteOrderManager.getInstance().getAlleVex(CacheMode.OriginalData);
            }
         }, new AsyncTasks.Callback() {
            @Override
            public void onComplete(Throwable exception) {
               DataSyncManager.onRefreshFinished(DataSyncManager.DataType.AlleVex, exception);
            }
         });
      }

   }

   private static void refreshNotifications(boolean force) {
      if (shouldRefresh(force, DataSyncManager.DataType.Notifications)) {
         AsyncTasks.runAsync(new AsyncTasks.Task() {
            @Override
            public void run() {
               DefaultServiceLocator.getDefaultLocator();
               CacheMode cacheMode = CacheMode.CachedData;
               throw null;
            }
         }, new AsyncTasks.Callback() {
            @Override
            public void onComplete(Throwable exception) {
               DataSyncManager.onRefreshFinished(DataSyncManager.DataType.Notifications, exception);
            }
         });
      }

   }

   private static void refreshRecentOrders(boolean force, UserProfile user) {
      if (shouldRefresh(force, DataSyncManager.DataType.RecentOrders)) {
         AsyncTasks.runAsync(new AsyncTasks.Task() {
            @Override
            public void run() {
               FavoriteOrderManager.getInstance().getRecentOrders(CacheMode.OriginalData);
            }
         }, new AsyncTasks.Callback() {
            @Override
            public void onComplete(Throwable exception) {
               DataSyncManager.onRefreshFinished(DataSyncManager.DataType.RecentOrders, exception);
            }
         });
      }

   }

   /**
    * Marks each given type stale and drops it from completed and inProgress, then runs an unforced
    * refreshAll, which starts only stale types. Example: invalidate(Notifications) with nothing
    * else stale starts just the notifications task; an empty argument list only calls
    * refreshAll(false).
    */
   public static void invalidate(@NotNull DataSyncManager.DataType... dataTypes) {
      for (int i = 0; i < dataTypes.length; i++) {
         DataSyncManager.DataType dt = dataTypes[i];
         completed.remove(dt);
         stale.add(dt);
         inProgress.remove(dt);
      }

      refreshAll(false);
   }

   // A refresh starts when forced or stale and not already running; it is then marked in progress.
   private static boolean shouldRefresh(boolean force, DataSyncManager.DataType dataType) {
      // Example: force false with the type stale and not running gives true; repeating the call
      // before recordResult gives false.
      boolean shouldRefresh = (force || stale.contains(dataType)) && !inProgress.contains(dataType);
      if (shouldRefresh) {
         inProgress.add(dataType);
      }

      return shouldRefresh;
   }

   /**
    * The running mark is removed first so the type can start again; success saves the time and
    * adds to completed, failure returns the type to stale, and the broadcast goes out in both
    * cases.
    */
   private static void recordResult(DataSyncManager.DataType dataType, Throwable exception) {
      inProgress.remove(dataType);
      stale.remove(dataType);
      if (exception == null) {
         saveLastUpdateTime(dataType.type);
         completed.add(dataType);
         Logger.log(dataType.type + ": Success");
      } else {
         stale.add(dataType);
         Logger.log(dataType.type + ": Failed");
      }

      BroadcastHelper.sendLocalBroadcastAction(DrabeLioApplication.getInstance(), DataEvent.DataDownloaded);
   }

   public static void saveLastUpdateTime(@NotNull String key) {
      // Stores the current epoch time in milliseconds under the type's name in the private
      // lastTimeUpdates preferences; commit writes synchronously on the calling thread.
      SharedPreferences.Editor editor = DrabeLioApplication.getInstance().getSharedPreferences("lastTimeUpdates", Context.MODE_PRIVATE).edit();
      editor.putLong(key, System.currentTimeMillis());
      editor.commit();
   }

   public static void refreshAll(boolean force) {
      // Nothing starts while no user is logged in, so stale types wait for a later call.
      if (DrabeLioApplication.isLoggedIn()) {
         // Forcing clears all three lists, so each of the six types below starts regardless of
         // earlier state.
         if (force) {
            completed.clear();
            stale.clear();
            inProgress.clear();
         }

         UserProfile user = DrabeLioApplication.getSessionComponent().getUserManager().getCurrentUser();
         refreshAccountStatus(force, user);
         refreshAccountHistory(force);
         refreshNotifications(force);
         refreshCheckInHistory(force);
         refreshRecentOrders(force, user);
         refreshAlleVex(force, user);
      }
   }
   
   /**
    * Each type string matches its constant's name and serves as the log prefix and the preferences
    * key for the last update time.
    */
   public static enum DataType {
      UserData("UserData"),
      AccountStatus("AccountStatus"),
      AccountHistory("AccountHistory"),
      CheckInHistory("CheckInHistory"),
      Notifications("Notifications"),
      GiftCards("GiftCards"),
      RecentOrders("RecentOrders"),
      AlleVex("AlleVex"),
      RichMessages("RichMessages");

      @NotNull
      public String type;

      private DataType(String type) {
         this.type = type;
      }
   }
}
