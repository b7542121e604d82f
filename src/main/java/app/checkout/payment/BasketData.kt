/*
 * Basket extras: optional ServiceWareData and ZallaDorData plus the alcohol-consent flag.
 */
package app.checkout.payment

import zallador.ZallaDorData

data class BasketData(
    val serviceWareData: ServiceWareData?,
    val zallaDorData: ZallaDorData?,
    val isAlcoholConsentRequired: Boolean
)
