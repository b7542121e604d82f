/*
 * Holds destination remapping for dashboard navigation and recognises deep-link intents whose URI
 * scheme and host match the literals below.
 */
package com.seltatix.apps.stock.views.dashboard

import android.content.Intent
import com.quavalor.texasroadhouse.R

object DashboardDeepLinks {
val navigationTargets: Map<Int, Int> = mapOf(
    R.id.nav_menu to R.id.nav_dashboard_order,
    R.id.nav_product_list to R.id.nav_dashboard_order
)

fun isAppDeepLink(intent: Intent): Boolean = intent.isAppUri()

private fun Intent.isAppUri() = data?.scheme == "txrh" && data?.host == "app"
}
