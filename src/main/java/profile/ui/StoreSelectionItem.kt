/*
 * Profile row wrapping a FavoriteStoreSelectionView. Each bind hands the current store, which may
 * be null, to the view and routes the view's store-click callback to onSelectStore. createView
 * only inflates the layout.
 */
package profile.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.seltatix.apps.stock.views.auth.FavoriteStoreSelectionView
import app.databinding2.FavoriteStoreItemBinding
import app.profile.ProfileItem
import app.location.Store2

class StoreSelectionItem(
    private var store: Store2?,
    val onSelectStore: () -> Unit
) : ProfileItem {
    override val type: Int get() = super.type

    override fun createView(parent: ViewGroup): View {
        val inflater = LayoutInflater.from(parent.context)
        val b = FavoriteStoreItemBinding.inflate(inflater, parent, false)
        return b.root
    }

    override fun initialize(context: Context) {
        super.initialize(context)
    }

    override fun bindView(view: View) {
        val binding = FavoriteStoreItemBinding.bind(view)
        binding.favoriteStoreView.apply {
            // The qualified this is needed because an unqualified store inside apply would refer
            // to the view's own property.
            this.store = this@StoreSelectionItem.store
            // A new listener is installed on each bind, replacing the one from any earlier bind of
            // the same view.
            listener = object : FavoriteStoreSelectionView.SelectionListener {
                override fun onStoreClick() {
                    onSelectStore()
                }
            }
        }
    }
}
