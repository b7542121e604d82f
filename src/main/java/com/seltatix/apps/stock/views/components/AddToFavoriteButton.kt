/*
 * Renders a favorite toggle, an icon plus a title inflated into this ConstraintLayout, and turns
 * clicks into add or remove dialogs. The host calls setFavorite to store the current state and
 * optional id and to swap the icon and text. It calls setFavoriteCallbacks to install the click
 * handler. Because the handler reads the stored fields at click time, later setFavorite calls
 * change which dialog opens without registering the callbacks again.
 */
package com.seltatix.apps.stock.views.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.AttrRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import app.databinding2.AddToFavoriteButtonBinding
import app.allevex.AddFavoriteDialog
import com.quavalor.texasroadhouse.R
import com.seltatix.apps.stock.views.order.favorites.RemoveOrderDialog

/**
 * A reusable composite component for 'Add to Favorite' layout in ConstraintLayout
 *
 */
class AddToFavoriteButton @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated with this view as parent and attached at once, so the child views exist before the
     * init block reads them.
     */
    private val binding: AddToFavoriteButtonBinding =
        AddToFavoriteButtonBinding.inflate(LayoutInflater.from(context), this, true)

    private var isFavorited: Boolean = false
    private var favoriteId: String? = null

    init {
        context.obtainStyledAttributes(attrs, R.styleable.AddToFavoriteButton).apply {
            // Index 0 of the styleable array controls the title, and when the attribute is absent
            // the title stays visible.
            val isTitleVisible = getBoolean(0, true)
            binding.addToFavoriteTitle.visibility = if (isTitleVisible) View.VISIBLE else View.GONE
            // The TypedArray must be returned after reading, so it is recycled as soon as the one
            // value is taken.
            recycle()
        }
    }

    fun setFavoriteCallbacks(
        childFragmentManager: FragmentManager,
        onFavoriteCTA: (name: String) -> Unit,
        onUnFavoriteCTA: (favoriteId: String) -> Unit
    ) {
        setOnClickListener {
            if (isFavorited) {
                // When the button is marked favorited but no id was stored, the click does
                // nothing.
                favoriteId?.let { favoriteId ->
                    RemoveOrderDialog.FACTORY.create {
                        onUnFavoriteCTA(favoriteId)
                    }.show(childFragmentManager, "delete_favorite_modal")
                }
            } else {
                // A null name from the dialog reaches onFavoriteCTA as an empty string.
                AddFavoriteDialog.newInstance { name -> onFavoriteCTA(name.orEmpty()) }
                    .show(childFragmentManager, "add_favorite_modal")
            }
        }
    }

    fun setFavorite(isFavorited: Boolean, favoriteId: String? = null) {
        this.isFavorited = isFavorited
        this.favoriteId = favoriteId

        binding.addToFavoriteImage.setImageDrawable(
            if (isFavorited) ContextCompat.getDrawable(
                context, R.drawable.ic_pdp_favorite_filled_yellow
            ) else ContextCompat.getDrawable(context, R.drawable.ic_pdp_favorite_outline)
        )
        binding.addToFavoriteTitle.text =
            if (isFavorited) ContextCompat.getString(context, R.string.fav_favorited) else ContextCompat.getString(
                context,
                R.string.fav_add_to_favorites
            )
    }

}
