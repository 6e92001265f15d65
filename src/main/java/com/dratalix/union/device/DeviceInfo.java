/*
 * Collects device and app details from Build, system settings, the package manager and vendor
 * helpers, and derives a device fingerprint. init must run with the Application to store the
 * fingerprint in the singleton. Before that, getDeviceFingerprint and getFingerprintMd5 return "".
 * The other getters are static and read live values on each call, some through SdkContext's
 * current activity.
 */
package com.dratalix.union.device;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.dratalix.union.common.device.rom.vendor.MarketModel;
import com.dratalix.union.common.device.rom.vendor.RomInfo;
import com.dratalix.union.common.device.rom.vendor.VendorBrand;
import com.dratalix.union.core.SdkContext;

import java.security.MessageDigest;
import java.util.Arrays;

public final class DeviceInfo {

    /**
     * Holder idiom: INSTANCE is created on first access, under the JVM's class-initialization
     * locking.
     */
    private static class InstanceHolder {
        static final DeviceInfo INSTANCE = new DeviceInfo();
    }

    private String deviceFingerprint;

    public static String getBrand() {
        String s = VendorBrand.getBrand();
        // The vendor-reported brand is preferred; Build.MANUFACTURER is the fallback when it is
        // empty.
        return !TextUtils.isEmpty(s) ? s : Build.MANUFACTURER;
    }

    private Application application;

    public static void init(Application context) {
        // A null application leaves the fingerprint unset, and getDeviceFingerprint then returns
        // "".
        if (context == null) {
            return;
        }
        DeviceInfo device = InstanceHolder.INSTANCE;
        device.application = context;
        // The fingerprint is the android id followed by the build digits, and either part is
        // skipped when empty. For example, id "abc" and digits "123" give "abc123"; with no id the
        // fingerprint is only the digits.
        StringBuffer origin = new StringBuffer();
        String androidId = getAndroidId(context);
        if (!TextUtils.isEmpty(androidId)) {
            origin.append(androidId);
        }

        String buildFingerprint = getBuildFingerprint();
        if (!TextUtils.isEmpty(buildFingerprint)) {
            origin.append(buildFingerprint);
        }

        device.deviceFingerprint = origin.toString();
    }



    public static String getAndroidId(Context context) {
        if (context == null) {
            return "";
        }

        // 过滤已知的无效 ANDROID_ID
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // Returns "" for null or for the filtered value, so callers never receive null.
        return androidId != null && !"9774d56d682e549c".equals(androidId) ? androidId : "";
    }

    // 各 Build 字段长度的个位数拼接
    public static String getBuildFingerprint() {
        // Each of the 15 appends adds one digit, so the result is always 15 digits. For example, a
        // MODEL of "Pixel 7" (7 chars) adds 7 and a 12-char BOARD adds 2. ABIS counts the
        // bracketed text form of the array.
        StringBuilder fingerPrint = new StringBuilder();
        fingerPrint.append(Build.BOARD.length() % 10);
        fingerPrint.append(Arrays.deepToString(Build.SUPPORTED_ABIS).length() % 10);
        fingerPrint.append(Build.DEVICE.length() % 10);
        fingerPrint.append(Build.DISPLAY.length() % 10);
        fingerPrint.append(Build.HOST.length() % 10);
        fingerPrint.append(Build.ID.length() % 10);
        fingerPrint.append(Build.MANUFACTURER.length() % 10);
        fingerPrint.append(Build.BRAND.length() % 10);
        fingerPrint.append(Build.MODEL.length() % 10);
        fingerPrint.append(Build.PRODUCT.length() % 10);
        fingerPrint.append(Build.BOOTLOADER.length() % 10);
        fingerPrint.append(Build.HARDWARE.length() % 10);
        fingerPrint.append(Build.TAGS.length() % 10);
        fingerPrint.append(Build.TYPE.length() % 10);
        fingerPrint.append(Build.USER.length() % 10);
        return fingerPrint.toString();
    }

    public static String hashHex(String org, String hashType) {
        // Null or empty input returns "" without hashing.
        if (TextUtils.isEmpty(org))
            return "";
        try {
            // getBytes uses the platform default charset, so the same text could hash differently
            // under another charset.
            byte[] dataBytes = org.getBytes();
            byte[] hashBytes = MessageDigest.getInstance(hashType).digest(dataBytes);
            StringBuilder sb = new StringBuilder();
            for (byte bt : hashBytes) {
                // Each byte becomes two lowercase hex digits: 10 gives "0a" and -1 gives "ff". An
                // MD5 digest therefore becomes 32 characters.
                sb.append(String.format("%02x", bt));
            }
            return sb.toString();
        } catch (Exception ex) {
            return "";
        }
    }

    public static String getDeviceFingerprint() {
        String deviceFingerprint = InstanceHolder.INSTANCE.deviceFingerprint;
        return deviceFingerprint != null ? deviceFingerprint : "";
    }

    public static String getFingerprintMd5() {
        String fingerprint = getDeviceFingerprint();
        // An empty fingerprint, as before init, gives "" because hashHex skips empty input.
        return hashHex(fingerprint, "MD5");
    }

    public static String getAppVersion() {
        return getVersionName() + "." + getVersionCode();
    }

    public static String getMarketModel() {
        String s = MarketModel.getMarketModel(SdkContext.getInstance().getActivity());
        if (!TextUtils.isEmpty(s)) {
            // Strings longer than 99 characters are cut to their first 98 characters.
            if (s.length() > 99) {
                s = s.substring(0, 98);
            }
            return s;
        }
        return "";
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getOsName() {
        String s = "";
        // A value is produced only when both the ROM name and version are non-empty, joined by a
        // space: name "X" and version "14" give "X 14".
        if (!TextUtils.isEmpty(RomInfo.getName()) && !TextUtils.isEmpty(RomInfo.getVersion())) {
            s = RomInfo.getName() + " " + RomInfo.getVersion();
        }

        if (s.length() > 99) {
            s = s.substring(0, 98);
        }
        if (!TextUtils.isEmpty(s)) {
            return s;
        }
        return "";
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }


    public static PackageInfo getPackageInfo() {
        PackageInfo packInfo = null;
        try {
            // Looks up the current activity's package with flags 0. A NameNotFoundException is
            // printed and null is returned.
            PackageManager pckMan = SdkContext.getInstance().getActivity().getApplication().getPackageManager();
            packInfo = pckMan.getPackageInfo(SdkContext.getInstance().getActivity().getPackageName(), 0);

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return packInfo;

    }

    public static int getVersionCode() {
        return getPackageInfo().versionCode;
    }

    public static String getVersionName() {
        return getPackageInfo().versionName;
    }


}
