package storesearch;

import app.hilt.StoreLocatorViewModel;

/** Key of StoreLocatorViewModel in an activity's set of view-model keys: its class name. */
public final class StoreLocatorViewModelKey {
    public static final String key = StoreLocatorViewModel.class.getName();

    private StoreLocatorViewModelKey() {
    }
}
