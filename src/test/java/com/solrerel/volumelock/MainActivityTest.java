/*
 * Tests MainActivity together with VolumeService under Robolectric, starting from fresh stored
 * settings after each test. It covers the switch states a first start shows, that the service is
 * started only when it isn't running, and that the service runs in the foreground with an ongoing
 * notification leading back to the screen. It also checks that the ring volume is restored only
 * while its switch is on, and that a switch change survives a simulated process restart. The lock
 * checks rely on the service's delayed handler messages, so they move Robolectric's clock with
 * waitSeconds instead of idling the looper.
 */
package com.solrerel.volumelock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.SystemClock;
import android.widget.Switch;

import com.solrerel.volumelock.util.GlobalAppContext;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.util.Collections;

public class MainActivityTest extends AppTestBase {

    /**
     * Listed in the on-screen order, so the built string reads like the screen.
     */
    private static final int[] SWITCHES = {R.id.switch_call_volume, R.id.switch_ring_volume,
            R.id.switch_music_volume, R.id.switch_alarm_volume, R.id.switch_ring_mode};

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * The start, as the launcher starts the app; README's start command runs it and it prints
     * what the screen shows and whether VolumeService runs.
     */
    @Test
    public void startShowsSwitchesAndRunsVolumeServiceInForeground() throws Exception {
        // Built without an intent, as the launcher would start it.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        StringBuilder screen = new StringBuilder();
        for (int id : SWITCHES) {
            Switch item = activity.findViewById(id);
            screen.append(item.getText()).append(item.isChecked() ? " [开]  " : " [关]  ");
        }
        System.out.println("MainActivity: " + screen);
        // These are the states a first start shows with nothing stored: only the music switch is
        // off.
        assertEquals("通话音量 [开]  铃声音量 [开]  多媒体音量 [关]  闹钟音量 [开]  铃声模式 [开]  ", screen.toString());

        // The system creates the service that the activity started.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(VolumeService.class.getName(), started.getComponent().getClassName());
        // Robolectric records the start request but does not create the service, so the test
        // builds it from the recorded intent and sends one start command.
        ServiceController<VolumeService> service = Robolectric.buildService(VolumeService.class, started).create().startCommand(0, 1);
        Notification notification = shadowOf(service.get()).getLastForegroundNotification();
        System.out.println("VolumeService runs in the foreground: " + (notification != null) + ", notification: "
                + shadowOf(notification).getContentTitle() + " / " + shadowOf(notification).getContentText());
        assertEquals("VolumeLock", shadowOf(notification).getContentTitle());
        assertEquals("音量已锁定，保持固定不变", shadowOf(notification).getContentText());
        // An ongoing notification can't be swiped away.
        assertTrue((notification.flags & Notification.FLAG_ONGOING_EVENT) != 0);

        // Sending the content intent must open MainActivity, so tapping the notification returns
        // to the switches.
        notification.contentIntent.send();
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        service.destroy();
    }

    @Test
    public void startLeavesRunningVolumeServiceAlone() {
        // Filling the activity manager's running-service list makes ServiceChecker report
        // VolumeService as running, so initData must skip the start.
        ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
        running.service = new ComponentName(app, VolumeService.class);
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setServices(Collections.singletonList(running));
        Robolectric.buildActivity(MainActivity.class).setup();
        assertNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void ringVolumeReturnsWhileItsSwitchIsOnAndStaysChangedWhileOff() throws Exception {
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        // Volume 5 is set before the activity and the service exist, so 5 is the value that the
        // service keeps.
        audio.setStreamVolume(AudioManager.STREAM_RING, 5, 0);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ServiceController<VolumeService> service = Robolectric.buildService(VolumeService.class).create();

        // Lowering the ring volume to 2 while its switch is on (the first-start default) must be
        // undone within two seconds.
        audio.setStreamVolume(AudioManager.STREAM_RING, 2, 0);
        waitSeconds(2);
        // Reads 5 again because the service put back the kept value.
        assertEquals(5, audio.getStreamVolume(AudioManager.STREAM_RING));

        ((Switch) activity.findViewById(R.id.switch_ring_volume)).performClick();
        // The click turned the ring switch off, which also cleared App's flag, so the same change
        // to 2 is now kept.
        audio.setStreamVolume(AudioManager.STREAM_RING, 2, 0);
        waitSeconds(2);
        assertEquals(2, audio.getStreamVolume(AudioManager.STREAM_RING));
        service.destroy();
    }

    /**
     * Lets the real scheduler run and moves Robolectric's clock along, which the delayed handler
     * messages wait on.
     */
    private static void waitSeconds(int seconds) throws InterruptedException {
        // seconds * 10 steps of 100 ms each: for 2 seconds, 20 steps move both the real clock and
        // Robolectric's clock by 2000 ms.
        for (int i = 0; i < seconds * 10; i++) {
            Thread.sleep(100);
            SystemClock.sleep(100);
        }
    }

    @Test
    public void switchStateOutlivesRestart() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((Switch) activity.findViewById(R.id.switch_music_volume)).performClick();

        // The app starts again: a new process loads the flags from the settings.
        resetStatics();
        // Calling onCreate again after the static holders are cleared is how the test simulates a
        // new process; the stored settings remain, so App must rebuild its flags from them.
        app.onCreate();
        // The music switch was off at first start, so one click turned it on, and the rebuilt flag
        // must be true.
        assertTrue(GlobalAppContext.getApp().getMusicVolumeLockEnabled());
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The new screen reads the stored value, so the switch shows the state from before the
        // restart.
        assertTrue(((Switch) activity.findViewById(R.id.switch_music_volume)).isChecked());
    }
}
