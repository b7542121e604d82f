package com.seltatix.drabelio.core.api;

/**
 * A way an order reaches the customer; app.model.common.DeliveryType lists them.
 */
public interface DeliveryMode {
}
