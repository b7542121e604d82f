/*
 * Seven delivery modes, including UNKNOWN, exposed through the DeliveryMode interface.
 */
package app.model.common;

import com.seltatix.drabelio.core.api.DeliveryMode;

public enum DeliveryType implements DeliveryMode {
    DELIVERY,
    DISPATCH,
    PICKUP,
    ELVETRO,
    DRIVE_THRU,
    DINEIN,
    UNKNOWN
}
