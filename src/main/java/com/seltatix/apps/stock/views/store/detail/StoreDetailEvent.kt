package com.seltatix.apps.stock.views.store.detail

import app.location.SearchCriteria

/** What the store-details screen is told once: a store that could not be shown or a favourite that could not be set. */
sealed class StoreDetailEvent {
    object InvalidParams : StoreDetailEvent()
    data class StoreNotFound(val criteria: SearchCriteria) : StoreDetailEvent()
    data class LoadFailed(val throwable: Throwable) : StoreDetailEvent()
    object NotLoggedIn : StoreDetailEvent()
    data class FavoriteFailed(val throwable: Throwable) : StoreDetailEvent()
}
