/*
 * Static helpers that pick a store's after-order instruction label by delivery mode, and that
 * classify order status strings.
 */
package app.orders.recent;

import android.text.TextUtils;

import com.seltatix.DrabeLioCoreSDK.Models.Store;

import delivery.DeliveryMode2;

public abstract class OrderInstructions {
    public static String getInstructions(DeliveryMode2 type, Store store) {
        // A missing store or a missing label set yields an empty string instead of throwing.
        if (store == null) {
            return "";
        }

        if (store.getLabels() == null) {
            return "";
        }

        // Dispatch and Delivery share one label. Any other mode, including a null type, falls
        // through to an empty string.
        if (type == DeliveryMode2.Pickup) {
            return store.getLabel("thanks_pickupinstructions");
        } else if (type == DeliveryMode2.Dispatch || type == DeliveryMode2.Delivery) {
            return store.getLabel("thanks_dispatch_instructions");
        } else if (type == DeliveryMode2.Elvetro) {
            return store.getLabel("thanks_curbsidepickup_instructions");
        }
        return "";
    }

    public static boolean isDelivered(String status) {
        // The match ignores case, so "Delivered" counts. A null or empty status is false.
        if (TextUtils.isEmpty(status)) {
            return false;
        }
        return "delivered".equals(status.toLowerCase());
    }

    public static boolean isCompleted(String status) {
        // Same rule as isDelivered: null or empty gives false, and case is ignored.
        if (TextUtils.isEmpty(status)) {
            return false;
        }
        return "completed".equals(status.toLowerCase());
    }

    public static boolean isCanceled(String status) {
        // Same null, empty and case handling as the two checks above.
        if (TextUtils.isEmpty(status)) {
            return false;
        }
        return "canceled".equals(status.toLowerCase());
    }
}
