/*
 * Exercises Engine's session, update-prompt, state-name and input-rule helpers against the default
 * SharedPreferences of Robolectric's application and real EditText views. Each test builds its own
 * Engine. The session test saves a login, a favourite location and a basket item, logs out, and
 * then checks which of them remain. The input-rule test checks lengths through the
 * filterLongEnough methods, and it checks that the space filter, the alphabet filter and the
 * phone-number watcher rewrite text as it is set.
 */
package com.quavalor.texasroadhouse.utilis

import android.content.SharedPreferences
import android.widget.EditText

import androidx.preference.PreferenceManager
import org.robolectric.RuntimeEnvironment

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class EngineTest {

    private val prefs: SharedPreferences =
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())

    /**
     * Builds a real EditText that already holds the text, so the length rules read it from a view
     * as the screens do.
     */
    private fun field(text: String) = EditText(RuntimeEnvironment.getApplication()).apply { setText(text) }

    @Test
    fun aSavedTokenSignsInAndLogoutDropsTheSessionButKeepsTheFavouriteLocation() {
        val engine = Engine()
        // A store that holds nothing yet gives an empty token and no login.
        assertEquals("", engine.getAuthToken(prefs))
        assertFalse(engine.checkIfLogin(prefs))

        engine.saveData(prefs, "token-1", "555-123-4567", "c-9", "a@example.com")
        engine.setFavoriteLocationId(prefs, 7)
        // The item is added and later checked through fresh Engine instances, so the final check
        // expects logout to leave no basket item that a new Engine can see.
        Engine().addBasket(com.quavalor.texasroadhouse.model.BasketItem())
        assertTrue(engine.checkIfLogin(prefs))
        assertEquals("a@example.com", engine.getEmail(prefs))

        engine.clearDataAfterLogOut(prefs)
        assertFalse(engine.checkIfLogin(prefs))
        assertEquals("", engine.getStringData(prefs, AppConstants.CUSTOMER_ID))
        // Logout clears the customer id to an empty string but keeps the favourite location 7.
        assertEquals(7, engine.getIntData(prefs, AppConstants.FAVORITE_LOCATION_ID))
        assertTrue(Engine().getBasket().isEmpty())
    }

    @Test
    fun aStateNameBecomesItsPostalCodeAndAnyOtherNameStays() {
        assertEquals("KY", Engine().convertState("Kentucky"))
        assertEquals("Ontario", Engine().convertState("Ontario"))
    }

    @Test
    fun anOptionalUpdateIsOfferedAgainOnlyForAnotherVersion() {
        val engine = Engine()
        assertFalse(engine.getAppUpdateVersion(prefs, "2.0"))
        engine.saveAppUpdateVersion(prefs, "2.0")
        // Only the exact saved version answers true; "2.1" is still offered.
        assertTrue(engine.getAppUpdateVersion(prefs, "2.0"))
        assertFalse(engine.getAppUpdateVersion(prefs, "2.1"))
    }

    @Test
    fun theInputRulesOfTheSignUpAndLoginFields() {
        val engine = Engine()
        // Six characters are rejected and seven are accepted.
        assertFalse(engine.filterLongEnoughPassword(field("abcdef")))
        assertTrue(engine.filterLongEnoughPassword(field("abcdefg")))
        // Twelve characters with dashes pass; eleven fail.
        assertTrue(engine.filterLongEnoughPhone(field("555-123-4567")))
        assertFalse(engine.filterLongEnoughPhone(field("555-123-456")))
        assertFalse(engine.filterLongEnough(field("   ")))
        assertFalse(engine.filterLongEnoughName(field("A")))

        val email = field("").apply { filters = arrayOf(engine.getSpaceFilter()) }
        email.setText("a b@c .com")
        // The filter runs on setText too, so "a b@c .com" loses both spaces.
        assertEquals("ab@c.com", email.text.toString())
        val name = field("").apply { filters = arrayOf(engine.getAlphabetsFilter()) }
        name.setText("Jo3hn!")
        assertEquals("John", name.text.toString())

        val phone = field("").apply { addTextChangedListener(PhoneNumberTextWatcher()) }
        // Eleven digits come out as 555-123-4567: dashes go after the third and sixth digits, and
        // the eleventh digit is dropped.
        phone.setText("55512345678")
        assertEquals("555-123-4567", phone.text.toString())
    }
}
