package com.seltatix.DrabeLioCoreSDK.Models;

import org.parceler.Parcel;

/**
 * The outcome of validating a basket: the time it will be ready.
 */
@Parcel
public class BasketValidationResult {
    private String readytime;

    public BasketValidationResult() {
    }

    public BasketValidationResult(String readytime) {
        this.readytime = readytime;
    }

    public String getReadyTime() {
        return readytime;
    }
}
