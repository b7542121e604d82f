/*
 * Shows a fixed list of favorite product choices as rows that each show only the choice's name.
 * The list is set at construction and cannot be changed later, so to change the rows a new adapter
 * must be attached.
 */
package favorites.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.ItemFavoritesModifiersBinding
import com.seltatix.apiFavorite.models.FavoriteProductChoices

class FavoriteChoicesAdapter(private val choices: List<FavoriteProductChoices>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private lateinit var binding: ItemFavoritesModifiersBinding

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChoiceViewHolder {
        binding = ItemFavoritesModifiersBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ChoiceViewHolder(binding.root)
    }

    override fun getItemCount(): Int = choices.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only creates ChoiceViewHolder instances.
        val choiceHolder = holder as ChoiceViewHolder
        choiceHolder.bind(choices[position])
    }

    inner class ChoiceViewHolder(private val container: View) : RecyclerView.ViewHolder(container) {

        fun bind(orderChoice: FavoriteProductChoices) {
            // Binds to the row's existing view to find the title and fill it with the choice name
            // on every bind.
            ItemFavoritesModifiersBinding.bind(container).itemFavoriteModifierTitle.text = orderChoice.name
        }
    }
}
