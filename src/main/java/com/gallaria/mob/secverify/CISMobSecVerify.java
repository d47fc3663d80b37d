/*
 * Bridges the SecPure phone-number verification SDK to the app's SMS protocol callbacks. preVerify
 * copies the SDK's masked phone, operator and privacy/slogan UI fields into a pre-verification
 * result. verify starts a result typed as phone-number verification, then fills in its error code
 * and a JSON token when the SDK replies. Both paths turn an SDK failure into an APIError carrying
 * ER_SMS_SEND_FAIL, the SDK's own code and a message built from the exception and its cause.
 */
package com.gallaria.mob.secverify;

import android.util.Log;

import com.gallaria.cisframework.APIError;
import com.gallaria.cisframework.APIResult;
import com.gallaria.cisframework.CISApplication;
import com.gallaria.cisframework.protocol.SMSProtocol;
import com.gallaria.mob.ISecVerifyInterface;
import com.google.gson.Gson;
import com.mob.secverify.SecPure;
import com.mob.secverify.common.callback.OperationCallback;
import com.mob.secverify.common.exception.VerifyException;
import com.mob.secverify.pure.entity.PreVerifyResult;
import com.mob.secverify.pure.entity.VerifyResult;

public class CISMobSecVerify implements ISecVerifyInterface {
    private static final String TAG = "CISMobSDK";
    /**
     * Written as the provider of every result that verify produces, on success and on failure.
     */
    private static final String PROVIDER_PNV = "mobsecverify";

    @Override
    public void preVerify(CISPreVerificationCallBack callback) {
        SecPure.preVerify(new OperationCallback<PreVerifyResult>() {
            @Override
            public void onComplete(PreVerifyResult data) {
                SMSProtocol.CISSMS_PreVerificationResult sdkResult = new SMSProtocol.CISSMS_PreVerificationResult();
                sdkResult.securityPhone = data.getSecurityPhone();
                sdkResult.privacyName = data.getUiElement().getPrivacyName();
                sdkResult.privacyUrl = data.getUiElement().getPrivacyUrl();
                sdkResult.slogan = data.getUiElement().getSlogan();
                sdkResult.service_operator = data.getOperator();
                callback.OnCallback(APIResult.Success(sdkResult));
            }

            @Override
            public void onFailure(VerifyException e) {
                Log.e(TAG, "verify failed", e);
                // The protocol code is always ER_SMS_SEND_FAIL, while the third argument keeps the
                // SDK's own error code so the two can be told apart.
                APIError error = APIError.create(SMSProtocol.CISSMSRetCode.ER_SMS_SEND_FAIL.getValue(), GetDetailedErrorMessage(e), e.getCode());
                callback.OnCallback(APIResult.Error(error));
            }
        });
    }

    @Override
    public void verify(CISRequestVerificationCallBack callBack) {
        // Created before the SDK call and captured by both callback branches, so the error paths
        // also hand back this result with its errcode already set.
        SMSProtocol.CISSMSVerificationResult result = new SMSProtocol.CISSMSVerificationResult();
        result.usedType = SMSProtocol.CISSMSVerifyType.PhoneNumber;
        result.provider = PROVIDER_PNV;
        SecPure.verify(new OperationCallback<VerifyResult>() {
            @Override
            public void onComplete(VerifyResult data) {
                if (null != data) {
                    // Tokens are left out of the log
                    CISApplication.LogD(TAG, "verify completed, operator: " + data.getOperator());
                    result.errcode = SMSProtocol.CISSMSRetCode.SUCCESS;
                    RetData retData = new RetData();
                    retData.operator = data.getOperator();
                    retData.opToken = data.getOpToken();
                    retData.token = data.getToken();
                    // The token is RetData as JSON, e.g.
                    // {"operator":"A","opToken":"x","token":"y"}; Gson leaves out fields that are
                    // null by default.
                    result.token = new Gson().toJson(retData);
                    callBack.OnCallback(APIResult.Success(result));
                }
                else {
                    // A completion with null data counts as a failure, and the same protocol value
                    // fills both code slots of the error.
                    result.errcode = SMSProtocol.CISSMSRetCode.ER_SMS_INVALID_PARAMS;
                    APIError error = APIError.create(result.errcode.getValue(), "MobSDK auth completed. But data is null.", result.errcode.getValue());
                    callBack.OnCallback(APIResult.Error(error, result));
                }
            }

            @Override
            public void onFailure(VerifyException e) {
                Log.e(TAG, "verify failed", e);
                result.errcode = SMSProtocol.CISSMSRetCode.ER_SMS_SEND_FAIL;
                APIError error = APIError.create(result.errcode.getValue(), GetDetailedErrorMessage(e), e.getCode());

                callBack.OnCallback(APIResult.Error(error, result));
            }
        });
    }

    private String GetDetailedErrorMessage(VerifyException e) {
        String message = e.getMessage();
        Throwable cause = e.getCause();
        String causeMessage = null != cause ? cause.getMessage() : null;
        // A message "timeout" with no cause gives "timeout (detail:null)", since null is
        // concatenated as text.
        return message + " (detail:" + causeMessage + ")";
    }

    // Serialized with Gson into the verification result token
    private class RetData {
        String operator;
        String opToken;
        String token;
    }
}
