package app.order

/** When an order is wanted: as soon as possible, or at a later time the customer chose. */
enum class OrderTime {
    ASAP,
    LATER
}
