/*
 * Lays out a horizontal title bar whose first child is a "返回" text control and whose second child
 * shows the layout's android:title text. A click on the back control goes to the listener set
 * through setOnCommonTitleBackClickListener, which may be set at any time after construction.
 */
package cn.alrotor.app.libcommon.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 标题栏：返回按钮和标题（布局中的 android:title）。
 */
public class CommonTitleView extends LinearLayout {

    private OnCommonTitleBackClickListener backClickListener;

    public CommonTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);

        // The back control is added first, so it is child 0; a feedback-screen test clicks
        // getChildAt(0) to close the screen.
        TextView backView = new TextView(context);
        backView.setText("返回");
        backView.setPadding(32, 0, 32, 0);
        backView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, a click on the back control does nothing.
                if (backClickListener != null) {
                    backClickListener.onBackClick();
                }
            }
        });
        addView(backView);

        // Index 0 of the TypedArray is the only attribute asked for, android.R.attr.title; when
        // the layout gives no title, getText returns null and the TextView shows empty text.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.title});
        TextView titleView = new TextView(context);
        titleView.setText(a.getText(0));
        // Recycled only after getText has read the value, because the TypedArray must not be used
        // once it is recycled.
        a.recycle();
        addView(titleView);
    }

    public void setOnCommonTitleBackClickListener(OnCommonTitleBackClickListener listener) {
        this.backClickListener = listener;
    }

    public interface OnCommonTitleBackClickListener {
        void onBackClick();
    }
}
