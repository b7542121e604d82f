/*
 * Lists saved favorite products. Each row shows the favorite's own name, the name and image of the
 * product behind it, and a nested list of its choices that a see-more link expands and collapses.
 * Removing a favorite and adding it to the cart happen outside this adapter: the row's icons call
 * the two callbacks given at construction, and removal receives the saved id and the row position.
 */
package favorites.ui

import android.content.Context
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.FavoriteItemBinding
import com.quavalor.texasroadhouse.R
import com.squareup.picasso.Picasso
import com.seltatix.apiFavorite.models.FavoriteProductChoices
import com.seltatix.apiFavorite.models.SavedProduct
import com.seltatix.apps.stock.DrabeLioApplication

class SavedProductsAdapter(
        private val context: Context,
        private var products: List<SavedProduct>,
        val onRemoveFavoriteCTA: (productId: String, position: Int) -> Unit,
        val onAddItemToCart: (product: SavedProduct) -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private lateinit var binding: FavoriteItemBinding

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SavedProductViewHolder {
        binding = FavoriteItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SavedProductViewHolder(binding.root)
    }

    override fun getItemCount(): Int = products.size
    /**
     * Parses the saved product's String id into the Long item id.
     */
    override fun getItemId(position: Int): Long = products[position].id.toLong()
    /**
     * Every position is its own view type, so a holder is never reused for another position.
     */
    override fun getItemViewType(position: Int): Int = position

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val itemHolder = holder as SavedProductViewHolder
        itemHolder.bind(products[position], position)
    }

    private fun setNestedAdapter(view: RecyclerView, list: List<FavoriteProductChoices>) {
        view.adapter = null
        view.adapter = FavoriteChoicesAdapter(list)
    }

    /**
     * Same rule as OrderProductsAdapter: more than 3 choices keeps only the first 2, and a shorter
     * list is returned whole.
     */
    fun limitChoices(choices: List<FavoriteProductChoices>): List<FavoriteProductChoices> {
        return choices.subList(0, if (choices.size > 3) 2 else choices.size)
    }

    inner class SavedProductViewHolder(private val container: View) : RecyclerView.ViewHolder(container) {

        fun bind(savedProduct: SavedProduct, position: Int) {
            // Click handlers keep the views bound here
            val binding = FavoriteItemBinding.bind(container)
            binding.titleLabel.text = savedProduct.name
            binding.itemName.text = savedProduct.product.name

            binding.seeMoreLabel.apply {
                paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
            }

            // Passes the position captured at bind time to the callback as it is.
            binding.favIcon.setOnClickListener { onRemoveFavoriteCTA(savedProduct.id, position) }
            (binding.itemRecyclerView).apply {
                layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
                // A product with no choices gets no nested adapter here.
                savedProduct.product.choices?.let{ setNestedAdapter(this, limitChoices(it)) }
            }

            binding.addProductButton.setOnClickListener { onAddItemToCart(savedProduct) }

            // The link is shown only for more than 3 choices, and isNullOrEmpty also covers a null
            // list.
            savedProduct.product.choices.let { choices ->
                if(!choices.isNullOrEmpty() && choices.size > 3) {
                    binding.seeMoreLabel.visibility = View.VISIBLE

                    binding.seeMoreLabel.setOnClickListener {
                        // A nested count different from the full size means the list is collapsed,
                        // so it expands. For example, with 4 choices, taps go 2, 4, 2.
                        if((binding.itemRecyclerView).adapter?.itemCount != choices.size) {
                            binding.seeMoreLabel.text = context.getString(R.string.fav_see_less)
                            setNestedAdapter((binding.itemRecyclerView), choices)
                        } else {
                            binding.seeMoreLabel.text = context.getString(R.string.fav_see_more)
                            setNestedAdapter((binding.itemRecyclerView), limitChoices(choices))
                        }
                    }
                } else {
                    binding.seeMoreLabel.visibility = View.GONE
                }
            }

            binding.itemImage.clipToOutline = true
            // The URL is used as given, without a base prefix, and nothing is loaded when it is
            // null.
            savedProduct.product.imageUrl?.let {
                Picasso.get().load(it).placeholder(R.drawable.img_product_image_placeholder).error(R.drawable.img_product_image_placeholder).into(binding.itemImage)
            }
        }
    }
}
