/*
 * Splits a ten-character US phone number into area code and local number.
 */
package waitlist

object UsPhoneProcessor : PhoneProcessor {
    override fun process(phoneNumber: String): PhoneProcessorResult {
        // Only length is checked, not digits; for example "5551234567" gives area code "555" and
        // number "1234567".
        if (phoneNumber.length != 10) {
            throw IllegalStateException("Not US phone number.")
        }
        val areaCode = phoneNumber.substring(0, 3)
        val number = phoneNumber.substring(3)
        return PhoneProcessorResult(
            areaCode = areaCode,
            phoneNumber = number
        )
    }

}
