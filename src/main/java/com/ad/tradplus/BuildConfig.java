package com.ad.tradplus;

public final class BuildConfig {
  public static final boolean DEBUG = true;
  public static final String LIBRARY_PACKAGE_NAME = "com.ad.tradplus";
  public static final String BUILD_TYPE = "debug";
}
