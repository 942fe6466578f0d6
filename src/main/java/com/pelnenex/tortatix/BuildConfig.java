package com.pelnenex.tortatix;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.galrotor.tortatix";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "tortatix";
  public static final int VERSION_CODE = 10303;
  public static final String VERSION_NAME = "1.3.3";
  public static final String releaseTime = "2026/02/05 10:32:01";
}
