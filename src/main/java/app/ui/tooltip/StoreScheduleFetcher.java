/*
 * Provides a store's schedule for one delivery mode, keeping each loaded schedule map in memory by
 * store id so cache-mode requests can reuse it without loading again. The result is returned
 * directly and the continuation is not used.
 */
package app.ui.tooltip;

import com.seltatix.DrabeLioCoreSDK.Models.Store;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.coroutines.Continuation;

import app.checkout.order.StoreSchedulesKt;
import app.location.DataSource;
import delivery.DeliveryMode2;
import app.model.common.DataSourceMode;
import data.schedule.ScheduleProvider;

import org.jetbrains.annotations.NotNull;

public final class StoreScheduleFetcher implements ScheduleProvider {
   private final Map scheduleCache = new LinkedHashMap();

   // In cache mode only previously loaded schedules are served; otherwise they are loaded and cached.
   @Override
   public Object getSchedule(@NotNull Store store, @NotNull DeliveryMode2 mode, @NotNull DataSource source, @NotNull Continuation $completion) {
      if (DataSourceMode.CACHE == source) {
         if (this.scheduleCache.containsKey(store.getId())) {
            // The cached map is put onto the passed store, which need not be the instance that was
            // loaded, before the mode's entry is read.
            store.setStoreScheduleMap((HashMap)this.scheduleCache.get(store.getId()));
            return store.getStoreSchedule(mode.val);
         } else {
            return null;
         }
      } else {
         StoreSchedulesKt.loadSchedules(store);
         // A later load for the same store id replaces the cached map.
         this.scheduleCache.put(store.getId(), store.getStoreScheduleMap());
         return store.getStoreSchedule(mode.val);
      }
   }
}
