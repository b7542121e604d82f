/*
 * Lists the products of an order in a RecyclerView, one row per product with its name, quantity
 * and choices or instructions. Whether each row also shows the product's total cost is fixed when
 * the adapter is constructed. setProducts swaps in a new list and refreshes every row.
 */
package app.orders.recent

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.RowOrderProductBinding
import com.quavalor.texasroadhouse.R
import com.seltatix.DrabeLioCoreSDK.Models.OrderProduct
import com.seltatix.apps.stock.DrabeLioApplication

class OrderProductAdapter(
    private var products: List<OrderProduct> = emptyList(),
    private val showTotalCost: Boolean = false
) : RecyclerView.Adapter<OrderProductAdapter.ProductViewHolder>() {
    override fun onBindViewHolder(holder: ProductViewHolder, position: Int) {
        holder.bind(products[position], showTotalCost)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductViewHolder {
        val binding = RowOrderProductBinding.inflate(
            LayoutInflater.from(parent.context), parent, false)
        return ProductViewHolder(binding)
    }

    fun setProducts(products: List<OrderProduct>) {
        this.products = products
        // There is no diffing, so every visible row is rebound even when only one product changed.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return products.size
    }

    class ProductViewHolder(private val binding: RowOrderProductBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(product: OrderProduct, showTotalCost: Boolean) {
            binding.priceText.text = product.name
            // Text is formatted through the application instance rather than the row's context,
            // using the productQuantity string with the product's quantity.
            binding.detailsText.text = DrabeLioApplication.getInstance()
                .getString(R.string.productQuantity, product.quantity)

            val choicesAndInstructions = product.commaSeparatedChoicesAndInstructions()
            // Both branches set visibility explicitly because holders are recycled; a row without
            // choices would otherwise keep a visible view from an earlier product.
            if (choicesAndInstructions.length > 0) {
                binding.nameText.visibility = View.VISIBLE
                binding.nameText.text = choicesAndInstructions
            } else {
                binding.nameText.visibility = View.GONE
            }
            // Same recycling rule as above for the cost view, which shows totalCost through
            // order_cost_format only when the adapter was created with showTotalCost true.
            if (showTotalCost) {
                binding.quantityText.visibility = View.VISIBLE
                binding.quantityText.text = this.itemView.context
                    .getString(R.string.order_cost_format, product.totalCost)
            } else {
                binding.quantityText.visibility = View.GONE
            }
        }
    }
}
