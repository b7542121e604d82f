/*
 * Pairs a type label with a pattern string; both default to empty strings.
 */
package com.quavalor.texasroadhouse.model

data class PatternCC(
    var type: String = "",
    var pattern:String = ""
)
