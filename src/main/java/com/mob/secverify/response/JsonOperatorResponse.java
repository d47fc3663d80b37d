/*
 * Parses the operator's JSON text once in the constructor and serves the fields through the
 * OperatorResponse getters; a parse failure is kept as the message instead of being thrown.
 */
package com.mob.secverify.response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The operator's JSON answer: {"result":0,"msg":"...","data":{"accessCode":"...","number":"...",
 * "expiredTime":seconds}}. Result 0 is success; text that does not parse is a failure.
 */
public class JsonOperatorResponse extends OperatorResponse {
    /**
     * Starts at -1, so text that cannot be parsed, or a missing result key that makes getInt
     * throw, both count as failure.
     */
    private int result = -1;
    private String message;
    private String token;
    private long expireTime;
    private String securityPhone;

    public JsonOperatorResponse(String json) {
        try {
            JSONObject object = new JSONObject(json);
            result = object.getInt("result");
            message = object.optString("msg");
            JSONObject data = object.optJSONObject("data");
            if (data != null) {
                // optString gives an empty string rather than null for a missing key, so a data
                // object without accessCode yields an empty token; if data is absent, both fields
                // stay null.
                token = data.optString("accessCode");
                securityPhone = data.optString("number");
                // Seconds to ms: an expiredTime of 3600 becomes 3600000, and a missing value
                // becomes 0.
                expireTime = data.optLong("expiredTime") * 1000;
            }
        } catch (JSONException e) {
            // Keeps the parser's explanation as the message; fields read before the failure keep
            // their values.
            message = e.getMessage();
        }
    }

    @Override
    public boolean isSuccess() {
        return result == 0;
    }

    @Override
    public String getToken() {
        return token;
    }

    @Override
    public long getExpireTime() {
        return expireTime;
    }

    @Override
    public String getMessage() {
        return message;
    }

    @Override
    public String getSecurityPhone() {
        return securityPhone;
    }
}
