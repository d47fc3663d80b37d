package com.gallaria.dragoncliff;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.gallaria.dragoncliff";
  public static final String BUILD_TYPE = "release";
  public static final String CIS_BUILD_UUID = "12a6e426-11b8-432b-8fb1-830520826290";
  public static final int VERSION_CODE = 9;
  public static final String VERSION_NAME = "1.0.6";
}
