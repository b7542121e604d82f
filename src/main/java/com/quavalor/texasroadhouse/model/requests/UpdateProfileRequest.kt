/*
 * Immutable value grouping appkey, email, a new security question and answer, and old, new and
 * confirm passwords.
 */
package com.quavalor.texasroadhouse.model.requests

data class UpdateProfileRequest(

    val appkey: String,
    val email: String,
    val new_security_question: String,
    val new_security_answer: String,
    val old_password: String,
    val new_password: String,
    val confirm_password: String
)
