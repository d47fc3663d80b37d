/*
 * Result of a pre-verification: token and operator are fixed at construction, while the masked
 * phone number and the UI texts are set afterwards, as SecPure does on success. Until then, both
 * of those fields stay null.
 */
package com.mob.secverify.pure.entity;

public class PreVerifyResult {
    private final String token;
    private final String operator;
    /**
     * Stays null when no cached operator response was available at pre-verify time.
     */
    private String securityPhone;
    private UiElement uiElement;

    public PreVerifyResult(String token, String operator) {
        this.token = token;
        this.operator = operator;
    }

    public String getOperator() {
        return operator;
    }

    public String getSecurityPhone() {
        return securityPhone;
    }

    public void setSecurityPhone(String securityPhone) {
        this.securityPhone = securityPhone;
    }

    public UiElement getUiElement() {
        return uiElement;
    }

    public void setUiElement(UiElement uiElement) {
        this.uiElement = uiElement;
    }

    /**
     * The operator's terms and slogan, shown on the login page.
     */
    public static class UiElement {
        private final String privacyName;
        private final String privacyUrl;
        private final String slogan;

        /**
         * Values are stored as given; SecPure passes in the fixed telecom name, URL and slogan.
         */
        public UiElement(String privacyName, String privacyUrl, String slogan) {
            this.privacyName = privacyName;
            this.privacyUrl = privacyUrl;
            this.slogan = slogan;
        }

        public String getPrivacyName() {
            return privacyName;
        }

        public String getPrivacyUrl() {
            return privacyUrl;
        }

        public String getSlogan() {
            return slogan;
        }
    }
}
