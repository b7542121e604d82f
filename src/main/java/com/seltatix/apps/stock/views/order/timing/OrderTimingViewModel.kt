/*
 * Loads a store's available order times, expands them into a 15-minute slot grid and publishes the
 * slots and a loading flag through LiveData, and turns a chosen time into a state action.
 * loadStore keeps the store and starts refreshSlots only while no slots are published yet.
 * refreshSlots runs buildSlots on the IO dispatcher, and buildSlots calls fetchAvailableTimes to
 * pick a start time and query the store service. Failures are logged and published as a Failure
 * state. selectTime works on its own and does not depend on the slots.
 */
package com.seltatix.apps.stock.views.order.timing

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.seltatix.DrabeLioCoreSDK.Models.BasketTimeWanted
import com.seltatix.DrabeLioCoreSDK.Models.Store
import common.Resource
import hk.Dispatchers
import hk.launch
import hk.withContext
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import kd.DeliveryMode
import od.CheckoutService
import od.StoreService
import org.joda.time.b_2
import logging.Logger
import ui.ScheduleRepository
import uh.DataSource
import xd.DateUtils
import xi.ScheduleUtils
import zf.TimeSlot

class OrderTimingViewModel(
    private val storeService: StoreService,
    private val scheduleRepository: ScheduleRepository,
    private val checkoutService: CheckoutService
) : ViewModel() {

    companion object {
        /**
         * The same pattern formats the start time that is sent and parses the strings that come
         * back, so changing it affects both directions.
         */
        private val timeFormatter = DateTimeFormatter.ofPattern("yyyyMMdd HH:mm")
    }

    /**
     * Set in loadStore before refreshSlots runs.
     */
    private lateinit var store: Store
    private val _slots = MutableLiveData<List<TimeSlot>>()
    val slots: LiveData<List<TimeSlot>> get() = _slots

    private val _loading = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> get() = _loading

    private val _isSubmitting = MutableLiveData<Boolean>()
    val submitting: LiveData<Boolean> get() = _isSubmitting

    private val _state = MutableLiveData<Resource<TimingViewAction>>()
    val state: LiveData<Resource<TimingViewAction>> get() = _state
    /**
     * Reads the time in the device zone and then shifts it to the store's whole-hour offset,
     * keeping the instant: 10:00 on a UTC+1 device becomes 12:00 for a UTC+3 store.
     */
    private fun convertToStoreTime(dateTime: LocalDateTime, store: Store): ZonedDateTime {
        return dateTime
            .atZone(ZoneId.systemDefault())
            .withZoneSameInstant(ZoneOffset.ofHours(store.utcOffset))
    }

    /**
     * Keeps the clock reading and only attaches the store's offset, so the value is treated as
     * already on the store's clock.
     */
    private fun toStoreZone(dateTime: LocalDateTime, store: Store): ZonedDateTime {
        return dateTime.atZone(ZoneOffset.ofHours(store.utcOffset))
    }

    private fun getDeliveryMode(): DeliveryMode {
        // Falls back to Pickup when there is no basket or the basket has no mode.
        return checkoutService.basket?.deliveryMode ?: DeliveryMode.Pickup
    }

    private suspend fun fetchAvailableTimes(store: Store): List<String> {
        // Starts from now when the store accepts orders before opening or is open. Otherwise it
        // starts from today's opening time in the cache-preferred schedule, or from now when that
        // time is missing.
        val startDateTime = when {
            store.isAcceptsOrdersBeforeOpening -> {
                convertToStoreTime(LocalDateTime.now(), store)
            }

            ScheduleUtils.isOpen(store) -> {
                convertToStoreTime(LocalDateTime.now(), store)
            }

            else -> {
                val storeSchedule = scheduleRepository.getSchedule(
                    store,
                    getDeliveryMode(),
                    DataSource.CACHE_PREFERRED
                )
                val openStartTime = storeSchedule?.todayHours?.startTime

                openStartTime?.let {
                    toStoreZone(DateUtils.toLocalDateTime(it), store)
                } ?: convertToStoreTime(LocalDateTime.now(), store)
            }
        }

        // Moves the start 25 minutes ahead, so 09:00 is sent as 09:25.
        val formattedStartTime = startDateTime.plusMinutes(25).format(timeFormatter)

        // The basket id is null when there is no basket.
        return storeService.getAvailableStoreTime(
            store,
            checkoutService.basket?.basketId,
            formattedStartTime
        )
    }

    private fun refreshSlots(store: Store) {
        viewModelScope.launch {
            _loading.value = true
            try {
                val (slots, shouldSubmit) = withContext(Dispatchers.IO) {
                    buildSlots(store)
                }
                _slots.value = slots
                _isSubmitting.value = shouldSubmit
            } catch (throwable: Throwable) {
                Logger.e(throwable)
                // Parse errors never reach here because buildSlots handles them per entry; a fetch
                // error ends here with no slots published.
                _state.value = TimingViewAction.Failure.toResource()
            } finally {
                // Runs on both success and failure.
                _loading.value = false
            }
        }
    }

    private suspend fun buildSlots(store: Store): Pair<List<TimeSlot>, Boolean> {
        // Strings that cannot be parsed are logged and dropped; toSet removes duplicates and
        // serves the contains lookups below.
        val availableTimes = fetchAvailableTimes(store)
            .mapNotNull {
                try {
                    LocalDateTime.parse(it, timeFormatter)
                } catch (exception: Exception) {
                    Logger.logFailure(exception, "Failed to parse time: $it")
                    null
                }
            }
            .toSet()

        // One slot every 15 minutes from the earliest to the latest available time
        val start = availableTimes.minOrNull()
        val intervals = mutableListOf<LocalDateTime>()
        if (start != null) {
            var current = start
            val end = availableTimes.maxOrNull()
            // Steps from the earliest time in 15-minute steps, and the end is included only if it
            // lands on that grid. For 10:00 and 10:30 this gives 10:00, 10:15 (unavailable) and
            // 10:30; an empty set gives no slots.
            while (!current.isAfter(end)) {
                intervals.add(current)
                current = current.plusMinutes(15)
            }
        }

        val timeSlots = intervals.map { time ->
            TimeSlot(time = time, isAvailable = availableTimes.contains(time))
        }
        // The first slot is always the earliest parsed time, so this is true whenever at least one
        // time parsed, and false otherwise.
        val shouldSubmit = timeSlots.firstOrNull()?.isAvailable == true

        return timeSlots to shouldSubmit
    }

    fun loadStore(store: Store) {
        // Only the first call loads; once slots are published, later calls are ignored, even with
        // another store.
        if (_slots.value != null) return
        this.store = store
        refreshSlots(store)
    }

    fun selectTime(wantedTime: LocalDateTime?) {
        // A null time yields a SetTimeAction with a null value.
        val wanted = wantedTime?.let {
            BasketTimeWanted(
                b_2(
                    it.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()
                )
            )
        }
        _state.value = TimingViewAction.SetTimeAction(wanted).toResource()
    }
}
