package delivery;

import app.model.common.DeliveryType;

import com.seltatix.drabelio.core.api.DeliveryMode;

/**
 * The handoff mode of a basket or order: val is the name the ordering API uses (also the key of
 * the store's schedule and labels for the mode), deliveryModeType the matching DeliveryType.
 */
public enum DeliveryMode2 {
    Pickup("pickup", DeliveryType.PICKUP),
    Delivery("delivery", DeliveryType.DELIVERY),
    Dispatch("dispatch", DeliveryType.DISPATCH),
    Elvetro("curbside", DeliveryType.ELVETRO),
    DriveThru("drivethru", DeliveryType.DRIVE_THRU),
    DineIn("dinein", DeliveryType.DINEIN);

    public final String val;
    public final DeliveryType deliveryModeType;

    DeliveryMode2(String val, DeliveryType deliveryModeType) {
        this.val = val;
        this.deliveryModeType = deliveryModeType;
    }

    /** The mode whose API name is value, ignoring case; Pickup for any other value. */
    public static DeliveryMode2 fromString(String value) {
        for (DeliveryMode2 mode : values()) {
            if (mode.val.equalsIgnoreCase(value)) {
                return mode;
            }
        }
        return Pickup;
    }

    public static DeliveryMode2 from(String value) {
        return fromString(value);
    }

    public static DeliveryMode2 fromValue(String value) {
        return fromString(value);
    }

    /** The mode of the given DeliveryType; Pickup for any other. */
    public static DeliveryMode2 fromDeliveryMode(DeliveryMode deliveryMode) {
        for (DeliveryMode2 mode : values()) {
            if (mode.deliveryModeType == deliveryMode) {
                return mode;
            }
        }
        return Pickup;
    }
}
