/*
 * Mirrors the fields of a JSON-RPC request, passing every parameter as a string in order.
 */
package com.quavalor.texasroadhouse.model.requests

data class EnterGiftCardRequest(
    val id: String,
    val jsonrpc: String,
    val method: String,
    val params: List<String>
)
