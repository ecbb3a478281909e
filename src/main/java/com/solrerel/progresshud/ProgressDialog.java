/*
 * Shows a borderless, transparent-background progress dialog whose animated spinner image and
 * message text come from the dialog_progress layout. The constructor inflates the layout and picks
 * spinner style 0. setSpinnerStyle can swap the spinner image and setMessage the text. The spinner
 * animation is started only from onWindowFocusChanged, after the window is on screen.
 */
package com.solrerel.progresshud;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

public class ProgressDialog extends Dialog {

    TextView messageView;
    ImageView progressSpinner;
    ImageView successView;
    ImageView failureView;
    Context context;

    View contentView;
    AnimationDrawable spinnerAnimation;

    public ProgressDialog(Context context) {
        super(context, R.style.DialogTheme);

        // Must run before setContentView below; the window feature cannot be requested once
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        //设置不可以点击空白区域，dialog消失
        this.setCanceledOnTouchOutside(false);

        this.context = context;

        LayoutInflater inflater = getLayoutInflater();
        contentView = inflater.inflate(R.layout.dialog_progress, null);

        messageView = contentView.findViewById(R.id.textview_message);
        successView = contentView.findViewById(R.id.imageview_success);
        failureView = contentView.findViewById(R.id.imageview_failure);
        progressSpinner = contentView.findViewById(R.id.imageview_progress_spinner);

        // Called before setContentView, so the spinner and spinnerAnimation are ready before the
        // dialog can be shown.
        setSpinnerStyle(0);

        setContentView(contentView);
    }

    /**
     * Style 0, any unknown number and the default all use round_spinner_fade; for example
     * setSpinnerStyle(7) gives the same image as setSpinnerStyle(0).
     */
    public void setSpinnerStyle(int style) {
        switch (style) {
            case 0:
                progressSpinner.setImageResource(R.drawable.round_spinner_fade);
                break;
            case 1:
                progressSpinner.setImageResource(R.drawable.gear_spinner);
                break;
            case 2:
                progressSpinner.setImageResource(R.drawable.round_spinner);
                break;
            default:
                progressSpinner.setImageResource(R.drawable.round_spinner_fade);
                break;

        }

        // The cast needs every spinner drawable to be an animation list. The new animation is not
        // started here, only on the next window focus change.
        spinnerAnimation = (AnimationDrawable) progressSpinner.getDrawable();
    }

    public void setMessage(String message) {
        messageView.setText(message);
    }


    @Override
    public void show() {
        // Requires the context given to the constructor to be an Activity; when that Activity is
        // finishing, show is skipped and nothing appears.
        if(!((Activity)context).isFinishing()) {
            super.show();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Posting to the spinner's queue delays start until the view is attached. This runs on
        // every focus change, gaining or losing.
        progressSpinner.post(new Runnable() {
            @Override
            public void run() {
                spinnerAnimation.start();
            }
        });
    }

}
