package autocomplete;

import app.map.AutocompleteFragment;

/** Members injection of AutocompleteFragment, as the application's component calls it. */
public final class AutocompleteInjector {
    private AutocompleteInjector() {
    }

    /** The Mapbox key that the place search hands to the autocomplete dialog. */
    public static void injectAutocompleteString(AutocompleteFragment instance, String autocompleteString) {
        instance.autocompleteString = autocompleteString;
    }
}
