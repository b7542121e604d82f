/*
 * Outcomes posted by the checkout times view model: either a failed load, or a chosen time to go
 * ahead with. Each one is wrapped by toEffect.
 */
package app.checkout

import common.Resource
import com.seltatix.DrabeLioCoreSDK.Models.BasketTimeWanted

internal sealed class CheckoutAction {
    object LoadFailed : CheckoutAction()
    /**
     * basketTimeWanted is null when setTimeWanted was given no time.
     */
    data class ProceedWithTimeWanted(val basketTimeWanted: BasketTimeWanted?) : CheckoutAction()

    /**
     * Wraps this action in a [Resource]
     */
    fun toEffect(): Resource<CheckoutAction> = Resource(this)
}
