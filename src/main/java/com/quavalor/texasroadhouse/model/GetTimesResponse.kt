package com.quavalor.texasroadhouse.model

data class GetTimesResponse(
    val Key: String,
    val Value: List<Value>
)
