package com.seltatix.olosdk.Exception;

import java.util.List;

import app.basket.json.ProductMessageJson;

/**
 * Products that the ordering API refused to add to a basket, each with its message.
 */
public class OloInvalidProductBatchException extends Exception {
    private final List<ProductMessageJson> errors;

    public OloInvalidProductBatchException(List<ProductMessageJson> errors) {
        super(errors.isEmpty() ? "" : errors.get(0).message);
        this.errors = errors;
    }

    public List<ProductMessageJson> getErrors() {
        return errors;
    }
}
