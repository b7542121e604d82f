package mellazo

import com.seltatix.DrabeLioCoreSDK.Models.Product
import delegate.DelegateAdapter

// This class delegates to the MellaZoViewHolder to display an HList
// of featured Products
class MellaZoDelegate(onProductClick: (Product) -> Unit) : DelegateAdapter<List<Product>, MellaZoViewHolder>(
    { parent, _ -> MellaZoViewHolder.create(parent, onProductClick) },
    { item, viewHolder -> viewHolder.bindProducts(item) },
    initialItems = listOf()
) {
    // The whole carousel is a single row, shown only when there are products
    override fun getItemCount() = if (items.isNullOrEmpty()) 0 else 1
}
