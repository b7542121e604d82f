/*
 * Security-question reply; status and question must be supplied, while message may be omitted.
 */
package com.quavalor.texasroadhouse.model

data class GetSecurityQuestionResponse(
    val status: Boolean,
    val security_question: String,
    val message: String = ""
)
