/*
 * Satisfies MapViewFactory by creating a new MapFragment on every createMapView call.
 */
package app.di;

import app.map.MapFragment;
import places.MapView;
import places.MapViewFactory;

final class MapFragmentFactory implements MapViewFactory {
    @Override
    public MapView createMapView() {
        return new MapFragment();
    }
}
