/*
 * Carries no settings or state; each create() call returns a new, empty instance.
 */
package com.mob.secverify.pure.core.ope.ctcc.cache;

public class AuthPageConfig {
    public static AuthPageConfig create() {
        return new AuthPageConfig();
    }
}
