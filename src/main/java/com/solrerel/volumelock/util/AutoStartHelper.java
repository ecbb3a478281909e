/*
 * Opens a screen where the user can let the app start by itself. It tries a fixed list of
 * maker-specific startup-manager activities in order and falls back to the app's details page in
 * the system settings.
 */
package com.solrerel.volumelock.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

public class AutoStartHelper {

    /**
     * Startup (auto-start) managers that some device makers ship.
     */
    private static final ComponentName[] STARTUP_MANAGERS = {
            new ComponentName("com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity"),
            new ComponentName("com.huawei.systemmanager", "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity"),
            new ComponentName("com.coloros.safecenter", "com.coloros.safecenter.permission.startup.StartupAppListActivity"),
            new ComponentName("com.vivo.permissionmanager", "com.vivo.permissionmanager.activity.BgStartUpManagerActivity"),
    };

    /**
     * Opens the device's startup manager where it has one, else this app's details screen in the
     * system settings.
     */
    public static void openStartupManager(Context context) {
        // One intent is reused for every candidate and the fallback, so each step overwrites
        // exactly the part it changes.
        Intent intent = new Intent();
        // The context may be the application rather than an activity, and starting an activity
        // from such a context needs a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        for (ComponentName manager : STARTUP_MANAGERS) {
            intent.setComponent(manager);
            // Checking that the activity resolves before starting it avoids an
            // ActivityNotFoundException on devices that lack that component; the first match in
            // array order wins.
            if (context.getPackageManager().resolveActivity(intent, 0) != null) {
                context.startActivity(intent);
                return;
            }
        }

        // The component is cleared, because an explicit component would take precedence over the
        // action.
        intent.setComponent(null);
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The URI has the form "package:<app package>", which a help-screen test expects as
        // "package:com.solrerel.volumelock".
        intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        context.startActivity(intent);
    }
}
