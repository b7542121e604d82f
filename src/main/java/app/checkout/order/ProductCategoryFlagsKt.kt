/*
 * Flags that report whether a category's metadata list contains one of three meta entries from
 * AppConstants.
 */
package app.checkout.order

import com.seltatix.DrabeLioCoreSDK.Models.ProductCategory

internal val ProductCategory.hasFirstMetaTag: Boolean
    get() = this.metaDataList.contains(AppConstants.alcoholMeta)

internal val ProductCategory.hasSecondMetaTag: Boolean
    get() = this.metaDataList.contains(AppConstants.silverwareMeta)

internal val ProductCategory.hasThirdMetaTag: Boolean
    get() = this.metaDataList.contains(AppConstants.zallaDorMeta)
