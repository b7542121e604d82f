package storesearch;

import app.hilt.StoreLocatorViewModel;

/** Key of StoreLocatorViewModel's provider in the view-model component's map: its class name. */
public final class StoreLocatorViewModelBindsKey {
    public static final String key = StoreLocatorViewModel.class.getName();

    private StoreLocatorViewModelBindsKey() {
    }
}
