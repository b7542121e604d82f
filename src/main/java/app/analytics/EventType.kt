package app.analytics

/**
 * Where a product that could not be added to the basket came from; the string is what is sent as
 * the basket error's source.
 */
enum class EventType(val value: String) {
    FAVORITE_ITEM("favorite item"),
    FAVORITE_ORDER_ITEM("favorite order item"),
    FAVORITE_ORDER_REORDER("favorite order reorder"),
    RECENT_ORDER_ITEM("recent order item"),
    RECENT_ORDER_REORDER("recent order reorder")
}
