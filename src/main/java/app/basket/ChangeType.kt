package app.basket

/** What a modifier change does to a basket item; BasketItemAction holds the kinds. */
interface ChangeType
