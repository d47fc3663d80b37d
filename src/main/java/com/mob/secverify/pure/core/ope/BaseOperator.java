/*
 * Base for operator back ends: it stores the app's credentials and the application context, and
 * declares preVerify and verify, each of which reports through an InternalCallback.
 */
package com.mob.secverify.pure.core.ope;

import android.content.Context;

import com.mob.secverify.SecPure;
import com.mob.secverify.common.callback.InternalCallback;
import com.mob.secverify.pure.entity.PreVerifyResult;
import com.mob.secverify.pure.entity.VerifyResult;

public abstract class BaseOperator {
    /**
     * Credentials are stored exactly as given, without any check for null or empty values.
     */
    protected String appId;
    protected String appKey;
    protected String appSecret;
    // Set before any subclass constructor runs, so that it can init the operator's SDK.
    protected Context context = SecPure.getContext();

    public BaseOperator(String appId, String appKey, String appSecret) {
        this.appId = appId;
        this.appKey = appKey;
        this.appSecret = appSecret;
    }

    public abstract void preVerify(InternalCallback<PreVerifyResult> callback);

    public abstract void verify(InternalCallback<VerifyResult> callback);
}
