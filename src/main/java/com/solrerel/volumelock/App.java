/*
 * Application object that keeps in-memory flags saying which volume streams and the ring mode are
 * locked. At startup it initializes the Bmob SDK and GlobalAppContext, then copies each flag from
 * its SwitchPreferences switch. Other code reads and changes the flags through the getters and
 * setters for the life of the process.
 */
package com.solrerel.volumelock;

import android.app.Application;

import cn.bmob.v3.Bmob;

import com.solrerel.volumelock.util.GlobalAppContext;
import com.solrerel.volumelock.util.SwitchPreferences;

public class App  extends Application {
    /**
     * Loaded in onCreate; until then all five flags hold Java's default false.
     */
    private boolean callVolumeLockEnabled;
    private boolean ringVolumeLockEnabled;
    private boolean musicVolumeLockEnabled;
    private boolean alarmVolumeLockEnabled;
    private boolean ringModeLockEnabled;

    public boolean getCallVolumeLockEnabled() {
        return callVolumeLockEnabled;
    }

    /**
     * Changes only the in-memory field; none of the setters write back to SwitchPreferences, so a
     * value set here is lost when the process restarts unless it is saved elsewhere.
     */
    public void setCallVolumeLockEnabled(boolean callVolumeLockEnabled) {
        this.callVolumeLockEnabled = callVolumeLockEnabled;
    }

    public boolean getRingVolumeLockEnabled() {
        return ringVolumeLockEnabled;
    }

    public void setRingVolumeLockEnabled(boolean ringVolumeLockEnabled) {
        this.ringVolumeLockEnabled = ringVolumeLockEnabled;
    }

    public boolean getMusicVolumeLockEnabled() {
        return musicVolumeLockEnabled;
    }

    public void setMusicVolumeLockEnabled(boolean musicVolumeLockEnabled) {
        this.musicVolumeLockEnabled = musicVolumeLockEnabled;
    }

    public boolean getAlarmVolumeLockEnabled() {
        return alarmVolumeLockEnabled;
    }

    public void setAlarmVolumeLockEnabled(boolean alarmVolumeLockEnabled) {
        this.alarmVolumeLockEnabled = alarmVolumeLockEnabled;
    }

    public boolean getRingModeLockEnabled() {
        return ringModeLockEnabled;
    }

    public void setRingModeLockEnabled(boolean ringModeLockEnabled) {
        this.ringModeLockEnabled = ringModeLockEnabled;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        //初始化Bmob
        Bmob.initialize(this, "YOUR_BMOB_APP_ID");
        // Set up before the switches are read below.
        GlobalAppContext.init(this);
        // Each flag is loaded from the switch of the item it locks.
        callVolumeLockEnabled=SwitchPreferences.isCallVolumeSwitch();
        // The ring, music and alarm flags follow the call flag's pattern: each is read once here,
        // and the switches are not watched for later changes.
        ringVolumeLockEnabled=SwitchPreferences.isRingVolumeSwitch();
        musicVolumeLockEnabled=SwitchPreferences.isMusicVolumeSwitch();
        alarmVolumeLockEnabled=SwitchPreferences.isAlarmVolumeSwitch();
        ringModeLockEnabled=SwitchPreferences.isRingModeSwitch();

    }
	
}
