/*
 * Reads and writes five boolean switches in the default SharedPreferences, with keys taken from
 * string resources. Both come through GlobalAppContext, so its init must have run before any call
 * here. Every getter defaults to true except the music switch, which defaults to false. Setters
 * use apply, which updates the in-memory value at once and writes to disk in the background.
 */
package com.solrerel.volumelock.util;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.solrerel.volumelock.R;

public class SwitchPreferences {

    private static SharedPreferences preferences;

    /**
     * The instance is fetched on the first call and cached, so later calls reuse it.
     */
    public static SharedPreferences getPreferences(){
        if (preferences == null) {
            preferences = PreferenceManager.getDefaultSharedPreferences(GlobalAppContext.getContext());
        }
        return preferences;
    }

    private static String getString(int res){
        return GlobalAppContext.getString(res);
    }

    // 通话音量
    public static boolean isCallVolumeSwitch(){
        return getPreferences().getBoolean(getString(R.string.key_call_volume_switch),true);
    }

    public static void setCallVolumeSwitch(boolean value){
        SharedPreferences.Editor prefsPrivateEditor = getPreferences().edit();
        prefsPrivateEditor.putBoolean(getString(R.string.key_call_volume_switch), value);
        prefsPrivateEditor.apply();
    }


    // 铃声音量
    public static boolean isRingVolumeSwitch(){
        return getPreferences().getBoolean(getString(R.string.key_ring_volume_switch),true);
    }

    public static void setRingVolumeSwitch(boolean value){
        SharedPreferences.Editor prefsPrivateEditor = getPreferences().edit();
        prefsPrivateEditor.putBoolean(getString(R.string.key_ring_volume_switch), value);
        prefsPrivateEditor.apply();
    }

    // 多媒体音量
    public static boolean isMusicVolumeSwitch(){
        // Unlike the other switches, media volume is unlocked until it is set.
        return getPreferences().getBoolean(getString(R.string.key_music_volume_switch),false);
    }

    public static void setMusicVolumeSwitch(boolean value){
        SharedPreferences.Editor prefsPrivateEditor = getPreferences().edit();
        prefsPrivateEditor.putBoolean(getString(R.string.key_music_volume_switch), value);
        prefsPrivateEditor.apply();
    }


    // 闹钟音量
    public static boolean isAlarmVolumeSwitch(){
        return getPreferences().getBoolean(getString(R.string.key_alarm_volume_switch),true);
    }

    public static void setAlarmVolumeSwitch(boolean value){
        SharedPreferences.Editor prefsPrivateEditor = getPreferences().edit();
        prefsPrivateEditor.putBoolean(getString(R.string.key_alarm_volume_switch), value);
        prefsPrivateEditor.apply();
    }



    // 铃声模式
    public static boolean isRingModeSwitch(){
        // The key resource is used by its name as it stands; a different resource id would read a
        // separate stored value.
        return getPreferences().getBoolean(getString(R.string.key_ring_mode_witch),true);
    }

    public static void setRingModeSwitch(boolean value){
        SharedPreferences.Editor prefsPrivateEditor = getPreferences().edit();
        prefsPrivateEditor.putBoolean(getString(R.string.key_ring_mode_witch), value);
        prefsPrivateEditor.apply();
    }
}
