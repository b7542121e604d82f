/*
 * Shows a list of basket products as rows, each inflated from the checkout-success product layout.
 * The adapter hands each row position to BasketProductViewHolder, which fills name, options, total
 * cost, quantity and recipient from one BasketProduct. A null item list yields zero rows.
 */
package app.basket3

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.CheckoutSuccessProductViewBinding
import app.util.FormatUtils
import com.quavalor.texasroadhouse.R
import com.seltatix.DrabeLioCoreSDK.Models.BasketProduct
import ui.common.setVisible

class BasketProductAdapter(
    private val items: List<BasketProduct>?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): BasketProductViewHolder {
        return BasketProductViewHolder.create(parent)
    }

    fun bindItem(
        viewHolder: BasketProductViewHolder, position: Int
    ) {
        // The !! holds because RecyclerView binds only positions below getItemCount, and
        // getItemCount is 0 when items is null.
        viewHolder.bind(items!![position])
    }

    override fun getItemCount(): Int = items?.size ?: 0

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds since onCreateViewHolder only ever produces BasketProductViewHolder.
        bindItem(holder as BasketProductViewHolder, position)
    }

    class BasketProductViewHolder private constructor(
        private val binding: CheckoutSuccessProductViewBinding, private val root: View
    ) : RecyclerView.ViewHolder(root) {
        fun bind(product: BasketProduct) {
            binding.productNameView.text = product.productNameWithQuantity
            binding.productOptionsView.text = product.commaSeparatedChoices()
            // The total cost is formatted to two decimals before it goes into the string resource.
            binding.priceView.text = root.resources.getString(
                R.string.productListInfoCost,
                FormatUtils.formatDecimal(product.totalCost, 2)
            )
            binding.amountView.text = root.resources.getString(
                R.string.productListQty,
                product.quantity
            )
            // The recipient row is hidden for a null or empty name, but its text is still set on
            // every bind, so a recycled row does not keep an earlier name.
            binding.recipientNameView.setVisible(
                !product.recipientName.isNullOrEmpty()
            )
            binding.recipientNameView.text = String.format(
                binding.recipientNameView.context.getString(R.string.recipientName),
                product.recipientName
            )
        }

        companion object Factory {
            fun create(parent: ViewGroup): BasketProductViewHolder {
                val binding = CheckoutSuccessProductViewBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )

                // Passing false to inflate leaves attaching the row to the RecyclerView.
                return BasketProductViewHolder(binding, binding.root)
            }
        }
    }
}
