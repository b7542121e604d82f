package app.parcel;

/**
 * Gives the object this holder carries for parceling.
 */
public interface ParcelHolder {

    Object getParcel();

}
