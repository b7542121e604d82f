package app.di;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import places.MapViewFactory;

public abstract class MapViewFactoryProvider implements Factory {

    /**
     * Comes from PlacesModule.createMapViewFactory, which returns a new MapFragmentFactory per
     * call.
     */
    public static MapViewFactory provideMapViewFactory(PlacesModule placesModule) {
        return Preconditions.checkNotNull(placesModule.createMapViewFactory());
    }
}
