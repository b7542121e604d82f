package ui

import app.location.Store2

/**
 * What the store information card shows: a line of detail above the store's name and address.
 */
class StoreInfoCardData(val store: Store2, val detailText: String)
