package com.seltatix.libs.waitlist.ui

import app.waitlist2.UiWaitingTime

/**
 * Posted to the UI wrapped in Resource through WaitlistJoinViewModel.events and WaitlistViewModel.error.
 */
sealed class WaitlistEvent {
    class FieldErrorEvent(val errorField: WaitlistState) : WaitlistEvent()
    class ErrorEvent(val throwable: Throwable) : WaitlistEvent()
    data class SettingsChangedEvent(
        val oldQuote: UiWaitingTime,
        val newQuote: UiWaitingTime
    ) : WaitlistEvent()
}
