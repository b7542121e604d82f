package app.analytics

/** Where an item added to the basket came from, as a basket error reports it. */
enum class OrderCustomFieldData(val value: String) {
    FAVORITE_ITEM("favorite item"),
    FAVORITE_ORDER_ITEM("favorite order item"),
    FAVORITE_ORDER_REORDER("favorite order reorder"),
    RECENT_ORDER_ITEM("recent order item"),
    RECENT_ORDER_REORDER("recent order reorder")
}

/** The screen a call-to-action click came from. */
enum class ChoiceCustomFieldData(val value: String) {
    LOCATION("location")
}
