/*
 * Shows one product category's name and image in a RecyclerView row and reports taps on it. create
 * inflates the binding and passes its root as the item view. The click listener is set once, when
 * the holder is built, and forwards whatever item the latest bind stored, so each tap reports the
 * row's current category.
 */
package app.carousel

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.checkout.order.ProductCategoryViewItem
import app.databinding2.CellProductCategoryBinding

import com.quavalor.texasroadhouse.R
import com.squareup.picasso.Picasso
import com.seltatix.apps.stock.DrabeLioApplication

class ProductCategoryViewHolder(
    itemView: View,
    private val binding: CellProductCategoryBinding,
    onProductCategoryClick: (viewItem: ProductCategoryViewItem) -> Unit)
    : RecyclerView.ViewHolder(itemView) {


  /**
   * Stays null until the first bind call.
   */
  private var category: ProductCategoryViewItem? = null

  init {

    itemView.setOnClickListener {
      notifyCategoryClick(onProductCategoryClick)
    }
  }

  private fun notifyCategoryClick(onButtonClick: (viewItem: ProductCategoryViewItem) -> Unit) {
    // A tap that arrives before any bind throws IllegalStateException.
    category?.let { category ->
      onButtonClick(category)
    } ?: throw IllegalStateException()
  }

  fun bind(productCategory: ProductCategoryViewItem) {
    category = productCategory
    // Zero-width space after each hyphen lets long names wrap there
    val breakableCategoryName = productCategory.name.replace("-", "-\u200B")
    binding.categoryTextView.text = breakableCategoryName
    val imageURL = productCategory.imageUrl
    // The placeholder image shows while the image loads and stays if the load fails.
    Picasso.get().load(imageURL).placeholder(R.drawable.img_product_image_placeholder).error(R.drawable.img_product_image_placeholder).into(binding.categoryImageView)


  }

  companion object {
    fun create(
      parent: ViewGroup,
      onProductCategoryClick: (viewItem: ProductCategoryViewItem) -> Unit
    ): ProductCategoryViewHolder {
      val inflater = LayoutInflater.from(parent.context)
      val binding = CellProductCategoryBinding.inflate(inflater, parent, false)

      return ProductCategoryViewHolder(binding.root, binding, onProductCategoryClick)
    }
  }
}
