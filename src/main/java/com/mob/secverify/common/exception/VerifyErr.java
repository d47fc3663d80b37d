/*
 * SDK error kinds, each pairing a numeric code with an English message; VerifyException copies
 * both, and the tests expect 1001 and 1002 as APIError detail codes.
 */
package com.mob.secverify.common.exception;

public enum VerifyErr {
    C_ONE_KEY_OBTAIN_CT_OPERATOR_ACCESS_CODE_ERR(1001, "China Telecom access code not obtained"),
    C_ONE_KEY_OBTAIN_CT_OPERATOR_ACCESS_TOKEN_ERR(1002, "China Telecom access token not obtained");

    private final int code;
    private final String message;

    VerifyErr(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
