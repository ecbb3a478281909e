/*
 * Drives the help and about screens under Robolectric. For help, the test checks that the
 * startup-management button and row open a confirming dialog. Only its positive button may launch
 * the app-details settings page, and the negative button closes it without launching anything. For
 * about, the test reads the name and version from fixed child positions of the content layout.
 */
package com.solrerel.volumelock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class HelpAndAboutTest extends AppTestBase {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void helpGuideOpensAppSettingsOnlyFromItsPositiveButton() {
        // setup takes the activity through create, start and resume, so its views are laid out and
        // isShown can be true.
        HelpActivity activity = Robolectric.buildActivity(HelpActivity.class, new Intent(app, HelpActivity.class)).setup().get();
        assertTrue(activity.findViewById(R.id.btn_startup_management).isShown());

        activity.findViewById(R.id.btn_startup_management).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The message must name the app, so the user knows which entry to allow in the settings.
        assertTrue(shadowOf(dialog).getMessage().toString().contains("VolumeLock"));
        // The dismissal and the start run through the main looper, so it is idled before the
        // dialog and the started activity are checked.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        // The expected intent is the details-settings fallback, the same form that
        // AutoStartHelper.openStartupManager builds when no listed manager resolves on the test
        // device.
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:com.solrerel.volumelock", settings.getDataString());

        // The row is a second way into the same dialog; getLatestDialog now returns the new one.
        activity.findViewById(R.id.linearLayout_startup_management).performClick();
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        // The earlier getNextStartedActivity call consumed the settings intent, so a null here
        // means the negative button started nothing.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void aboutShowsNameAndVersion() {
        AboutUsActivity activity = Robolectric.buildActivity(AboutUsActivity.class, new Intent(app, AboutUsActivity.class)).setup().get();
        // The checks depend on child order in the layout: child 1 holds the name and child 2 the
        // version, so reordering the layout breaks them.
        ViewGroup layout = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("VolumeLock", ((TextView) layout.getChildAt(1)).getText().toString());
        assertEquals("版本 1.0", ((TextView) layout.getChildAt(2)).getText().toString());
    }
}
