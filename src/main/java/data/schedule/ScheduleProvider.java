package data.schedule;

import com.seltatix.DrabeLioCoreSDK.Models.Store;
import com.seltatix.DrabeLioCoreSDK.Models.StoreSchedule;

import app.location.DataSource;

import kotlin.coroutines.Continuation;

import delivery.DeliveryMode2;

/**
 * Interface for fetching store schedule data.
 */
public interface ScheduleProvider {
    /**
     * Calls getSchedule, using DeliveryMode2.Pickup when the mask flags the mode as defaulted (2).
     */
    static Object getSchedule$default(ScheduleProvider provider, Store store, DeliveryMode2 mode, DataSource source,
            Continuation continuation, int mask, Object marker) {
        // A non-null marker means a super call with default arguments, which is rejected.
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getSchedule");
        }
        // The mask value 2 flags the mode argument as defaulted. Mask 2 uses Pickup whatever mode
        // is passed, and mask 0 keeps the caller's mode.
        return provider.getSchedule(store, (mask & 2) != 0 ? DeliveryMode2.Pickup : mode, source, continuation);
    }

    /**
     * Gets a store's schedule from a specified source.
     * 
     * @param store
     *            The store
     * @param mode
     *            The delivery mode
     * @param source
     *            The data source
     * @param $completion
     *            The continuation receiving the result
     */
    Object getSchedule(Store store, DeliveryMode2 mode, DataSource source,
            Continuation<? super StoreSchedule> $completion);
}
