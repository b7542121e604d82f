/*
 * Holds check totals, balance, status flag and messages from one code response; survey_id stays
 * null unless supplied.
 */
package com.quavalor.texasroadhouse.model

data class NCRCodeResponse(
        val balance: Double,
        val check_subtotal: Double,
        val notice: String,
        val check_total: Double,
        val message: String,
        val receipt_id: Int,
        val status: Boolean,
        val survey_id: Int? = null)
