package com.seltatix.drabelio.feature.location.search.pages

internal object ItemComparisons {
    fun isSameItem(first: SearchAction, second: SearchAction): Boolean {
        return matchesItem(first, second)
    }
    private fun matchesItem(first: SearchAction, second: SearchAction): Boolean {
        // only one NoStoreItem
        if (first is SearchAction.NoStoresViewItem && second is SearchAction.NoStoresViewItem) {
            return true
        }
        // for purposes of matching, we only care about the store
        if (first is SearchAction.StoreDataViewItem && second is SearchAction.StoreDataViewItem) {
            return first.store.id == second.store.id
        }
        // Any other pairing, including waitlist and compact items, counts as a different item.
        // DiffUtil then reports it as removed and inserted.
        return false
    }
}
