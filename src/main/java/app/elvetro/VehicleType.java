/*
 * Lists the vehicle body types offered as options, each tied to the icon drawable that getDrawable
 * returns; $ENTRIES holds every constant in declaration order.
 */
package app.elvetro;

import com.quavalor.texasroadhouse.R;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum VehicleType implements OptionItem {
    Car(R.drawable.ic_car),
    Truck(R.drawable.ic_truck),
    Van(R.drawable.ic_van),
    SUV(R.drawable.ic_suv),
    Wagon(R.drawable.ic_wagon),
    Other(R.drawable.ic_other);

    private static final EnumEntries<VehicleType> $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final int drawable;

    VehicleType(int drawable) {
        this.drawable = drawable;
    }

    public final int getDrawable() {
        return this.drawable;
    }
}
