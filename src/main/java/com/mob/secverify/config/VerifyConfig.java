/*
 * Empty configuration object that SecPure.init passes to the operator it builds.
 */
package com.mob.secverify.config;

public class VerifyConfig {
}
