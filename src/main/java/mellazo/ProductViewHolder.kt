/*
 * Fills one featured product card with its name, an optional badge from the product's metadata and
 * a Picasso-loaded image, and reports taps on the card to the click callback.
 */
package mellazo

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.Picasso
import com.quavalor.texasroadhouse.R
import com.seltatix.DrabeLioCoreSDK.Models.Product
import com.seltatix.apps.stock.DrabeLioApplication
import app.databinding2.MenuFeaturedProductBinding

class ProductViewHolder(
    private val binding: MenuFeaturedProductBinding,
    view: View,
    private val clickListener: (Product) -> Unit
) : RecyclerView.ViewHolder(view) {

    fun bind(product: Product) {
        binding.productNameText.text = product.productName
        with(binding.featuredLabel) {
            // Takes the first metadata entry with this key; a missing entry or null value yields
            // an empty string, which hides the label.
            val badgeLabel = product.metaDataList
                .firstOrNull { it.key == "featured-carousel-item-badge-text" }?.value.orEmpty()
            text = badgeLabel
            visibility = if (badgeLabel.isNotEmpty()) View.VISIBLE else View.GONE
        }

        // One placeholder drawable covers both loading and a failed load.
        Picasso
            .get()
            .load(product.imageUrl)
            .placeholder(R.drawable.img_product_image_placeholder)
            .error(R.drawable.img_product_image_placeholder)
            .into(binding.productImage)
        // Set on every bind so a recycled card reports its current product.
        binding.root.setOnClickListener { clickListener(product) }
    }

    companion object {
        fun create(parent: ViewGroup, onProductClick: (Product) -> Unit): ProductViewHolder {
            val binding = MenuFeaturedProductBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return ProductViewHolder(binding, binding.root, onProductClick)
        }
    }
}
