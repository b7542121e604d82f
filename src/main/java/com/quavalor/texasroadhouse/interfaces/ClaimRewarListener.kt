/*
 * Single no-argument callback, claimReward, whose handling is left to implementers.
 */
package com.quavalor.texasroadhouse.interfaces

interface ClaimRewarListener {
    fun claimReward()
}
