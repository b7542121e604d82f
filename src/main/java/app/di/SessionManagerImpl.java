package app.di;

import app.map.MapFragment;
import places.MapView;
import places.SessionManager2;

final class SessionManagerImpl implements SessionManager2 {
    @Override
    public MapView createMapView() {
        return new MapFragment();
    }
}
