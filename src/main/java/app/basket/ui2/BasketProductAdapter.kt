package app.basket.ui2

import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.basket.ui.BasketProductListener
import app.checkout.order.productsWithoutSilverwareOrZallaDor
import app.data.BasketManager
import com.seltatix.DrabeLioCoreSDK.Models.BasketProduct
import com.seltatix.apiFavorite.models.SavedProduct

/**
 * The basket screen's list: the current basket's lines, less the silverware and to-go bag lines
 * that have sections of their own, each with its favourite state from the favourites map.
 */
internal class BasketProductAdapter(
    private val activity: AppCompatActivity,
    private val listener: BasketProductListener
) : RecyclerView.Adapter<BasketProductViewHolder>() {

    private var favoritesMap: Map<BasketProduct, SavedProduct?> = emptyMap()

    fun getData(): List<BasketProduct> =
        BasketManager.getInstance().basket?.productsWithoutSilverwareOrZallaDor ?: emptyList()

    fun getFavoritesMap(): Map<BasketProduct, SavedProduct?> = favoritesMap

    fun setFavoritesMap(map: Map<BasketProduct, SavedProduct?>) {
        favoritesMap = map
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = BasketProductViewHolder(parent)

    override fun getItemCount(): Int = getData().size

    override fun onBindViewHolder(holder: BasketProductViewHolder, position: Int) {
        holder.bind(getData()[position], listener, true, activity, position, favoritesMap)
    }
}
