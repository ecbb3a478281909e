package com.solrerel.volumelock;

import android.app.Application;

import cn.bmob.v3.Bmob;

import com.solrerel.volumelock.util.GlobalAppContext;
import com.solrerel.volumelock.util.SwitchPreferences;

/**
 * Holds five switch flags as process-wide in-memory copies. The setters change only these fields
 * and write nothing back to SwitchPreferences.
 */
public class App  extends Application {
    private boolean volumeLockEnabled;
    private boolean autoStartEnabled;
    private boolean notificationEnabled;
    private boolean vibrateEnabled;
    private boolean keepAliveEnabled;

    public boolean getVolumeLockEnabled() {
        return volumeLockEnabled;
    }

    public void setVolumeLockEnabled(boolean volumeLockEnabled) {
        this.volumeLockEnabled = volumeLockEnabled;
    }

    public boolean getAutoStartEnabled() {
        return autoStartEnabled;
    }

    public void setAutoStartEnabled(boolean autoStartEnabled) {
        this.autoStartEnabled = autoStartEnabled;
    }

    public boolean getNotificationEnabled() {
        return notificationEnabled;
    }

    public void setNotificationEnabled(boolean notificationEnabled) {
        this.notificationEnabled = notificationEnabled;
    }

    public boolean getVibrateEnabled() {
        return vibrateEnabled;
    }

    public void setVibrateEnabled(boolean vibrateEnabled) {
        this.vibrateEnabled = vibrateEnabled;
    }

    public boolean getKeepAliveEnabled() {
        return keepAliveEnabled;
    }

    public void setKeepAliveEnabled(boolean keepAliveEnabled) {
        this.keepAliveEnabled = keepAliveEnabled;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        //初始化Bmob
        Bmob.initialize(this, "YOUR_BMOB_APP_ID");
        GlobalAppContext.init(this);
        // Each flag is loaded from a differently named switch. volumeLockEnabled comes from call
        // volume, autoStartEnabled from ring volume, notificationEnabled from music volume,
        // vibrateEnabled from alarm volume, and keepAliveEnabled from ring mode.
        volumeLockEnabled=SwitchPreferences.isCallVolumeSwitch();
        autoStartEnabled=SwitchPreferences.isRingVolumeSwitch();
        notificationEnabled=SwitchPreferences.isMusicVolumeSwitch();
        vibrateEnabled=SwitchPreferences.isAlarmVolumeSwitch();
        keepAliveEnabled=SwitchPreferences.isRingModeSwitch();

    }
	
}
