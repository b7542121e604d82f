package com.seltatix.drabelio.feature.location.search.pages

internal object ItemComparisons {
    fun isSameItem(first: StoreListItem, second: StoreListItem): Boolean {
        return matchesItem(first, second)
    }
    private fun matchesItem(first: StoreListItem, second: StoreListItem): Boolean {
        // only one NoStoreItem
        if (first is StoreListItem.NoStoresItem && second is StoreListItem.NoStoresItem) {
            return true
        }
        // for purposes of matching, we only care about the store
        if (first is StoreListItem.StoreItem && second is StoreListItem.StoreItem) {
            return first.store.id == second.store.id
        }
        // Any other pairing, including waitlist and compact items, counts as a different item.
        // DiffUtil then reports it as removed and inserted.
        return false
    }
}
