/*
 * Gets a product's detail image URL from the imagesHash entry keyed by a string resource, falling
 * back to imageUrl when that entry is null or empty.
 */
package app.checkout.order

import android.text.TextUtils
import app.util.RealmManager
import com.quavalor.texasroadhouse.R
import com.seltatix.DrabeLioCoreSDK.Models.Product

internal fun Product.getDetailImageUrl(): String? {
    val imagesHash = this.imagesHash
    var productThumbnailImageUrl =
        imagesHash?.get(RealmManager.context.getString(R.string.productDetailImage))
    if (TextUtils.isEmpty(productThumbnailImageUrl)) {
        productThumbnailImageUrl = this.imageUrl
    }

    return productThumbnailImageUrl
}
