/*
 * Stand-in for Bmob's Android SDK (cn.bmob.v3), which no registry serves and whose cloud can't be
 * reached: only the members that the app calls. See README.
 */
package cn.bmob.v3;

import android.content.Context;

public class Bmob {

    static Context context;

    /**
     * Keeps the application context; BmobObject.save stores its records under its files folder.
     */
    public static void initialize(Context context, String applicationId) {
        Bmob.context = context.getApplicationContext();
    }
}
