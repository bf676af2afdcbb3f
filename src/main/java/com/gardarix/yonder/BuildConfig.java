package com.gardarix.yonder;

/** The app's build settings: a release build. */
public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.gardarix.yonder";
    public static final String BUILD_TYPE = "release";
    public static final boolean IS_DEBUG_BUILD_TYPE = false;

    private BuildConfig() {
    }
}
