/*
 * Holds a JSON-RPC style reply, where id and result may be null.
 */
package com.quavalor.texasroadhouse.model

data class GiftCardBalanceResponse(
    val id: String?,
    val jsonrpc: String,
    val result: List<String>?
)
