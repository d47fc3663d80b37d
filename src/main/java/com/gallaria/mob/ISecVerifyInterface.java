/*
 * Contract for phone-number verification as two operations, preVerify and verify, each reporting
 * through its own callback that receives an APIResult wrapping the matching SMSProtocol result.
 */
package com.gallaria.mob;

import com.gallaria.cisframework.APIResult;
import com.gallaria.cisframework.protocol.SMSProtocol;

public interface ISecVerifyInterface {
    void preVerify(CISPreVerificationCallBack callback);

    void verify(CISRequestVerificationCallBack callBack);

    interface CISPreVerificationCallBack {
        void OnCallback(APIResult<SMSProtocol.CISSMS_PreVerificationResult> result);
    }

    interface CISRequestVerificationCallBack {
        void OnCallback(APIResult<SMSProtocol.CISSMSVerificationResult> result);
    }
}
