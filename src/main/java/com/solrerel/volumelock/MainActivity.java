/*
 * Shows five lock switches, one per locked stream or mode, and keeps the VolumeService lock
 * service running while the screen is used. BaseActivity drives the steps: the switches are found
 * and set from stored values, the shared change listener is attached, and the service is started
 * if it is not running. A later toggle both persists the choice and updates the live flag, so the
 * service acts on it at once and a restarted process restores it.
 */
package com.solrerel.volumelock;

import android.widget.CompoundButton;
import android.widget.Switch;

import cn.alrotor.app.libcommon.base.BaseActivity;

import com.solrerel.volumelock.util.GlobalAppContext;
import com.solrerel.volumelock.util.ServiceChecker;
import com.solrerel.volumelock.util.SwitchPreferences;

/**
 * 主界面：五个锁定开关。A change is saved in SwitchPreferences and copied into the App flag that
 * App.onCreate loads from the same setting, since VolumeService reads the App flags.
 */
public class MainActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {
    /**
     * Each switch's resource ID picks its branch in onCheckedChanged, so a new switch needs a
     * field, a lookup, a listener and a case.
     */
    private Switch callVolumeSwitch;
    private Switch ringVolumeSwitch;
    private Switch musicVolumeSwitch;
    private Switch alarmVolumeSwitch;
    private Switch ringModeSwitch;

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initViews() {
        callVolumeSwitch = findViewById(R.id.switch_call_volume);
        ringVolumeSwitch = findViewById(R.id.switch_ring_volume);
        musicVolumeSwitch = findViewById(R.id.switch_music_volume);
        alarmVolumeSwitch = findViewById(R.id.switch_alarm_volume);
        ringModeSwitch = findViewById(R.id.switch_ring_mode);

        // Set before the listeners attach, so showing a state writes nothing back.
        callVolumeSwitch.setChecked(SwitchPreferences.isCallVolumeSwitch());
        ringVolumeSwitch.setChecked(SwitchPreferences.isRingVolumeSwitch());
        musicVolumeSwitch.setChecked(SwitchPreferences.isMusicVolumeSwitch());
        alarmVolumeSwitch.setChecked(SwitchPreferences.isAlarmVolumeSwitch());
        ringModeSwitch.setChecked(SwitchPreferences.isRingModeSwitch());
    }

    @Override
    public void initListeners() {
        callVolumeSwitch.setOnCheckedChangeListener(this);
        ringVolumeSwitch.setOnCheckedChangeListener(this);
        musicVolumeSwitch.setOnCheckedChangeListener(this);
        alarmVolumeSwitch.setOnCheckedChangeListener(this);
        ringModeSwitch.setOnCheckedChangeListener(this);
    }

    /**
     * Runs on each creation of the screen; a test with a running VolumeService in the activity
     * manager's list checks that no second start request is sent.
     */
    @Override
    public void initData() {
        //启动锁定服务
        if (!ServiceChecker.isServiceRunning(this, VolumeService.class)) {
            AutoStartReceiver.startVolumeService(this);
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The App instance is fetched once per change; both writes in a branch must happen
        // together, or the live lock and the stored setting would differ until the next process
        // start.
        App app = GlobalAppContext.getApp();
        // An ID that matches no case changes neither the setting nor the flag.
        switch (buttonView.getId()) {
            case R.id.switch_call_volume:
                SwitchPreferences.setCallVolumeSwitch(isChecked);
                app.setCallVolumeLockEnabled(isChecked);
                break;
            case R.id.switch_ring_volume:
                SwitchPreferences.setRingVolumeSwitch(isChecked);
                app.setRingVolumeLockEnabled(isChecked);
                break;
            case R.id.switch_music_volume:
                SwitchPreferences.setMusicVolumeSwitch(isChecked);
                app.setMusicVolumeLockEnabled(isChecked);
                break;
            case R.id.switch_alarm_volume:
                SwitchPreferences.setAlarmVolumeSwitch(isChecked);
                app.setAlarmVolumeLockEnabled(isChecked);
                break;
            case R.id.switch_ring_mode:
                SwitchPreferences.setRingModeSwitch(isChecked);
                app.setRingModeLockEnabled(isChecked);
                break;
        }
    }
}
