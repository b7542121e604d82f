/*
 * Loads one product category for the current basket's store on an io thread and pushes it to the
 * attached list screen. selectCategory either closes the screen or starts the load. The load
 * fetches the store's categories for the basket's delivery mode, picks the one with the requested
 * id, records it as current and delivers a Data bundle on the main scheduler.
 */
package com.seltatix.apps.stock.views.order.menu.productlist

import app.checkout.order.ProductCategoryViewItem
import app.checkout.order.getStoreCategories
import app.data.BasketManager
import app.data.MenuManager
import app.productlist.ProductListContract
import app.scheduler.MainScheduler
import app.ui.BasePresenter
import rx.Observable
import rx.schedulers.Schedulers

class ProductListPresenter : BasePresenter<ProductListView>(), ProductListContract {

    /**
     * Written on the io thread only when a load finds a match, so an unknown id leaves the
     * previous category in place.
     */
    private var currentCategory: ProductCategoryViewItem? = null

    override fun attachView(view: ProductListView) {
        setView(view)
    }

    override fun setView(view: ProductListView) = takeView(view)

    /** Called as the screen stops: the screen is let go, so a load still running no longer reaches it. */
    override fun releaseView() = detachView()


    override fun getSelectedCategory() = currentCategory

    /**
     * With shouldClose true nothing is loaded, and the close call is skipped if no view is
     * attached.
     */
    override fun selectCategory(categoryId: Long, shouldClose: Boolean) {
        if (shouldClose) {
            view?.close()
        } else {
            loadCategory(categoryId)
        }
    }

    private fun loadCategory(categoryId: Long) {
        // Any exception thrown inside the callable goes to the empty error handler, so the screen
        // is left unchanged.
        addSubscription(
            Observable.fromCallable {
                val basket = BasketManager.getInstance().basket
                val productCategories: List<ProductCategoryViewItem> =
                    MenuManager.getInstance().getStoreCategories(
                        basket.store,
                        true,
                        basket.deliveryMode
                    )
                var selectedCategory: ProductCategoryViewItem? = null
                // The first match wins: asking for id 7 among categories with ids 3, 7 and 9 stops
                // at the second entry.
                for (productCategory in productCategories) {
                    if (productCategory.productCategoryId == categoryId) {
                        selectedCategory = productCategory
                        break
                    }
                }
                // Emits null when the requested category is not in the filtered list
                selectedCategory?.let { category ->

                    currentCategory = category
                    ProductListView.Data(
                        category, productCategories,
                        basket.store.disclaimers
                    )
                }
            }
                .subscribeOn(Schedulers.io())
                .observeOn(MainScheduler.getScheduler())
                .subscribe(
                    { it?.let { view?.showData(it) } },
                    { e: Throwable? -> }
                )
        )
    }

}
