/*
 * Inflates one basket row and fills it from a basket product. bind keeps the product, looks up its
 * catalog entry in the menu's products-by-id map, and then hands the data to the row view: first
 * the product details, then the favorite controls.
 */
package app.basket.ui2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.basket.ui.BasketProductListener
import app.data.MenuManager
import com.quavalor.texasroadhouse.R
import com.seltatix.DrabeLioCoreSDK.Models.BasketProduct
import com.seltatix.DrabeLioCoreSDK.Models.Product
import com.seltatix.apps.stock.views.order.basket.BasketProductView
import com.seltatix.apps.stock.views.order.favorites.FavoriteHelper

/**
 * The layout's root view must be a BasketProductView, because itemView is cast to that type. Any
 * other root throws ClassCastException when the holder is built.
 */
internal class BasketProductViewHolder(private val parent: ViewGroup) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context)
        .inflate(R.layout.basket_product_view_layout, parent, false)
) {
    /**
     * The view
     */
    private val productView: BasketProductView = itemView as BasketProductView

    /**
     * The product
     */
    private var product: BasketProduct? = null
    private var catalogProduct: Product? = null


    /**
     * Bind the basket product and its favorite state
     */
    fun bind(
        basketProduct: BasketProduct,
        basketViewListener: BasketProductListener,
        isEnabled: Boolean,
        activity: AppCompatActivity,
        selectedPosition: Int,
        mapOfFavoriteProducts: Map<*, *>
    ) {
        this.product = basketProduct
        // The lookup is keyed by the basket product's productId. The result is null when the map
        // has no entry for that id.
        catalogProduct = MenuManager.getInstance().productsById[basketProduct.productId] as Product?
        productView.bind(basketProduct, basketViewListener, isEnabled)
        // The favorite controls are given three things: whether FavoriteHelper allows adding a
        // favorite, the activity's fragment manager, and the map of favorite products.
        productView.bindFavoriteState(
            FavoriteHelper.canAddFavorite(),
            activity.supportFragmentManager,
            basketViewListener,
            selectedPosition,
            mapOfFavoriteProducts
        )
    }
}
