/*
 * Items the location search list can show. The select, store-data and waitlist items each carry a
 * store with its setup and extras, the same three values BaseLocationCardView.bind takes. The
 * no-stores item carries only the setup and a page name. Because the class is sealed, a when over
 * it can be exhaustive.
 */
package com.seltatix.drabelio.feature.location.search.pages

import com.seltatix.DrabeLioCoreSDK.Models.Store

sealed class SearchAction {
    data class SelectStoreViewItem(
        val store: Store,
        val locationSearchSetup: LocationSearchSetup,
        val storeExtra: StoreExtra
    ) : SearchAction()

    data class StoreDataViewItem(
        val store: Store,
        val locationSearchSetup: LocationSearchSetup,
        val storeExtra: StoreExtra
    ) : SearchAction()

    data class NoStoresViewItem(
        val locationSearchSetup: LocationSearchSetup,
        val pageName: PageName
    ) : SearchAction()

    data class WaitlistStoreDataViewItem(
        val store: Store,
        val locationSearchSetup: LocationSearchSetup,
        val storeExtra: StoreExtra
    ) : SearchAction()
}
