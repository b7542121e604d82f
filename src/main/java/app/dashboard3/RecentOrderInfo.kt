package app.dashboard3

import com.seltatix.DrabeLioCoreSDK.Models.RecentOrder

/** Order event that starts a basket from a recent order. */
data class RecentOrderInfo(val recentOrder: RecentOrder) : OrderEventBase()

/** The recent-orders screens' name for the same event. */
typealias RecentOrderAction = RecentOrderInfo
