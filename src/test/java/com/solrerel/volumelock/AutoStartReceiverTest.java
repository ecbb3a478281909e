/*
 * Checks the boot-completed receiver under Robolectric: the boot broadcast starts VolumeService
 * only while the ring-volume lock flag on App is set. The broadcast is delivered through the main
 * looper, so the test idles that looper before it reads the next started service, and afterwards
 * it checks that the receiver's wake lock is released and that the lock screen is enabled again.
 */
package com.solrerel.volumelock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.solrerel.volumelock.util.GlobalAppContext;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPowerManager;

public class AutoStartReceiverTest extends AppTestBase {

    @Test
    public void bootStartsVolumeServiceOnlyWhileRingVolumeLockIsOn() {
        Application app = RuntimeEnvironment.getApplication();

        // With the flag off, the receiver must not start the service, so the queue of started
        // services stays empty.
        GlobalAppContext.getApp().setRingVolumeLockEnabled(false);
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        // sendBroadcast only queues the delivery; idling the main looper runs the receiver before
        // the assertion.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(app).getNextStartedService());

        GlobalAppContext.getApp().setRingVolumeLockEnabled(true);
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedService takes the intent off the queue, so the empty check earlier does
        // not consume this start.
        assertEquals(VolumeService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        // The screen may sleep again and the lock screen is back on.
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
        // newKeyguardLock returns the shadowed lock state, which the receiver must have enabled
        // again after it finished.
        KeyguardManager keyguardManager = (KeyguardManager) app.getSystemService(Context.KEYGUARD_SERVICE);
        assertTrue(shadowOf(keyguardManager.newKeyguardLock("test")).isEnabled());
    }
}
