package app.di;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import places.MapViewFactory;

public abstract class MapViewFactoryProvider implements Factory {

    /**
     * Comes from StoreFactory.createMapViewFactory, which returns a new MapFragmentFactory per
     * call.
     */
    public static MapViewFactory provideMapViewFactory(StoreFactory storeFactory) {
        return Preconditions.checkNotNull(storeFactory.createMapViewFactory());
    }
}
