package com.dorvetix.fengs;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.dorvetix.fengs";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "fengs1";
  public static final int VERSION_CODE = 353;
  public static final String VERSION_NAME = "3.5.3";
}
