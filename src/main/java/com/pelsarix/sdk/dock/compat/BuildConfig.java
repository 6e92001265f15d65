package com.pelsarix.sdk.dock.compat;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
    /**
     * 库源码版本号.
     */
    public static final String DEPOT_VERSION = "48482c408f6917da45b2224a10cd15ba2200b59a";
    /**
     * Library package name.
     */
    public static final String LIBRARY_PACKAGE_NAME = "com.pelsarix.sdk.dock.compat";
    /**
     * 内部版本号, 版本语义见 {@link BuildConfig#VERSION_NAME}.
     */
    public static final int VERSION_CODE = 1000;
    /**
     * 库编译日期
     */
    public static final String VERSION_DATE = "2026-08-06 16:58:10";
    /**
     * 库应用层版本号
     */
    public static final String VERSION_NAME = "1.0.0";
}
