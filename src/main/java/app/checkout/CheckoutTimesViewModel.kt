/*
 * Works out the order times a store can take and publishes them through LiveData as 15-minute
 * slots, each marked available or not. It also publishes a loading flag and whether the first slot
 * is open. initialize starts one background load, which runs on the IO dispatcher, so every
 * LiveData is updated with postValue. The load picks a start time, adds 25 minutes, asks the store
 * service for the times from there, then parses the results and fills the gaps between them. A
 * failed load is logged and posted as LoadFailed, and setTimeWanted posts the chosen time as
 * ProceedWithTimeWanted.
 */
package app.checkout

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.toLocalDateTime
import mf.LaterTime
import app.data.BasketManager
import app.data.StoreManager2
import logging.Logger
import delivery.DeliveryMode2
import app.model.common.DataSourceMode
import stores.StoreExtras
import common.Resource
import com.seltatix.DrabeLioCoreSDK.Models.BasketTimeWanted
import com.seltatix.DrabeLioCoreSDK.Models.Store
import data.schedule.ScheduleProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.joda.time.DateTime
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

internal class CheckoutTimesViewModel(
    private val storeService: StoreManager2,
    private val scheduleRepository: ScheduleProvider,
    private val checkoutService: BasketManager,
) : ViewModel() {

    private val _times = MutableLiveData<List<LaterTime>>()
    val times: LiveData<List<LaterTime>> = _times

    private val _loading = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> = _loading

    private val _firstAvailable = MutableLiveData<Boolean>()
    val firstAvailable: LiveData<Boolean> = _firstAvailable

    private val _action = MutableLiveData<Resource<CheckoutAction>>()
    val action: LiveData<Resource<CheckoutAction>> = _action


    private var store: Store? = null

    fun initialize(store: Store) {
        // A failed load leaves _times null, so calling initialize again retries the load.
        if (_times.value != null) return // Already initialized
        this.store = store
        refreshTimes(store)
    }

    private fun refreshTimes(store: Store) {
        viewModelScope.launch(Dispatchers.IO) {
            collectTimes(store)
        }
    }

    private suspend fun collectTimes(store: Store) {
        _loading.postValue(true)
        try {
            val (laterTimes, firstIsAvailable) = withContext(Dispatchers.IO) {
                buildTimeSlots(store)
            }
            _times.postValue(laterTimes)
            _firstAvailable.postValue(firstIsAvailable)
        } catch (e: Throwable) {
            Logger.report(e)
            _action.postValue(CheckoutAction.LoadFailed.toEffect())
        } finally {
            _loading.postValue(false)
        }
    }

    private suspend fun buildTimeSlots(store: Store): Pair<List<LaterTime>, Boolean> {
        val times = fetchAvailableTimes(store)
        // Strings that fail to parse are logged and dropped. toSet removes duplicate times.
        val dateTimes = times.mapNotNull { time ->
            try {
                LocalDateTime.parse(time, formatter)
            } catch (e: Exception) {
                Logger.log(e, "Failed to parse time: $time")
                null
            }
        }.toSet()
        val min = dateTimes.minOrNull()
        val max = dateTimes.maxOrNull()

        // Build 15-minute increments from min to max
        val increments = buildList {
            if (min != null) {
                var current: LocalDateTime = min
                // The loop includes max itself. For example, the times 12:00 and 12:30 give the
                // slots 12:00, 12:15 and 12:30, with 12:15 marked unavailable. A parsed time that
                // does not fall a multiple of 15 minutes after min gets no slot of its own.
                while (!current.isAfter(max)) {
                    add(current)
                    current = current.plusMinutes(15)
                }
            }
        }

        val items = increments.map { LaterTime(it, dateTimes.contains(it)) }
        // This is false when no time parsed, because the slot list is then empty.
        val firstIsAvailable = items.firstOrNull()?.available ?: false
        return items to firstIsAvailable
    }

    /**
     * Available order times for the store, looked up from 25 minutes after
     * either the current time or today's opening time, in store time
     */
    private suspend fun fetchAvailableTimes(store: Store): List<String> {
        // The store is open now or accepts orders before opening, so start from the current time
        // shifted into the store's offset.
        val timeSource = if (store.isAcceptsOrdersBeforeOpening || StoreExtras.isOpenNow(store)) {
            LocalDateTime.now().convertToStoreTime(store)
        } else {
            val storeHours = scheduleRepository.getSchedule(
                store,
                currentDeliveryMode(),
                DataSourceMode.CACHE_PREFERRED
            )
            // toStoreZone attaches the store's offset to today's opening time without shifting it.
            // The schedule is read cache-preferred, and the code falls back to the shifted current
            // time when there is no opening time.
            storeHours?.todayHours?.startTime?.toLocalDateTime()?.toStoreZone(store)
                ?: LocalDateTime.now().convertToStoreTime(store)
        }

        // Start time 10:00 in store time becomes 10:25, sent with the date in front using the
        // yyyyMMdd HH:mm pattern.
        val formatted = timeSource.plusMinutes(25).format(formatter)
        val basketId = checkoutService.getBasket()?.basketId
        // basketId is null when there is no basket. Any result that is not a String throws
        // ClassCastException, which collectTimes catches and posts as LoadFailed.
        return storeService.getStoreHours(store, basketId, formatted).map { it as String }
    }

    private fun currentDeliveryMode(): DeliveryMode2 {
        // Falls back to pickup when there is no basket or the basket has no delivery mode.
        return checkoutService.getBasket()?.getDeliveryMode() ?: DeliveryMode2.Pickup
    }

    private fun LocalDateTime.toStoreZone(store: Store): ZonedDateTime {
        // utcOffset is used as whole hours. ZoneOffset.ofHours throws for values outside -18 to
        // 18.
        val zoneOffset = ZoneOffset.ofHours(store.utcOffset)
        return atZone(zoneOffset)
    }

    private fun LocalDateTime.convertToStoreTime(store: Store): ZonedDateTime {
        val zoneOffset = ZoneOffset.ofHours(store.utcOffset)
        // Moves device local time to the same instant in the store's offset. For example, a device
        // on UTC at 15:00 with a store offset of -5 gives 10:00.
        return atZone(ZoneId.systemDefault()).withZoneSameInstant(zoneOffset)
    }

    fun setTimeWanted(time: LocalDateTime?) {
        // The chosen time is read in the device's default zone and turned into epoch milliseconds
        // for a Joda DateTime. A null time posts a null basket time.
        val basketTime = time?.atZone(ZoneId.systemDefault())
            ?.let { BasketTimeWanted(DateTime(it.toInstant().toEpochMilli())) }
        _action.postValue(CheckoutAction.ProceedWithTimeWanted(basketTime).toEffect())
    }

    companion object {
        /**
         * The same pattern formats the requested start time and parses the times that come back.
         */
        private val formatter = DateTimeFormatter.ofPattern("yyyyMMdd HH:mm")
    }
}
