package storeselect

import app.location.Store2

/** The screen that hosts a store picker and takes the store the user chose. */
interface StoreSelectHost {
    fun onStoreSelected(store: Store2)
}
