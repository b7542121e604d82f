/*
 * Shows a store's address on a flat card with rounded corners. Setting store to a non-null value
 * rewrites both text fields from that store's address: the street goes on the first line, and
 * city, state and zip code are formatted into the second.
 */
package com.seltatix.apps.stock.views.auth.favoritestore

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.cardview.widget.CardView
import com.quavalor.texasroadhouse.R
import app.databinding2.AuthFavoriteStoreBinding
import app.location.Store2

class AuthFavoriteStoreView constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
    CardView(context, attrs, defStyleAttr) {

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    private val binding =
        AuthFavoriteStoreBinding.inflate(LayoutInflater.from(context), this, true)

    private var _store: Store2? = null
    var store: Store2?
        get() = _store
        set(value) {
            _store = value
            // A null assignment only clears the backing field, so the previous store's text stays
            // on screen.
            value?.let { setupView(it) }
        }

    init {
        radius = resources.getDimension(R.dimen.auth_favorite_store_card_corner_radius)
        // Both elevation properties are set to zero so the card casts no shadow.
        elevation = 0f
        cardElevation = 0f
    }

    private fun setupView(store: Store2) {
        val address = store.address
        binding.storeNameText.text = address.street
        binding.storeAddressText.text = resources.getString(
            R.string.favorite_store_address_line_2,
            address.city,
            address.state,
            address.zipCode
        )
    }
}
