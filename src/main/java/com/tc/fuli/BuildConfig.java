package com.tc.fuli;

public final class BuildConfig {
  public static final boolean debugFlag = false;
  public static final String applicationId = "com.tc.fuli";
  public static final String buildType = "release";
  public static final String channel = "C360";
  public static final int versionCode = 100;
  public static final String versionName = "1.0.0";
  public static final String buildNumber = "5120736";
  public static final String appLabel = "王者吃鸡";
  public static final Boolean debugFlagBoxed = debugFlag;
}
