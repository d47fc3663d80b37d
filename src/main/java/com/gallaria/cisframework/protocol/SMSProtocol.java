/*
 * Defines the data the CIS SMS protocol returns from pre-verification and verification: a
 * return-code enum with fixed numeric values, a verify type, and two result holders with public
 * fields that the caller fills in.
 */
package com.gallaria.cisframework.protocol;

public class SMSProtocol {
    public enum CISSMSRetCode {
        SUCCESS(0),
        ER_SMS_SEND_FAIL(1),
        ER_SMS_INVALID_PARAMS(2);

        private final int value;

        CISSMSRetCode(int value) {
            this.value = value;
        }

        /**
         * The tests compare this number with APIError.getCode() to identify a failure.
         */
        public int getValue() {
            return value;
        }
    }

    public enum CISSMSVerifyType {
        PhoneNumber
    }

    public static class CISSMS_PreVerificationResult {
        public String securityPhone;
        public String privacyName;
        public String privacyUrl;
        public String slogan;
        public String service_operator;
    }

    public static class CISSMSVerificationResult {
        public CISSMSVerifyType usedType;
        public String provider;
        public CISSMSRetCode errcode;
        public String token;
    }
}
