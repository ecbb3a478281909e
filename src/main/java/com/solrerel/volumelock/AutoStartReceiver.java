/*
 * Broadcast receiver that starts VolumeService when the ring volume lock setting is on. To do this
 * it briefly wakes the screen and lifts the keyguard, asks for the service start, and then
 * restores both. startVolumeService is static and package-visible, so it can be called without a
 * receiver instance. It uses startForegroundService on Android O and above and plain startService
 * below.
 */
package com.solrerel.volumelock;

import android.app.KeyguardManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.PowerManager;

import com.solrerel.volumelock.util.GlobalAppContext;

/**
 * 自启动的广播接收者
 */
public class AutoStartReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {

        // Nothing happens unless the ring volume switch is on.
        if (GlobalAppContext.getApp().getRingVolumeLockEnabled()) {
            PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            // ACQUIRE_CAUSES_WAKEUP turns the screen on as soon as the lock is taken, and
            // SCREEN_DIM_WAKE_LOCK keeps it at least dim; the tag names the lock in power
            // diagnostics.
            PowerManager.WakeLock wakeLock = pm.newWakeLock(PowerManager.ACQUIRE_CAUSES_WAKEUP
                    | PowerManager.SCREEN_DIM_WAKE_LOCK, "volumelock:AutoStartReceiver");
            wakeLock.acquire();
            KeyguardManager keyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);


            KeyguardManager.KeyguardLock keyguardLock = keyguardManager.newKeyguardLock("volumelock:AutoStartReceiver");
            // The keyguard stays disabled only for the span of the start request below.
            keyguardLock.disableKeyguard();

            startVolumeService(context);
            // Once the start is asked for, the lock screen comes back and the screen may sleep.
            keyguardLock.reenableKeyguard();
            wakeLock.release();

        }
    }

    static void startVolumeService(Context context) {
        Intent intent = new Intent(context, VolumeService.class);
        try {
            // From Android O, an app in the background may not start a service with startService,
            // so the foreground variant is used; the started service must then call
            // startForeground within the system's time limit.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService(intent);
            } else {
                context.startService(intent);
            }

        } catch (Exception e) {
        }
    }
}
