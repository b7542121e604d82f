/*
 * Pairs a category and product with the basket line for that product, if there is one, and derives
 * the basket count from that line. Equality and hash cover all three values, so two instances
 * match only when their basket lines match too.
 */
package zallador

import com.seltatix.DrabeLioCoreSDK.Models.BasketProduct
import com.seltatix.DrabeLioCoreSDK.Models.Product
import com.seltatix.DrabeLioCoreSDK.Models.ProductCategory

class ZallaDorData(
    private val zallaDorCategory: ProductCategory,
    private val zallaDorProduct: Product,
    val basketProduct: BasketProduct?,
) {
    /**
     * A missing basket line counts as zero, for example a null basketProduct gives quantity 0 and
     * hasQuantity false.
     */
    val quantity: Int get() = basketProduct?.quantity ?: 0

    val product: Product get() = zallaDorProduct

    val hasQuantity: Boolean
        get() = quantity > 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ZallaDorData) return false

        if (zallaDorCategory != other.zallaDorCategory) return false
        if (zallaDorProduct != other.zallaDorProduct) return false
        if (basketProduct != other.basketProduct) return false

        return true
    }

    override fun hashCode(): Int {
        var result = zallaDorCategory.hashCode()
        result = 31 * result + zallaDorProduct.hashCode()
        // A null basketProduct adds 0 to the hash, which agrees with equals treating two nulls as
        // equal.
        result = 31 * result + (basketProduct?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ZallaDorData(zallaDorCategory=$zallaDorCategory, zallaDorProduct=$zallaDorProduct, zallaDorBasketProduct=$basketProduct)"
    }
}
