/*
 * Feeds a RecyclerView with product category rows. Every view holder gets the same click callback,
 * and bind fills it from the current list by position. The list starts empty and is only ever
 * replaced whole.
 */
package app.carousel

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.checkout.order.ProductCategoryViewItem

class CategoryAdapter(private val onProductCategoryClick: (ProductCategoryViewItem) -> Unit) : RecyclerView.Adapter<ProductCategoryViewHolder>() {

  private var categories: List<ProductCategoryViewItem> = emptyList()

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) : ProductCategoryViewHolder {
    return ProductCategoryViewHolder.create(parent, onProductCategoryClick)
  }

  override fun onBindViewHolder(holder: ProductCategoryViewHolder, position: Int) {
    holder.bind(categories[position])
  }

  override fun getItemCount(): Int {
    return categories.size
  }

  /**
   * Each replace or clear notifies a full data change, so every visible row is rebound.
   */
  fun setCategories(productCategories: List<ProductCategoryViewItem>) {
    categories = productCategories
    notifyDataSetChanged()
  }

  fun clearCategories() {
    categories = emptyList()
    notifyDataSetChanged()
  }
}
