package app.parcel;

import android.os.Parcelable;

import org.parceler.Parcels;

/**
 * Turns the SDK's @Parcel models into Parcelables for arguments and saved state (through their
 * generated $$Parcelable wrappers) and back. Each pair of names is one operation.
 */
public final class ModelSerializer {
    private ModelSerializer() {
    }

    public static Parcelable wrap(Object model) {
        return Parcels.wrap(model);
    }

    public static <T> T unwrap(Parcelable parcelable) {
        return Parcels.unwrap(parcelable);
    }

    public static Parcelable serialize(Object model) {
        return wrap(model);
    }

    public static Parcelable toParcelable(Object model) {
        return wrap(model);
    }

    public static Parcelable toParcel(Object model) {
        return wrap(model);
    }

    public static <T> T deserialize(Parcelable parcelable) {
        return unwrap(parcelable);
    }

    public static <T> T fromParcelable(Parcelable parcelable) {
        return unwrap(parcelable);
    }
}
