/*
 * Holds one error for a CIS callback as a fixed code, message and detail code; it can only be
 * built through the static factory, because the constructor is private.
 */
package com.gallaria.cisframework;

public class APIError {
    private final int code;
    private final String message;
    private final int detailCode;

    private APIError(int code, String message, int detailCode) {
        this.code = code;
        this.message = message;
        this.detailCode = detailCode;
    }

    public static APIError create(int code, String message, int detailCode) {
        return new APIError(code, message, detailCode);
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public int getDetailCode() {
        return detailCode;
    }
}
