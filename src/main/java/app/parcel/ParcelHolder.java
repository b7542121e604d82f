package app.parcel;

import org.parceler.ParcelWrapper;

/**
 * Gives the object this holder carries for parceling; Parceler's Parcels.unwrap reads it.
 */
public interface ParcelHolder<T> extends ParcelWrapper<T> {
    T getParcel();
}
