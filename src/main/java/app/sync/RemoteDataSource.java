package app.sync;

import java.util.List;

import kotlin.coroutines.Continuation;

import uj.z_2;

public interface RemoteDataSource {
    /**
     * Suspending call seen from Java; returns the result or the suspension marker.
     */
    Object fetchDetails(String id, Continuation continuation);
    z_2 getSource();
    void setItems(List items);
}
