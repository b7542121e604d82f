package app.basket.ui

/** A change that the basket screen asks of the basket (OrderAddViewModel.onBasketChange). */
interface BasketIntent
