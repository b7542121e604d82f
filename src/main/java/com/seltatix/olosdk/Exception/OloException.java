package com.seltatix.olosdk.Exception;

/**
 * A failed ordering API operation, with the code that tells which.
 */
public class OloException extends Exception {
    private final int code;

    public OloException(String message, int code) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
