/*
 * Supplies the carousel's product cards, creating each through ProductViewHolder.create with the
 * shared click callback. updateProducts swaps in the new list wholesale and calls
 * notifyDataSetChanged, so every visible card is rebound rather than only changed ones.
 */
package mellazo

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.seltatix.DrabeLioCoreSDK.Models.Product

class FeaturedProductAdapter(
    private var productList: List<Product>,
    private val productClickListener: (Product) -> Unit
) : RecyclerView.Adapter<ProductViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductViewHolder {
        return ProductViewHolder.create(parent, productClickListener)
    }

    override fun onBindViewHolder(holder: ProductViewHolder, position: Int) {
        holder.bind(productList[position])
    }

    fun updateProducts(products: List<Product>) {
        productList = products
        notifyDataSetChanged()
    }

    override fun getItemCount() = productList.size
}
