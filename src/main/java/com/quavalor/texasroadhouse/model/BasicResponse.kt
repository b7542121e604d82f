/*
 * Result of a server call: a success flag plus notice and message text.
 */
package com.quavalor.texasroadhouse.model

data class BasicResponse(val status: Boolean, val notice: String = "", val message: String = "")
