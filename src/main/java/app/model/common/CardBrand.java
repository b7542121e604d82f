/*
 * Five card brand constants, including UNKNOWN, exposed through the CardBrandInfo interface.
 */
package app.model.common;

import app.location.CardBrandInfo;

public enum CardBrand implements CardBrandInfo {
    VISA(),
    MASTER(),
    AMEX(),
    DISCOVER(),
    UNKNOWN();
}
