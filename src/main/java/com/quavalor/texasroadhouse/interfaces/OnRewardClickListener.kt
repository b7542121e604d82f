/*
 * Single-method callback delivering a clicked Reward to its implementer.
 */
package com.quavalor.texasroadhouse.interfaces

import com.quavalor.texasroadhouse.model.Reward

interface OnRewardClickListener {
    fun onClickReward(item: Reward)
}
