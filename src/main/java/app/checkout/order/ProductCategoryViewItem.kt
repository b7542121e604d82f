/*
 * Holds one menu category for display: the products that remain after filtering, plus the
 * category's name, image and metadata fields.
 */
package app.checkout.order

import com.seltatix.DrabeLioCoreSDK.Models.Product
import com.seltatix.DrabeLioCoreSDK.Models.ProductMetaData

data class ProductCategoryViewItem(
    val productCategoryId: Long,
    val name: String,
    val description: String,
    val slug: String?,
    val products: List<Product>,
    val imageUrl: String?,
    val imageBaseUrl: String?,
    val imagesHash: Map<String, String>?,
    val metaDataList: List<ProductMetaData>?
)
