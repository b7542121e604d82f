/*
 * A contract for writing any object into an Android Parcel and reading it back.
 */
package app.parcel;

import android.os.Parcel;

public interface ParcelSerializer {

    void writeToParcel(Object o, Parcel out);

    Object readFromParcel(Parcel in);

}
