/*
 * Supplies the places factories: autocomplete views come from AutocompleteFragmentFactory and map
 * views from MapFragmentFactory, with a new factory on each call.
 */
package app.di;

import places.AutoCompleteViewFactory;
import places.MapViewFactory;

public final class PlacesModule {
    public final AutoCompleteViewFactory createAutoCompleteViewFactory() {
        return new AutocompleteFragmentFactory();
    }

    public final MapViewFactory createMapViewFactory() {
        return new MapFragmentFactory();
    }
}
