/*
 * Checks that the app's shared GsonProvider.gson reads a profile's "birthday" string into a Joda
 * LocalDate on birthdayDate, writes it back in the same year-month-day form, and turns a JSON null
 * into a null date.
 */
package com.seltatix.nomnomsdk.auth

import app.checkout.order.GsonProvider
import org.joda.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DrabeLioUserTest {

    @Test
    fun `the app's Gson reads and writes a profile's birthday as a calendar date`() {
        val user = GsonProvider.gson.fromJson("""{"email":"a@b.c","birthday":"1990-05-17"}""", DrabeLioUser::class.java)
        assertEquals(LocalDate(1990, 5, 17), user.birthdayDate)
        assertTrue(GsonProvider.gson.toJson(user).contains("\"birthday\":\"1990-05-17\""))
        // A null birthday parses without error and leaves the date empty.
        assertNull(GsonProvider.gson.fromJson("""{"birthday":null}""", DrabeLioUser::class.java).birthdayDate)
    }
}
