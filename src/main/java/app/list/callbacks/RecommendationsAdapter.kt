/*
 * Shows a replaceable list of Product2 recommendations in a RecyclerView. setItems swaps the whole
 * list, and each bound row gets its product, the shared callbacks and a click handler on its add
 * button.
 */
package app.list.callbacks

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.RowBasketRecommendationBinding
import app.location.Product2

/**
 * RecommendationsView's cards: one row_basket_recommendation per product; tapping its add button
 * hands the product and its position to the callbacks. Compact cards leave out the description.
 */
class RecommendationsAdapter(
    private val context: Context,
    private val callbacks: ItemActionCallbacks,
    private val compact: Boolean
) : RecyclerView.Adapter<RecommendationsAdapter.ViewHolder>() {

    private var items: List<Product2> = emptyList()

    fun setItems(products: List<Product2>) {
        // The caller's list is kept as given, so it should not change later without another
        // setItems.
        items = products
        // No diff is computed, so every row is rebound after each swap.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(RowBasketRecommendationBinding.inflate(LayoutInflater.from(context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val product = items[position]
        holder.binding.setRecommendation(product)
        holder.binding.setActionHandler(callbacks)
        holder.binding.descriptionText.visibility = if (compact) View.GONE else View.VISIBLE
        holder.binding.addToBasketButton.setOnClickListener { callbacks.onItemSelected(product, position) }
        // Applies the new product to the row's views now rather than on the next frame, so a
        // recycled row does not show its previous product.
        holder.binding.executePendingBindings()
    }

    class ViewHolder(val binding: RowBasketRecommendationBinding) : RecyclerView.ViewHolder(binding.root)
}
