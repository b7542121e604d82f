package waitlist

/** Splits a phone number into the parts the waitlist API takes. */
interface PhoneProcessor {
    fun process(phoneNumber: String): PhoneProcessorResult
}
