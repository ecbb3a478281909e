/*
 * Builds a one-line device description for problem reports from the Build constants and the app's
 * installed version name, computed anew on each toString call, so it needs only the context it was
 * given.
 */
package cn.alrotor.app.libcommon.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

/**
 * Describes the device for a problem report: maker, model, Android version and the app's version.
 */
public class DeviceInfo {

    private final Context context;

    public DeviceInfo(Context context) {
        this.context = context;
    }

    /**
     * Gives text such as "maker model, Android 13, app 1.0", which a test compares with the
     * deviceInfo field that a saved feedback record holds.
     */
    @Override
    public String toString() {
        String appVersion;
        try {
            appVersion = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // A lookup of the app's own package should find it, but the checked exception must be
            // caught, and the report then still carries the device fields.
            appVersion = "unknown";
        }
        return Build.MANUFACTURER + " " + Build.MODEL + ", Android " + Build.VERSION.RELEASE
                + ", app " + appVersion;
    }
}
