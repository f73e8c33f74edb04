package com.torradex.apps.medical.disease.condition.dictionary;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.torradex.apps.medical.disease.condition.dictionary";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 200002;
  public static final String VERSION_NAME = "2.2";
}
