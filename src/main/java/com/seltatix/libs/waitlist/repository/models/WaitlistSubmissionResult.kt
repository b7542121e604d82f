/*
 * Java-serializable record of a submitted waitlist entry with guest details; its minute estimate
 * is private.
 */
package com.seltatix.libs.waitlist.repository.models

import java.io.Serializable

data class WaitlistSubmissionResult(
    val id: String,
    val confirmationNumber: String,
    private val estimatedWaitTimeMin: Int,
    val guestPhoneNumber: String,
    val guestName: String,
    val notes: String,
    val partySize: Int
) : Serializable
