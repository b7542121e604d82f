/*
 * Wait-list entry result holding only a success flag and a message.
 */
package com.quavalor.texasroadhouse.model

data class VNCRWaitListEntryResponse(
        val message: String,
        val status: Boolean
    )
