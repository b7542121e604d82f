/*
 * Shows products as clickable rows, creating each holder with the shared selection callback and
 * binding it to the product at its position.
 */
package app.productlist

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.seltatix.DrabeLioCoreSDK.Models.Product

class ProductAdapter(
    private var products: List<Product>,
    private var onProductSelected: (Product) -> Unit
) :
    RecyclerView.Adapter<ProductViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductViewHolder =
        ProductViewHolder.create(parent, onProductSelected)

    override fun onBindViewHolder(holder: ProductViewHolder, position: Int) =
        holder.bindProduct(products[position])

    override fun getItemCount(): Int = products.size

    fun setProducts(productCategories: List<Product>) {
        // The new list replaces the old reference as is, and notifyDataSetChanged makes every
        // visible row rebind from it.
        this.products = productCategories
        notifyDataSetChanged()
    }
}
