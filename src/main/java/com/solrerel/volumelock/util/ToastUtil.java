/*
 * Reuses one Toast built on the application context. Later calls replace its text and duration, so
 * a new message updates the toast instead of queuing another.
 */
package com.solrerel.volumelock.util;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {

    private static Toast toast;

    public static void showToast(Context context, String msg){
        if (toast == null) {
            toast = Toast.makeText(context.getApplicationContext(),msg,Toast.LENGTH_LONG);
        }else{
            toast.setText(msg);
            toast.setDuration(Toast.LENGTH_LONG);
        }

        toast.show();
    }
}
