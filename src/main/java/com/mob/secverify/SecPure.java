/*
 * Static entry point that keeps the application context and one operator, both set up by init, and
 * forwards preVerify and verify to that operator. init must run first, since both calls use the
 * operator field. On a successful pre-verify, the masked number from PreVerifyCache and the fixed
 * telecom terms and slogan are added before the result is passed on. Verify results and all
 * failures pass straight through to the caller's OperationCallback.
 */
package com.mob.secverify;

import android.content.Context;

import com.mob.secverify.common.callback.InternalCallback;
import com.mob.secverify.common.callback.OperationCallback;
import com.mob.secverify.common.exception.VerifyException;
import com.mob.secverify.config.VerifyConfig;
import com.mob.secverify.pure.core.ope.BaseOperator;
import com.mob.secverify.pure.core.ope.ctcc.CtccOperator;
import com.mob.secverify.pure.entity.PreVerifyResult;
import com.mob.secverify.pure.entity.VerifyResult;
import com.mob.secverify.pure.storage.PreVerifyCache;
import com.mob.secverify.response.OperatorResponse;

/**
 * Entry point of the SDK: init once with the app's credentials, then pre-verify and verify
 * through the operator.
 */
public class SecPure {
    private static final String CTCC_PRIVACY_NAME = "天翼账号服务与隐私协议";
    private static final String CTCC_PRIVACY_URL = "https://e.189.cn/sdk/agreement/detail.do?hidetop=true";
    private static final String CTCC_SLOGAN = "天翼账号提供认证服务";

    private static Context context;
    private static BaseOperator operator;

    /**
     * Calling init again replaces both the stored context and the operator.
     */
    public static void init(Context context, String appId, String appKey, String appSecret) {
        SecPure.context = context.getApplicationContext();
        // Built after the context is stored, because BaseOperator reads SecPure.getContext() while
        // its fields initialise; swapping these lines gives the operator the previous context, or
        // null on the first call.
        operator = new CtccOperator(appId, appKey, appSecret, new VerifyConfig());
    }

    public static Context getContext() {
        return context;
    }

    public static void preVerify(final OperationCallback<PreVerifyResult> callback) {
        operator.preVerify(new InternalCallback<PreVerifyResult>() {
            @Override
            public void onSuccess(PreVerifyResult result) {
                // Empty when the pre-key was cached before a restart: no masked number then.
                OperatorResponse response = PreVerifyCache.getInstance().getResponse();
                if (response != null) {
                    result.setSecurityPhone(response.getSecurityPhone());
                }
                // The terms are the telecom ones here because init only ever builds a
                // CtccOperator.
                result.setUiElement(new PreVerifyResult.UiElement(CTCC_PRIVACY_NAME, CTCC_PRIVACY_URL, CTCC_SLOGAN));
                callback.onComplete(result);
            }

            @Override
            public void onFailure(VerifyException e) {
                callback.onFailure(e);
            }
        });
    }

    public static void verify(final OperationCallback<VerifyResult> callback) {
        operator.verify(new InternalCallback<VerifyResult>() {
            @Override
            public void onSuccess(VerifyResult result) {
                callback.onComplete(result);
            }

            @Override
            public void onFailure(VerifyException e) {
                callback.onFailure(e);
            }
        });
    }
}
