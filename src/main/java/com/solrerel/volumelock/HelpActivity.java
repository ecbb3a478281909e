/*
 * Help screen where either a startup management button or its surrounding layout opens an alert
 * telling the user to let the app run and start in the background. The alert's positive button
 * hands off to AutoStartHelper to open the system's startup manager, and the negative button just
 * closes it. Neither touch outside nor a hardware key can cancel the alert, so one of its two
 * buttons must be pressed.
 */
package com.solrerel.volumelock;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.solrerel.volumelock.util.AutoStartHelper;

public class HelpActivity extends AppCompatActivity implements View.OnClickListener {
    private Button startupButton;
    private LinearLayout startupLayout;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);
        // The button and its enclosing layout share this activity as listener, so a tap on either
        // one reaches onClick.
        startupButton = findViewById(R.id.btn_startup_management);
        startupButton.setOnClickListener(this);
        startupLayout = findViewById(R.id.linearLayout_startup_management);
        startupLayout.setOnClickListener(this);


    }
    /**
     * 启动管理设置提示
     */
    private void showStartupGuideDialog() {
        // Any exception while building or showing the alert is caught and ignored, so the tap then
        // has no visible effect.
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);

            builder.setTitle("\u6253\u5f00\u542f\u52a8\u7ba1\u7406");
            // The message inserts the app_name string resource between fixed text, so the app's
            // name in the instructions follows the resource.
            builder.setMessage(
                    "\u4fdd\u6301app\u4e00\u76f4\u5728\u540e\u53f0\u8fd0\u884c\uff0c\u9632\u6b62\u88ab\u7cfb\u7edf\u6740\u8fdb\u7a0b\u3002\u6309\u5982\u4e0b\u6b65\u9aa4\u8bbe\u7f6e\u5373\u53ef\uff1a\n"
                            + "\u542f\u52a8\u7ba1\u7406 \u2192 \u627e\u5230\u201c"
                            + getResources().getString(R.string.app_name) + "\u201d" + " \u2192 \u81ea\u52a8\u7ba1\u7406\u6539\u4e3a\u624b\u52a8\u7ba1\u7406\u3001"
                            + "\u6253\u5f00\u5141\u8bb8\u540e\u53f0\u6d3b\u52a8\u3001\u6253\u5f00\u5141\u8bb8\u81ea\u542f\u52a8\u3001\u6253\u5f00\u5141\u8bb8\u5173\u8054\u542f\u52a8\u3002");
            builder.setPositiveButton("\u7acb\u5373\u8bbe\u7f6e", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    // Dismissed first, so the alert does not stay over this activity when the
                    // startup manager opens.
                    dialogInterface.dismiss();
                    AutoStartHelper.openStartupManager(HelpActivity.this);

                }
            });

            builder.setNegativeButton("\u6682\u65f6\u4e0d\u8bbe\u7f6e", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                }
            });

            // 屏蔽点击外边和物理按键
            builder.setCancelable(false);
            // The alert is not kept in a field; a new one is built on every tap.
            Dialog dialog = builder.create();
            dialog.show();

        } catch (Exception e) {

        }
    }

    /**
     * 启动管理按钮和布局的点击监听
     */
    @Override
    public void onClick(View view) {
        // Both ids lead to the same alert; taps from any other view id do nothing.
        switch (view.getId()) {
            case R.id.btn_startup_management:
                showStartupGuideDialog();
                break;
            case R.id.linearLayout_startup_management:
                showStartupGuideDialog();
                break;

        }
    }
}
