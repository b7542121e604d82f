package app.waitlist2

import app.waitlist.PartySize
import app.waitlist.WaitingTime

fun WaitingTime.toWaitingTime(): UiWaitingTime {
    // Throws ClassCastException unless partySize is PartySize.ExactPartySize, so only exact sizes can be
    // mapped.
    val partySize = (this.partySize as PartySize.ExactPartySize).size
    val minTime = this.minTime
    val maxTime = this.maxTime
    return UiWaitingTime(partySize, minTime, maxTime)
}
