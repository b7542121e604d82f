/*
 * Lists the row kinds of a card selection list (pay-in-store, headers, add buttons, and saved
 * credit or gift cards), with an integer index for each kind.
 */
package com.seltatix.apps.stock.views.order.checkout.creditcard.adapter

import com.seltatix.DrabeLioCoreSDK.Models.CreditCard
import com.seltatix.DrabeLioCoreSDK.Models.StoreValueCard
import kotlin.reflect.KClass

sealed class CardViewItem {
    class PayInStoreViewItem(val isPayInStoreSelected: Boolean) : CardViewItem()
    object CreditCardsHeader : CardViewItem()
    object AddCreditCardViewItem : CardViewItem()
    class CreditCardViewItem(val creditCard: CreditCard) : CardViewItem()
    object GiftCardsHeader : CardViewItem()
    object AddGiftCardViewItem : CardViewItem()
    class GiftCardViewItem(val storeValueCard: StoreValueCard) : CardViewItem()

    // Position of this item's type among the sealed subclasses
    fun typeIndex() = CardViewItem::class.sealedSubclasses.indexOf(this::class)

    companion object {
        /**
         * Inverse of typeIndex, since both read the same sealedSubclasses list; an index outside
         * it throws IndexOutOfBoundsException.
         */
        fun getSubclass(typeIndex: Int): KClass<out CardViewItem> = CardViewItem::class.sealedSubclasses[typeIndex]
    }

}
