/**
 * Build constants of the app, written by hand (no Android Gradle plugin here) for the one flavor
 * this build makes: deliveree.
 */
package com.evnelia;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.evnelia";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "deliveree";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "6.7";
  public static final String SERVER_NAME = "deliveree";
  public static final boolean ZOPIM_CHAT_ENABLED = true;
}
