package com.norrilor.lecomcompnets;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.norrilor.lecomcompnets";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "huawei";
  public static final int VERSION_CODE = 610;
  public static final String VERSION_NAME = "6.1.0";
  public static final String HUAWEI_BUNDLE_ID = "huawei";
}
