package app.carousel

import app.location.Product2

/** The checkout load's state that offers the basket's cross-sell products before the basket opens. */
class CrossSellMenuState(val products: List<Product2>) : MenuState()
