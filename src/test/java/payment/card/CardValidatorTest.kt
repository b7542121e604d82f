/*
 * Checks CardValidator on sample numbers: isValid accepts numbers grouped by spaces or dashes and
 * refuses a bad checksum, a length wrong for the brand, letters and the empty string, while
 * detectBrand names the brand from the leading digits or answers Unknown.
 */
package payment.card

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class CardValidatorTest {

    @Test
    fun `a card number is valid when it passes the checksum and has its brand's length`() {
        assertTrue(CardValidator.isValid("4111 1111 1111 1111"))
        // Dashes are ignored like spaces, so a 15-digit number grouped 4-6-5 is valid.
        assertTrue(CardValidator.isValid("3782-822463-10005"))
        assertFalse("checksum", CardValidator.isValid("4111111111111112"))
        // It starts as an American Express number does but has 16 digits, so the length rule must
        // refuse it.
        assertFalse("an American Express number has 15 digits", CardValidator.isValid("3714496353984306"))
        assertFalse("letters", CardValidator.isValid("4111a11111111111"))
        assertFalse(CardValidator.isValid(""))
    }

    @Test
    fun `the brand comes from the number's prefix`() {
        assertEquals(CardBrand.AmericanExpress, CardValidator.detectBrand("378282246310005"))
        assertEquals(CardBrand.Visa, CardValidator.detectBrand("4111 1111 1111 1111"))
        assertEquals(CardBrand.Mastercard, CardValidator.detectBrand("2221000000000009"))
        assertEquals(CardBrand.Discover, CardValidator.detectBrand("6011111111111117"))
        assertEquals(CardBrand.DinersClub, CardValidator.detectBrand("30569309025904"))
        assertEquals(CardBrand.JCB, CardValidator.detectBrand("3530111333300000"))
        assertEquals(CardBrand.Unknown, CardValidator.detectBrand("9111111111111111"))
    }
}
