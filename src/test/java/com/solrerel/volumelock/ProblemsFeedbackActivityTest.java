/*
 * Tests the feedback screen under Robolectric. The tests cover a successful submit, the character
 * counter with its 1000-character cut, refusal of blank text, a failed save without network, and
 * the title bar's back control. A submit shows a progress dialog at once, and the save result
 * comes back through the main looper. Only after idling that looper are the stored record, the
 * toast, the dismissed dialog and the closing screen checked. Saved records land one JSON object
 * per line in a file under the app's files folder.
 */
package com.solrerel.volumelock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import cn.alrotor.app.libcommon.utils.DeviceInfo;

import com.solrerel.progresshud.ProgressDialog;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

public class ProblemsFeedbackActivityTest extends AppTestBase {

    private final Application app = RuntimeEnvironment.getApplication();
    private ProblemsFeedbackActivity activity;
    private EditText opinion;
    private File store;

    /**
     * Runs before each test, so every test gets a fresh screen and its own look at the store file.
     */
    @Before
    public void open() {
        activity = Robolectric.buildActivity(ProblemsFeedbackActivity.class, new Intent(app, ProblemsFeedbackActivity.class)).setup().get();
        opinion = activity.findViewById(R.id.useropinion_et);
        // The file that a successful submit appends its one-line JSON record to; the no-network
        // test checks that it is never created.
        store = new File(app.getFilesDir(), "bmob/TbProblemFeedback.json");
    }

    @Test
    public void submitStoresFeedbackAndClosesScreen() throws Exception {
        opinion.setText("锁定后闹钟音量仍会变化");
        ((EditText) activity.findViewById(R.id.et_contact)).setText("qq 10001");
        // The progress dialog must already show before the looper is idled, that is, while the
        // save result is still pending.
        activity.findViewById(R.id.useropinion_submit).performClick();
        Dialog hud = ShadowDialog.getLatestDialog();
        assertTrue(hud instanceof ProgressDialog && hud.isShowing());

        // Runs the posted save callback, which shows the toast, dismisses the dialog and finishes
        // the screen.
        shadowOf(Looper.getMainLooper()).idle();
        // Exactly one line means one submit stored exactly one record.
        List<String> records = Files.readAllLines(store.toPath(), StandardCharsets.UTF_8);
        assertEquals(1, records.size());
        JSONObject record = new JSONObject(records.get(0));
        assertEquals("锁定后闹钟音量仍会变化", record.getString("content"));
        assertEquals("qq 10001", record.getString("contact"));
        // The record's device text must equal a fresh DeviceInfo description for the same context.
        assertEquals(new DeviceInfo(app).toString(), record.getString("deviceInfo"));
        // Matches times such as "2024-01-31 09:05:07": four-digit year, then two digits for each
        // other field.
        assertTrue(record.getString("feedbackTime").matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
        assertEquals("意见反馈成功！感谢您的意见和建议！", ShadowToast.getTextOfLatestToast());
        assertFalse(hud.isShowing());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void typingCountsCharactersAndCutsAt1000() {
        TextView remaining = activity.findViewById(R.id.useropinion_remaining);
        opinion.setText("音量");
        assertEquals("2/1000字", remaining.getText().toString());

        // The string holds 1003 copies of "音", three over the 1000 limit.
        opinion.setText(new String(new char[1003]).replace('\0', '音'));
        assertEquals(1000, opinion.length());
        assertEquals("1000/1000字", remaining.getText().toString());
        // The toast names the overflow, 1003 - 1000 = 3 characters.
        assertEquals("文字被截取,因为文字已经超出最大限制(3个)!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void blankTextOrNoNetworkStoresNothingAndKeepsScreen() {
        // Text of spaces counts as empty, so submit only shows a prompt and opens no progress
        // dialog.
        opinion.setText("   ");
        activity.findViewById(R.id.useropinion_submit).performClick();
        assertEquals("请输入您遇到的问题、意见、建议", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());

        // With no active network the save fails, and the screen must keep the user's text and stay
        // open.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        opinion.setText("铃声模式没有保持");
        activity.findViewById(R.id.useropinion_submit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("网络连接不可用，请检查网络设置后重试", ShadowToast.getTextOfLatestToast());
        // The progress dialog that opened for this submit must close again after the failure.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(activity.isFinishing());
        assertEquals("铃声模式没有保持", opinion.getText().toString());
        // A failed save must leave no store file behind.
        assertFalse(store.exists());
    }

    @Test
    public void titleBackControlClosesScreen() {
        ViewGroup title = activity.findViewById(R.id.ctv_title);
        // Child 0 of the title view is its back control, whose listener the screen uses to finish
        // itself.
        title.getChildAt(0).performClick();
        assertTrue(activity.isFinishing());
    }
}
