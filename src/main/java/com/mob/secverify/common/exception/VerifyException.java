/*
 * Checked exception that uses a VerifyErr's message as its text and keeps its numeric code, along
 * with any cause it is given.
 */
package com.mob.secverify.common.exception;

public class VerifyException extends Exception {
    private final int code;

    public VerifyException(VerifyErr err, Throwable cause) {
        super(err.getMessage(), cause);
        this.code = err.getCode();
    }

    public int getCode() {
        return code;
    }
}
