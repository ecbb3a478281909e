package com.solrerel.volumelock;

import com.solrerel.volumelock.util.GlobalAppContext;
import com.solrerel.volumelock.util.SwitchPreferences;
import com.solrerel.volumelock.util.ToastUtil;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

/**
 * Robolectric makes a new App for every test in one class loader: the app's static holders, which
 * are set once a process, go back to null after each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    @After
    public void resetStatics() throws Exception {
        clear(GlobalAppContext.class, "context");
        clear(GlobalAppContext.class, "mainHandler");
        clear(GlobalAppContext.class, "app");
        clear(SwitchPreferences.class, "preferences");
        clear(ToastUtil.class, "toast");
    }

    private static void clear(Class<?> holder, String name) throws Exception {
        Field field = holder.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, null);
    }
}
