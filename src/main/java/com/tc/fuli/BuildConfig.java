package com.tc.fuli;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.tc.fuli";
  public static final String BUILD_TYPE = "release";
  public static final String channel = "C360";
  public static final int VERSION_CODE = 100;
  public static final String VERSION_NAME = "1.0.0";
  public static final String buildNumber = "5120736";
  public static final String appLabel = "王者吃鸡";
  public static final Boolean debugFlagBoxed = DEBUG;
}
