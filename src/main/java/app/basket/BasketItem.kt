/*
 * Represents one product line in a basket: a product, the optional basket product it came from,
 * and the modifier categories that feed its price. The unit price is the product cost plus each
 * category's selected cost. The line total multiplies that price by a quantity, which the step
 * methods move only within 1 to 10.
 */
package app.basket

import com.seltatix.DrabeLioCoreSDK.Models.BasketProduct
import com.seltatix.DrabeLioCoreSDK.Models.Product
import com.seltatix.DrabeLioCoreSDK.Models.ProductModifier
import com.seltatix.DrabeLioCoreSDK.Models.ProductModifierCategory

class BasketItem private constructor(val product: Product, val basketProduct: BasketProduct?) {
    private var categoryModels: List<ProductModifierCategory> = emptyList()

    var notes: String = ""
        private set
    var quantity: Int = 1
        private set
    var recipientName: String? = ""
    private val sizeKey: String = "size"

    constructor(
        product: Product,
        basketProduct: BasketProduct?,
        categoryModels: List<ProductModifierCategory>,
    ) : this(product, basketProduct) {
        this.categoryModels = categoryModels
        // Quantity and recipient come from the basket product when there is one; otherwise the
        // line starts at 1 with an empty recipient.
        this.quantity = basketProduct?.quantity ?: 1
        this.recipientName = if (basketProduct != null) basketProduct.recipientName else ""
        this.notes = ""


    }

    constructor() : this(Product(), null) {
        this.categoryModels = ArrayList()
        this.notes = ""
        this.quantity = 1
        this.recipientName = ""
    }

    companion object {
        private const val minQuantity = 1
        private const val maxQuantity = 10

    }

    /**
     * At the limit this returns false and leaves the quantity alone, so 10 stays 10;
     * decrementQuantity does the same at 1.
     */
    fun incrementQuantity(): Boolean {
        if (quantity < maxQuantity) {
            quantity++
            return true
        }
        return false
    }

    fun decrementQuantity(): Boolean {
        if (quantity > minQuantity) {
            quantity--
            return true
        }
        return false
    }

    /**
     * For example, a cost of 8.50 with selected costs of 1.25 and 0.75 gives 10.50, and
     * getLineTotal at quantity 3 then gives 31.50.
     */
    fun getTotalPrice(): Double {
        var total = product.cost
        for (category in categoryModels) {
            total += category.selectedCost
        }
        return total
    }

    /**
     * The modifiers are gathered category by category in list order.
     */
    fun getSelectedModifiers(): List<ProductModifier> {
        val list = ArrayList<ProductModifier>()
        for (category in categoryModels) {
            val selectedModifiers = category.getAllSelectedModifiers(true)
            list.addAll(selectedModifiers)

        }
        return list
    }

    fun getLineTotal(): Double {
        return this.getTotalPrice() * this.quantity
    }

}
