/*
 * Detects a card's brand from its leading digits and validates card numbers. isValid strips spaces
 * and dashes, then requires both a Luhn checksum pass and a length that matches the detected
 * brand. isValidLength calls detectBrand again on the already-stripped text, then
 * hasValidLengthForBrand. The boolean helpers return false on blank input, and detectBrand returns
 * Unknown for it.
 */
package payment.card

object CardValidator {

    private fun hasPrefix(s: String, vararg prefixes: String): Boolean {
        if (s.isBlank()) return false
        return prefixes.any { s.startsWith(it) }
    }


    /**
     * Unknown never has a valid length, so a number with an unrecognized prefix fails isValid even
     * when its Luhn check passes.
     */
    private fun hasValidLengthForBrand(s: String, brand: CardBrand): Boolean = when {
        s.isBlank() or (brand == CardBrand.Unknown) -> false
        else -> s.length.let{ length ->
            when(brand) {
                CardBrand.Mastercard, CardBrand.Visa, CardBrand.Discover, CardBrand.JCB -> length == 16
                CardBrand.AmericanExpress -> length == 15
                CardBrand.DinersClub -> length == 14
                else -> false
            }
        }
    }

    /**
     * Checks that the length matches the brand detected from the number's prefix.
     */
    private fun isValidLength(s: String): Boolean = when {
        s.isBlank() -> false
        else -> detectBrand(s, stripSeparators = false).let{
            hasValidLengthForBrand(s, it)
        }
    }

    /**
     * Luhn numbers consist of a series of checksum digits which are useful for catching simple mistakes
     * when entering numbers.
     */
    private fun passesLuhn(s: String): Boolean {
        if (s.isBlank()) return false

        var sum = 0
        var timesTwo = false

        // Walks from the rightmost digit and doubles every second digit. A doubled value over 9
        // has 9 subtracted, so 8 becomes 16 and then 7.
        for(i in (s.length - 1) downTo 0) {
            val char = s[i]
            // Any non-digit fails the whole check, so separators must be stripped before this is
            // called.
            if (!char.isDigit()) return false

            var digit = char.digitToInt()
            if (timesTwo) digit *= 2
            timesTwo = !timesTwo

            if (digit > 9) {
                digit -= 9
            }

            sum += digit
        }
        // Example: "79927398713" gives 42 from the undoubled digits and 28 from the doubled ones.
        // The total of 70 passes.
        return sum % 10 == 0
    }

    private val amexPrefixes: Array<String> = arrayOf( "34", "37"  )
    private val discoverPrefixes: Array<String> = arrayOf( "60", "62", "64", "65"  )
    private val jcbPrefixes: Array<String> = arrayOf( "35"  )
    /**
     * Diners lists 300 to 305 and 309 individually, so numbers starting 306 to 308 do not match
     * this brand.
     */
    private val dinersPrefixes: Array<String> = arrayOf(  "300", "301", "302", "303", "304", "305", "309", "36", "38", "39" )

    private val visaPrefixes: Array<String> = arrayOf(  "4"  )


    private val mastercardPrefixes: Array<String> = arrayOf( "2221",  "2222",  "2223",  "2224",  "2225",  "2226",  "2227",  "2228",  "2229",  "223",  "224",
        "225",  "226",  "227",  "228",  "229",  "23",  "24",  "25",  "26",  "270",  "271",  "2720" ,  "50",  "51",  "52",  "53",  "54",  "55"
    )

    fun detectBrand(cardNumber: String, stripSeparators: Boolean = true): CardBrand = when {
        cardNumber.isBlank() -> CardBrand.Unknown
        else -> cardNumber.let{ s ->
            if (!stripSeparators) s else s.filter{ it != ' ' && it != '-' }
        }.let{ number ->
            when {
                hasPrefix(number, * amexPrefixes) -> CardBrand.AmericanExpress
                hasPrefix(number, * discoverPrefixes) -> CardBrand.Discover
                hasPrefix(number, * visaPrefixes) -> CardBrand.Visa
                // Example: "5105 1051 0510 5100" strips to 5105105105105100, fails the earlier
                // tables, and matches "51", so it is Mastercard.
                hasPrefix(number, * mastercardPrefixes) -> CardBrand.Mastercard
                hasPrefix(number, * jcbPrefixes) -> CardBrand.JCB
                hasPrefix(number, * dinersPrefixes) -> CardBrand.DinersClub
                else -> CardBrand.Unknown
            }
        }
    }

    /**
     * A separated 16-digit Visa number that passes Luhn is valid, while the same digits with one
     * digit dropped fail the length rule.
     */
    fun isValid(cardNumber: String): Boolean = cardNumber.filter {
        it != ' ' && it != '-'
    }.let{
        passesLuhn(it) && isValidLength(it)
    }

    /**
     * This returns true only for a non-blank string made entirely of digits. Char.isDigit also
     * accepts non-ASCII Unicode digits.
     */
    fun isDigitsOnly(value: String): Boolean = when {
        value.isBlank() -> false
        else -> value.all(Char::isDigit)
    }
}
