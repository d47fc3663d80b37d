/*
 * Runs one-tap number verification through the CtAuth SDK. preVerify obtains a pre-verification
 * response, caches its raw JSON and fetch time in PreKeyCache, and reports the token. verify
 * registers a result listener, then passes a cached, unexpired key to the SDK, or first calls
 * preVerify through requestAuthorize when there is none. The preToken field carries the token from
 * the step that hands over the key to the listener, and a successful verify clears the cached key
 * so the next verify needs a new one.
 */
package com.mob.secverify.pure.core.ope.ctcc;

import android.text.TextUtils;

import cn.com.chinatelecom.account.api.c_2;
import cn.com.chinatelecom.account.sdk.CtAuth;
import cn.com.chinatelecom.account.sdk.ResultListener;

import com.mob.secverify.response.JsonOperatorResponse;
import com.mob.secverify.config.VerifyConfig;
import com.mob.secverify.common.callback.InternalCallback;
import com.mob.secverify.common.exception.VerifyErr;
import com.mob.secverify.common.exception.VerifyException;
import com.mob.secverify.pure.storage.PreVerifyCache;
import com.mob.secverify.pure.core.ope.BaseOperator;
import com.mob.secverify.pure.core.ope.ctcc.cache.AuthPageConfig;
import com.mob.secverify.pure.core.ope.ctcc.cache.PreKeyCache;
import com.mob.secverify.pure.entity.PreVerifyResult;
import com.mob.secverify.pure.entity.VerifyResult;

import org.json.JSONException;
import org.json.JSONObject;

public class CtccOperator extends BaseOperator {
    /**
     * Set from the cached response just before the key is passed to the SDK, and read by the
     * listener in verify when it builds the VerifyResult.
     */
    private String preToken;

    public CtccOperator(String appId, String appKey, String appSecret, VerifyConfig config) {
        super(appId, appKey, appSecret);
        CtAuth.getInstance().init(context, appId, appSecret, true);
    }

    @Override
    public void preVerify(final InternalCallback<PreVerifyResult> callback) {
        // An empty string means nothing is cached, because PreKeyCache never returns null.
        String preKeyStr = PreKeyCache.getPreKey();
        if (!TextUtils.isEmpty(preKeyStr)) {
            // The cached response is reused only while its age is at least 30 s short of its
            // expire time. For example, with an expire time of 600000 ms, a key stored 580000 ms
            // ago is fetched again. A missing timestamp reads as 0, so the age is huge and the key
            // is dropped.
            JsonOperatorResponse resp = new JsonOperatorResponse(preKeyStr);
            //减30秒
            if (System.currentTimeMillis() - PreKeyCache.getTimestamp() <= resp.getExpireTime() - 1000 * 30) {
                PreVerifyResult preVerifyResult = new PreVerifyResult(resp.getToken(), "CTCC");
                callback.onSuccess(preVerifyResult);
                return;
            } else {
                // Removing the stale key before fetching means a failed fetch leaves no expired
                // key behind for verify.
                PreKeyCache.setPreKey(null);
            }
        }
        // The callback receives the raw JSON result string.
        cn.com.chinatelecom.account.api.a_2.a().a(null, new c_2() {
            @Override
            public void a(String result) {
                JsonOperatorResponse resp = new JsonOperatorResponse(result);
                if (resp.isSuccess()) {
                    PreVerifyResult preVerifyResult = new PreVerifyResult(resp.getToken(), "CTCC");
                    // The raw JSON is stored, not just the token, so later calls can read both the
                    // token and the expire time again. The timestamp records the fetch time used
                    // by both expiry checks.
                    PreKeyCache.setPreKey(result);
                    PreKeyCache.setTimestamp(System.currentTimeMillis());
                    PreVerifyCache.getInstance().setResponse(resp);
                    callback.onSuccess(preVerifyResult);
                } else {
                    // Clearing the shared response on failure keeps other readers of
                    // PreVerifyCache from seeing an earlier success.
                    PreVerifyCache.getInstance().setResponse(null);
                    callback.onFailure(new VerifyException(VerifyErr.C_ONE_KEY_OBTAIN_CT_OPERATOR_ACCESS_CODE_ERR, new Throwable(resp.getMessage())));
                }
            }
        });
    }

    @Override
    public void verify(final InternalCallback<VerifyResult> callback) {
        cn.com.chinatelecom.account.sdk.a.a.a().a(context, false, AuthPageConfig.create());
        // The listener is set before the branches below, so it is in place whichever path passes
        // the key to the SDK, including the asynchronous path through requestAuthorize.
        cn.com.chinatelecom.account.sdk.a.a.a().a(new ResultListener() {
            @Override
            public void onResult(String result) {
                try {
                    // String.valueOf turns a null result into the text "null", which fails to
                    // parse as an object and ends in the JSONException branch.
                    JSONObject resultObject = new JSONObject(String.valueOf(result));
                    JSONObject jsonObject = resultObject.getJSONObject("data");
                    String accessCode = jsonObject.getString("accessCode");
                    String authCode = jsonObject.getString("authCode");
                    // For example, accessCode abc and authCode 123 give the token abc:123.
                    String token = accessCode + ":" + authCode;
                    VerifyResult verifyResult = new VerifyResult(preToken, token, "CTCC");
                    callback.onSuccess(verifyResult);
                    // Clearing the key after success makes the next verify obtain a new one.
                    PreKeyCache.setPreKey(null);
                } catch (JSONException e) {
                    callback.onFailure(new VerifyException(VerifyErr.C_ONE_KEY_OBTAIN_CT_OPERATOR_ACCESS_TOKEN_ERR, e));
                }
            }
        });

        String preKey = PreKeyCache.getPreKey();
        if (TextUtils.isEmpty(preKey)) {
            requestAuthorize(callback);
        } else {
            JsonOperatorResponse resp = new JsonOperatorResponse(preKey);
            // Unlike preVerify, no 30-second margin applies here: the key is used up to its full
            // expire time.
            if (System.currentTimeMillis() - PreKeyCache.getTimestamp() > resp.getExpireTime()) {
                PreKeyCache.setPreKey(null);
                requestAuthorize(callback);
            } else {
                // preToken must be set before the key is handed over, so the listener can attach
                // it to the result.
                preToken = resp.getToken();
                cn.com.chinatelecom.account.sdk.a.a.a().a(context, preKey, null);
            }
        }
    }

    /**
     * Calls preVerify, then reads the key back from PreKeyCache instead of the callback result,
     * because the SDK call needs the full raw JSON. Failures go straight to the verify callback.
     */
    private void requestAuthorize(final InternalCallback<VerifyResult> callback) {
        preVerify(new InternalCallback<PreVerifyResult>() {

            @Override
            public void onSuccess(PreVerifyResult result) {
                String preKeyStr = PreKeyCache.getPreKey();
                JsonOperatorResponse resp = new JsonOperatorResponse(preKeyStr);
                preToken = resp.getToken();
                cn.com.chinatelecom.account.sdk.a.a.a().a(context, preKeyStr, null);
            }

            @Override
            public void onFailure(VerifyException t) {
                callback.onFailure(t);
            }
        });
    }
}
