/*
 * Holds the Application, its context and a main-looper Handler in static fields that init sets
 * once. Each getter throws IllegalStateException until init has run.
 */
package com.solrerel.volumelock.util;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.solrerel.volumelock.App;

public class GlobalAppContext {

    @SuppressLint("StaticFieldLeak")
    private static Context context;

    private static Handler mainHandler;

    private static App app;

    /**
     * A second call throws instead of overwriting the fields. The cast throws ClassCastException
     * if the application is not an App.
     */
    public static void init(Application application) {
        if (context != null) {
            throw new IllegalStateException();
        }

        if (app != null) {
            throw new IllegalStateException();
        }

        mainHandler = new Handler(Looper.getMainLooper());
        context = application.getApplicationContext();
        app = (App) application;

    }

    /**
     * 获取应用级别的context。
     */
    public static Context getContext(){
        if (context == null) {
            throw new IllegalStateException(
                    "Call GlobalAppContext.init() to set a application context"
            );
        }

        return context;
    }

    public static App getApp(){
        if (app == null) {
            throw new IllegalStateException(
                    "Call GlobalAppContext.init() to set a application context"
            );
        }

        return app;
    }

    /**
     * Goes through getContext, so this also throws before init.
     */
    public static String getString(int res){
        return getContext().getString(res);
    }

}
