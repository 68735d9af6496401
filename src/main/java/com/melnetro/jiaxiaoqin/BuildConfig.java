package com.melnetro.jiaxiaoqin;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final boolean DebugModel = false;
  public static final String APPLICATION_ID = "com.melnetro.jiaxiaoqin";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 11;
  public static final String VERSION_NAME = "1.0.10";
}
