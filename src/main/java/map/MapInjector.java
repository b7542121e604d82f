package map;

import app.map.AutocompleteFragment;

/** The place-search view's injection hook; the fragment component implements it. */
public interface MapInjector {
    void injectAutocompleteFragment(AutocompleteFragment fragment);
}
