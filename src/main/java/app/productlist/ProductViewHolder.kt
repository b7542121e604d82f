/*
 * Binds one product to a row: its name, an image loaded with Picasso, and a disabled overlay when
 * the product is unavailable. The click listener is set once and reads the latest bound product,
 * so a recycled holder reports the product it currently shows.
 */
package app.productlist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.checkout.order.getDetailImageUrl
import app.databinding2.ProductItemBinding
import com.quavalor.texasroadhouse.R
import com.squareup.picasso.Picasso
import com.seltatix.DrabeLioCoreSDK.Models.Product

class ProductViewHolder(
    private val binding: ProductItemBinding,
    itemView: View,
    private val onProductSelected: (Product) -> Unit
) :
    RecyclerView.ViewHolder(itemView) {
    private lateinit var product: Product

    init {
        // product is lateinit, so a click before the first bindProduct would throw.
        itemView.setOnClickListener {
            onProductSelected(product)
        }
    }

    fun bindProduct(product: Product) {
        this.product = product
        if (this.product.availability.isDisabled) {
            binding.disabledMode.visibility = View.VISIBLE
            // A non-clickable item view does not run its click listener, so disabled products
            // never reach onProductSelected.
            itemView.isClickable = false
        } else {
            binding.disabledMode.visibility = View.GONE
            itemView.isClickable = true
        }
        binding.productTextView.text = product.productName
        // The same placeholder drawable shows while the image loads and when the load fails.
        Picasso.get().load(product.getDetailImageUrl()).
        placeholder(R.drawable.product_placeholder_thumb).
        error(R.drawable.product_placeholder_thumb).
        into(binding.productImageView)

    }

    companion object ProductViewHolderFactory {
        fun create(parent: ViewGroup, onProductSelected: (Product) -> Unit): ProductViewHolder {
            // attachToRoot is false because RecyclerView attaches the row itself.
            val binding = ProductItemBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            return ProductViewHolder(
                binding, binding.root, onProductSelected
            )
        }
    }
}
