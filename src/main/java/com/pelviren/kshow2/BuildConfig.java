package com.pelviren.kshow2;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean(null);
  public static final String APPLICATION_ID = "com.pelviren.kshow2";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "dev";
  public static final int VERSION_CODE = 130;
  public static final String VERSION_NAME = "4.1.0";
  // Fields from product flavor: dev
  public static final boolean DEV_ENV = false;
}
