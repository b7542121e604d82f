/*
 * An abstract ParcelSerializer that adds nothing, so subclasses implement both methods.
 */
package app.parcel;

public abstract class ParcelSerializerBase implements ParcelSerializer {
}
