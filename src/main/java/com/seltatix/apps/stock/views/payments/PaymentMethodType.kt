package com.seltatix.apps.stock.views.payments

/** The kinds of saved payment method the list shows; the ordinal is the row's view type. */
enum class PaymentMethodType {
    CreditCard,
    GiftCard
}
