/*
 * Answers each create call with a new AutocompleteFragment and ignores the given context.
 */
package app.di

import android.content.Context
import app.map.AutocompleteFragment
import places.AutoCompleteViewFactory
import places.PlaceSearchView

class AutocompleteFragmentFactory : AutoCompleteViewFactory {
    override fun create(context: Context): PlaceSearchView {
        return AutocompleteFragment()
    }
}
