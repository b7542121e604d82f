/*
 * Single shared payment option for paying at the store, labeled with a fixed string resource.
 */
package app.checkout.order

import android.content.Context
import com.quavalor.texasroadhouse.R

object PayInStore : PaymentOption() {
    override fun getDisplayLabel(ctx: Context): String =
        ctx.getString(R.string.order_confirmation_pay_in_store)
}
