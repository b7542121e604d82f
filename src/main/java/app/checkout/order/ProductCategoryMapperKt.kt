package app.checkout.order

import app.data.MenuManager
import app.model.CacheMode
import com.seltatix.DrabeLioCoreSDK.Models.Product
import com.seltatix.DrabeLioCoreSDK.Models.ProductCategory
import com.seltatix.DrabeLioCoreSDK.Models.Store

internal fun MenuManager.getStoreCategories(
    store: Store,
    forceRefresh: Boolean,
    deliveryMode: String
): List<ProductCategoryViewItem> {
    return getFilteredCategories(store, forceRefresh, deliveryMode)
}

/**
 * By default only categories not marked hidden are kept.
 */
internal fun MenuManager.getFilteredCategories(
    store: Store,
    forceRefresh: Boolean,
    deliveryMode: String = "",
    dataOrigin: CacheMode = CacheMode.CachedData,
    filter: (ProductCategory) -> Boolean = ProductCategory::isVisible
): List<ProductCategoryViewItem> {
    // A null menu yields an empty list.
    @Suppress("UNCHECKED_CAST")
    val categories = (loadMenu(store, dataOrigin, forceRefresh) as List<ProductCategory>?).orEmpty()

    // Products unavailable for the given delivery mode are removed first, then categories left
    // with no products are dropped.
    return categories.filter(filter)
        .map { category ->
            val filteredProducts = category.products.filter { product ->
                !product.unavailableHandoffModes.contains(deliveryMode)
            }
            category.toCategoryViewItem(filteredProducts)
        }
        .filter { it.products.isNotEmpty() }
}

private fun ProductCategory.isVisible(): Boolean = !isHidden

internal fun ProductCategory.toCategoryViewItem(filteredProducts: List<Product>) =
    ProductCategoryViewItem(
        productCategoryId = productCategoryId,
        name = name,
        description = description,
        slug = slug,
        products = filteredProducts,
        imageUrl = imageUrl,
        imageBaseUrl = imageBaseUrl,
        imagesHash = imagesHash,
        metaDataList = metaDataList
    )
