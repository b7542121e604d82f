/*
 * Shows a fixed list of order choices as rows that each show only the choice's name, using the
 * same row layout as the favorite choices list. The list is set at construction, so
 * OrderProductsAdapter attaches a new instance each time it expands or collapses a product's
 * choices.
 */
package favorites.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.ItemFavoritesModifiersBinding
import com.seltatix.DrabeLioCoreSDK.Models.OrderChoice

class OrderChoicesAdapter(private val choices: List<OrderChoice>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private lateinit var binding: ItemFavoritesModifiersBinding

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OrderChoiceViewHolder {
        binding = ItemFavoritesModifiersBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return OrderChoiceViewHolder(binding.root)
    }

    override fun getItemCount(): Int = choices.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only creates OrderChoiceViewHolder instances.
        val choiceHolder = holder as OrderChoiceViewHolder
        choiceHolder.bind(choices[position])
    }

    inner class OrderChoiceViewHolder(private val container: View) : RecyclerView.ViewHolder(container) {

        fun bind(orderChoice: OrderChoice) {
            ItemFavoritesModifiersBinding.bind(container).itemFavoriteModifierTitle.text = orderChoice.name
        }
    }
}
