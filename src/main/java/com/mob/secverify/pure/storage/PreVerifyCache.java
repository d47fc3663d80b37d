/*
 * Process-wide singleton holding one OperatorResponse, which SecPure reads after a pre-verify to
 * fill in the masked number; each set replaces the previous one, and the value is null until the
 * first set.
 */
package com.mob.secverify.pure.storage;

import com.mob.secverify.response.OperatorResponse;

/**
 * The last pre-login response, in memory only.
 */
public class PreVerifyCache {
    private static final PreVerifyCache instance = new PreVerifyCache();

    private OperatorResponse response;

    public static PreVerifyCache getInstance() {
        return instance;
    }

    public void setResponse(OperatorResponse response) {
        this.response = response;
    }

    public OperatorResponse getResponse() {
        return response;
    }
}
