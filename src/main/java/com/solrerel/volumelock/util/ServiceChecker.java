/*
 * Reports whether a service of the given class appears in ActivityManager's running-services list.
 * Null arguments or an empty list give false.
 */
package com.solrerel.volumelock.util;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

public class ServiceChecker {
    public static boolean isServiceRunning(Context context, Class<?> clazz) {
        if (context == null || clazz == null)
            return false;

        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        String clsName = clazz.getName();
        List<ActivityManager.RunningServiceInfo> svcList = am.getRunningServices(Integer.MAX_VALUE);

        if (svcList == null || svcList.size() == 0)
            return false;

        for (ActivityManager.RunningServiceInfo svcInfo : svcList) {
            // Only the class name is compared, not the package of the running component.
            if (clsName.equals(svcInfo.service.getClassName()))
                return true;
        }

        return false;
    }
}
