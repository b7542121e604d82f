package app.waitlist

/** A party size a wait quote is for: exactly size guests, or size guests and more. */
sealed class PartySize {
    data class ExactPartySize(val size: Int) : PartySize()

    data class AtLeast(val size: Int) : PartySize()

    /** Whether a party of guests falls under this size. */
    fun contains(guests: Int): Boolean = when (this) {
        is ExactPartySize -> guests == size
        is AtLeast -> guests >= size
    }
}
