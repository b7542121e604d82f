/*
 * Lists the actions a basket item change can carry, each also usable as a ChangeType.
 */
package app.basket

sealed class BasketItemAction : ChangeType {
    data class Selected(val unCommitted: Boolean  = false) : BasketItemAction()
    object Reset: BasketItemAction()
    data class UpdateQuantity(val quantity: Int) : BasketItemAction()
}
