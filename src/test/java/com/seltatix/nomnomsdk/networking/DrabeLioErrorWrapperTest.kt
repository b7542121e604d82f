/*
 * Reads sample auth error bodies through parseErrorBody on a Retrofit HttpException with a plain
 * Gson, and checks which text ends up as errorMessage.
 */
package com.seltatix.nomnomsdk.networking

import app.auth.parseErrorBody
import com.google.gson.Gson
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Test
import retrofit2.HttpException
import retrofit2.Response

/** The error bodies the auth API answers with, read as the error mapper reads them. */
class DrabeLioErrorWrapperTest {

    /**
     * Wraps the body in a 400 answer; the !! fails the test if nothing is parsed.
     */
    private fun messageOf(body: String) =
        HttpException(Response.error<Any>(400, body.toResponseBody())).parseErrorBody(Gson())!!.errorMessage

    @Test
    fun aNestedErrorIsReadThroughAndATopMessageWinsOverFieldErrors() {
        assertEquals("Card declined", messageOf("""{"error":{"error":{"message":"Card declined","code":7}}}"""))
        assertEquals("Try later", messageOf("""{"message":"Try later","errors":{"email":["taken"]}}"""))
    }
}
