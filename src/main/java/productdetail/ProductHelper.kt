/*
 * Helpers that turn a Product2 into detail-screen output: calorie checks and text, a signed price
 * string, and image loading. Calorie data and the detail image URL are read only when the value is
 * a Product; any other Product2 gets the defaults.
 */
package productdetail

import android.widget.ImageView
import app.checkout.order.getDetailImageUrl
import app.location.Product2
import com.quavalor.texasroadhouse.R
import com.squareup.picasso.Picasso
import com.seltatix.DrabeLioCoreSDK.Models.Product
import com.seltatix.apps.stock.DrabeLioApplication

object ProductHelper {

    fun hasNoCalories(product: Product2): Boolean {
        // A value that is not a Product counts as having no calories. Otherwise base and max must
        // both be null, blank or exactly "0", so "0.0" counts as having calories.
        val seltatixProduct = product as? Product ?: return true
        return (seltatixProduct.baseCalories.isNullOrBlank() || seltatixProduct.baseCalories == "0") &&
                (seltatixProduct.maxCalories.isNullOrBlank() || seltatixProduct.maxCalories == "0")
    }

    @JvmStatic
    fun caloriesText(product: Product2): String {
        val seltatixProduct = product as? Product ?: return ""

        return seltatixProduct.calories.orEmpty().ifBlank { "" }
    }

    @JvmStatic
    fun signedPriceText(product: Product2): String {
        // product.cost fills the placeholder in the productDetailSignedPrice string resource.
        return String.format(DrabeLioApplication.instance.getString(R.string.productDetailSignedPrice), product.cost)
    }

    @JvmStatic
    fun loadImage(view: ImageView, product: Product2) {
        val imageUrl = product.imageUrl
        val seltatixProduct = product as? Product
        // A Product uses its detail image URL, and any other Product2 uses imageUrl. The
        // placeholder drawable also shows if loading fails.
        val url = if (seltatixProduct != null) {
            seltatixProduct.getDetailImageUrl()
        } else {
            imageUrl
        }

        Picasso.get()
            .load(url)
            .placeholder(R.drawable.product_placeholder)
            .error(R.drawable.product_placeholder)
            .into(view)
    }

}
