package com.mob.secverify.response;

public abstract class OperatorResponse {
    public abstract boolean isSuccess();

    public abstract String getToken();

    /**
     * How long the token lives, in ms.
     */
    public abstract long getExpireTime();

    public abstract String getMessage();

    public abstract String getSecurityPhone();
}
