package app.di

import android.content.Context
import app.map.AutocompleteFragment
import places.NetworkClient
import places.PlaceSearchView

class ComponentFactory : NetworkClient {
    /**
     * The context is not used; every call returns a new AutocompleteFragment.
     */
    override fun create(context: Context): PlaceSearchView {
        return AutocompleteFragment()
    }
}
