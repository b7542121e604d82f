/*
 * Renders order products as rows, each with a name, an image, an optional favorite button, an add
 * button and a nested list of the product's choices. Callers pass products at construction or
 * through setProducts, and can later pass a map of favorites through setSavedProductsByOrder;
 * either call redraws every row. On each bind the row gets a new OrderChoicesAdapter holding the
 * choices as shortened by limitChoices, and a see-more link switches between the short list and
 * the full list. Clicks go to the optional OrderListener.
 */
package favorites.ui

import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.ItemFavoriteProductBinding
import logging.Logger
import com.quavalor.texasroadhouse.R
import com.squareup.picasso.Picasso
import com.seltatix.DrabeLioCoreSDK.Models.OrderChoice
import com.seltatix.DrabeLioCoreSDK.Models.OrderProduct
import com.seltatix.apiFavorite.models.SavedProduct
import com.seltatix.apps.stock.DrabeLioApplication

class OrderProductsAdapter(private var products: List<OrderProduct>,
                           private val listener: OrderListAdapter.OrderListener?,
                           private val showFavoriteButton: Boolean = false,
                           private val fragment: FragmentManager? = null,
                           private val imageBaseUrl: String?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private lateinit var binding: ItemFavoriteProductBinding

    /**
     * Null until setSavedProductsByOrder is called. Lookups in bind use OrderProduct equality, so
     * a product with no matching key shows as not favorited.
     */
    private var savedProductsByOrder: Map<OrderProduct, SavedProduct>? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OrderProductViewHolder {
        binding = ItemFavoriteProductBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return OrderProductViewHolder(binding.root)
    }

    fun setProducts(productList: List<OrderProduct>) {
        products = productList
        notifyDataSetChanged()
    }

    fun setSavedProductsByOrder(mapOfSavedOrderProducts: Map<OrderProduct, SavedProduct>) {
        savedProductsByOrder = mapOfSavedOrderProducts
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = products.size

    /**
     * Using the position as the type gives every row its own view type, so a holder made for one
     * position is never used for another.
     */
    override fun getItemViewType(position: Int): Int = position

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as OrderProductViewHolder

        holder.bind(products[position], position)
    }

    /**
     * The nested list gets a new adapter instead of updating the current one. This is used for the
     * first bind and for each see-more toggle.
     */
    private fun setNestedAdapter(view: RecyclerView, list: List<OrderChoice>) {
        view.adapter = null
        view.adapter = OrderChoicesAdapter(list)
    }

    /**
     * A list of more than 3 choices keeps only the first 2, and a shorter list is returned whole:
     * 5 choices gives 2, and 3 gives all 3. The result is a subList view of the input.
     */
    fun limitChoices(choices: List<OrderChoice>): List<OrderChoice> {
        return choices.subList(0, if (choices.size > 3) 2 else choices.size)
    }

    inner class OrderProductViewHolder(private val container: View) : RecyclerView.ViewHolder(container) {

        fun bind(product: OrderProduct, position: Int) {
            setIsRecyclable(false)
            // Click handlers keep the views bound here
            val binding = ItemFavoriteProductBinding.bind(container)
            binding.productNameText.text = product.name
            binding.seeMoreText.apply {
                paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
            }

            binding.addToFavoriteButton.apply {
                visibility = if (showFavoriteButton) {
                    View.VISIBLE
                } else {
                    View.GONE
                }

                // Callbacks are set only when a FragmentManager was given. The first passes the
                // name it receives to the listener along with this product, and the second passes
                // an order id.
                fragment?.let { setFavoriteCallbacks(it, { favoriteItemName -> listener?.onProductClicked(favoriteItemName, product) }, { listener?.onOrderIdClicked(it) }) }
                // If this product has a saved entry, the button is marked as favorite with the
                // saved id; otherwise it is marked as not favorite.
                savedProductsByOrder?.get(product)?.let { setFavorite(true, it.id) } ?: setFavorite(false)
            }

            /** Handle choices/modifiers */
            product.choices?.let {
                (binding.orderRecyclerView).apply {
                    layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
                    setNestedAdapter(this, limitChoices(it))
                    // The threshold matches limitChoices, so whenever the link is shown the short
                    // list hides at least 2 choices.
                    if (product.choices.size > 3) {
                        (binding.seeMoreText).apply {
                            visibility = View.VISIBLE
                            setOnClickListener {
                                // The nested adapter's count shows the current state: fewer items
                                // than all the choices means the list is collapsed, so it expands
                                // and the link reads see less. Otherwise the list collapses. With
                                // 5 choices, taps go 2, 5, 2.
                                if ((binding.orderRecyclerView).adapter?.itemCount != product.choices.size) {
                                    this.text = context.getString(R.string.fav_see_less)
                                    setNestedAdapter((binding.orderRecyclerView), product.choices)
                                } else {
                                    this.text = context.getString(R.string.fav_see_more)
                                    setNestedAdapter((binding.orderRecyclerView), limitChoices(product.choices))
                                }
                            }
                        }
                    } else {
                        // With 3 or fewer choices, limitChoices already shows them all, so the
                        // link is hidden.
                        binding.seeMoreText.visibility = View.GONE
                    }
                }
            }

            binding.productImage.clipToOutline = true
                loadImage(binding, product.mobileImagePath)

            binding.addProductIcon.setOnClickListener {
                listener?.onProductAddClicked(product)
            }

            // Hide divider in last product
            binding.orderDivider.visibility = if (position == products.size -1) View.GONE else View.VISIBLE
        }
    }

    /**
     * Joins imageBaseUrl and the path without adding a separator, then loads the result, showing
     * the placeholder while loading and on error. Nothing is loaded if either part is null.
     * Exceptions thrown while building the request are logged and dropped.
     */
    private fun loadImage(binding: ItemFavoriteProductBinding, itemImage: String?) {
        itemImage?.let { image ->
            try {
                imageBaseUrl?.let {
                    Picasso.get()
                            .load("$it$image")
                            .placeholder(R.drawable.img_product_image_placeholder)
                            .error(R.drawable.img_product_image_placeholder)
                            .into(binding.productImage)
                }
            } catch (e: Exception) {
                Logger.e(e)
            }
        }
    }
}
