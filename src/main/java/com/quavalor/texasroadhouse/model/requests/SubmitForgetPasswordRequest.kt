/*
 * Immutable value grouping an email, security question and answer, and appkey.
 */
package com.quavalor.texasroadhouse.model.requests

data class SubmitForgetPasswordRequest(

    val email: String,
    val security_question: String,
    val security_answer: String,
    val appkey: String
)
