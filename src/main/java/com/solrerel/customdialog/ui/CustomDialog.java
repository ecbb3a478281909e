/*
 * Shows a confirm or cancel dialog from the custom_dialog_layout resource, using the title,
 * content, button texts, listeners and two dismissal flags passed to the constructor. The
 * constructor only stores these values. onCreate later applies them to the views, so nothing
 * appears until the dialog is created by being shown. Text that is null or empty leaves the
 * layout's own text in place, except the content, whose view is hidden instead.
 */
package com.solrerel.customdialog.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.solrerel.customdialog.R;

/**
 * <b>详细描述：自定义的Dialog,可设置标题、内容与按钮文字,是否显示Content以及点击外面与返回键是否消失<b/></br>
 */

public class CustomDialog extends Dialog {
    /**
     * Title text; when null or empty, the title view keeps whatever the layout gives it and is not
     * bolded.
     */
    private String title;
    private String content;
    private String cancelText;
    private String confirmText;
    private View.OnClickListener cancelListener;
    private View.OnClickListener confirmListener;
    /**
     * The shown constructor always overwrites this default and backKeyDismiss's with its
     * arguments.
     */
    private boolean canceledOnTouchOutside = true;
    private boolean backKeyDismiss=false;
    //按钮的个数(默认是两个)
    private int buttonMode=2;
    /**
     * 外部传入的值  字符串为空或者null的话使用默认值
     * @param context       上下文
     * @param title         标题
     * @param content       内容
     * @param cancelText    取消按钮的文字
     * @param cancelListener      取消按钮的监听事件
     * @param confirmText   确定按钮的文字
     * @param confirmListener     确定按钮的监听事件
     */
    public CustomDialog(Context context, String title, String content, String cancelText, View.OnClickListener cancelListener,String confirmText,View.OnClickListener confirmListener,boolean  canceledOnTouchOutside, boolean backKeyDismiss) {
        // The window look comes from the R.style.Dialog theme rather than the platform default.
        super(context, R.style.Dialog);
        this.title = title;
        this.content = content;
        this.cancelText = cancelText;
        this.cancelListener=cancelListener;
        this.confirmText = confirmText;
        this.confirmListener=confirmListener;
        this.canceledOnTouchOutside=canceledOnTouchOutside;
        this.backKeyDismiss=backKeyDismiss;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.custom_dialog_layout);
        // Applied here rather than in the constructor, so the value stored at construction is what
        // takes effect.
        setCanceledOnTouchOutside(canceledOnTouchOutside);
        final TextView dialog_title=findViewById(R.id.dialog_title);
        final  TextView dialog_content=findViewById(R.id.dialog_content);
        final  TextView dialog_confirm=findViewById(R.id.dialog_confirm);
            final  TextView dialog_cancel=findViewById(R.id.dialog_cancel);
        final  View dialog_line=findViewById(R.id.dialog_line);

        //判断标题内容
        if(!TextUtils.isEmpty(title)){
            dialog_title.setText(title);
            TextPaint tp = dialog_title.getPaint();
            // Fake bold is set only when custom text is supplied, so default layout text keeps its
            // normal weight; the same holds for both buttons below.
            tp.setFakeBoldText(true);
        }
        //判断内容
        if(!TextUtils.isEmpty(content)){
            dialog_content.setText(content);
        }else {
            // Empty content removes the view from layout entirely (GONE, not INVISIBLE), so the
            // dialog shrinks to title and buttons.
            dialog_content.setVisibility(View.GONE);
        }
        //确定按钮文字
        if(!TextUtils.isEmpty(confirmText)){
            dialog_confirm.setText(confirmText);
            TextPaint tp = dialog_confirm.getPaint();
            tp.setFakeBoldText(true);
        }
        if(!TextUtils.isEmpty(cancelText)){
            dialog_cancel.setText(cancelText);
            TextPaint tp = dialog_cancel.getPaint();
            tp.setFakeBoldText(true);
        }

        // Single-button mode hides the cancel button and its divider line, and gives confirm its
        // own background so it can fill the row alone.
        if(1==buttonMode){
            dialog_line.setVisibility(View.GONE);
            dialog_cancel.setVisibility(View.GONE);
            // With a null confirm listener, this code attaches no click handler to the confirm
            // button.
            if(null!=confirmListener){
                dialog_confirm.setOnClickListener(confirmListener);
            }
            dialog_confirm.setBackgroundResource(R.drawable.back_text_selector);
        }else {
            if(null!=confirmListener){
                dialog_confirm.setOnClickListener(confirmListener);
            }
            if(null!=cancelListener){
                dialog_cancel.setOnClickListener(cancelListener);
            }else{
                // Without a caller-supplied cancel listener, cancel still works by just dismissing
                // the dialog.
                dialog_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dismiss();
                    }
                });
            }

        }
        //判断点击返回键是否消失
        if(!backKeyDismiss){
            setOnKeyListener(new OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
                    // The dialog cancels on the back key's up event, so consuming only ACTION_UP
                    // is enough to keep it open; the down event and all other keys return false
                    // and pass through.
                    if (keyCode == KeyEvent.KEYCODE_BACK && keyEvent.getAction() == KeyEvent.ACTION_UP){
                        return true;
                    }
                    return false;
                }
            });
        }else{
            // Clears any listener so the default back handling cancels the dialog.
            setOnKeyListener(null);
        }
    }
}
