/*
 * Screen where the user types a problem report or suggestion, may add contact details, and submits
 * them as a TbProblemFeedback record. It follows BaseActivity's setup order: initViews looks up
 * the views, then initListeners wires the title back button, the text watcher and the submit click
 * listener. The text watcher caps the input at 1000 characters and keeps a counter label up to
 * date. On submit, the loading HUD is shown and the record is saved with device info and the
 * current time. The save callback hides the HUD and reports the result by toast, and it closes the
 * screen only when no error came back.
 */
package com.solrerel.volumelock;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.alrotor.app.libcommon.utils.DeviceInfo;
import cn.alrotor.app.libcommon.base.BaseActivity;
import cn.alrotor.app.libcommon.views.CommonTitleView;
import cn.bmob.v3.datatype.BmobDate;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.SaveListener;

import com.solrerel.volumelock.entity.TbProblemFeedback;
import com.solrerel.volumelock.util.GlobalAppContext;
import com.solrerel.volumelock.util.ToastUtil;

import java.util.Date;

import org.apache.commons.lang3.StringUtils;

/**
 * 遇到的问题、意见、建议反馈
 */
public class ProblemsFeedbackActivity extends BaseActivity implements TextWatcher, View.OnClickListener {
    private CommonTitleView titleView;
    private EditText opinionEdit;
    private TextView remainingText;
    private Button submitButton;

    @Override
    public int getLayoutId() {
        return R.layout.activity_problems_feedback;
    }

    @Override
    public void initViews() {
        titleView = findViewById(R.id.ctv_title);
        opinionEdit = findViewById(R.id.useropinion_et);
        remainingText = findViewById(R.id.useropinion_remaining);
        submitButton = findViewById(R.id.useropinion_submit);
    }

    @Override
    public void initListeners() {
        titleView.setOnCommonTitleBackClickListener(new CommonTitleView.OnCommonTitleBackClickListener() {
            @Override
            public void onBackClick() {
                finish();
            }
        });

        opinionEdit.addTextChangedListener(this);
        submitButton.setOnClickListener(this);
    }

    @Override
    public void initData() {
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * 文本改变事件
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Worked cases: with 12 characters the label reads 12/1000字, and with 1003 characters the
        // text is cut back to 1000 and the toast reports 3 extra.
        int max = 1000;
        int len = s.length();
        if (len <= max) {
            remainingText.setText(len + "/" + max + "字");
        } else {
            //截取前面的文字
            opinionEdit.setText(opinionEdit.getText().toString().substring(0, max));
            try {
                // setText moves the cursor to the start, so it is put back at the end to let the
                // user keep typing where they were.
                opinionEdit.setSelection(opinionEdit.length());//光标直接到最后
            } catch (Exception e) {
            }
            ToastUtil.showToast(ProblemsFeedbackActivity.this, "文字被截取,因为文字已经超出最大限制(" + (len - max) + "个)!");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //提交意见
            case R.id.useropinion_submit:
                //获取输入框文字
                String content = opinionEdit.getText().toString().trim();

                //如果用户没输入内容则不允许提交
                if (StringUtils.isBlank(content)) {
                    ToastUtil.showToast(ProblemsFeedbackActivity.this, "请输入您遇到的问题、意见、建议");
                    return;
                }

                showLoading();

                //获取联系方式
                String contactInfo = ((EditText) findViewById(R.id.et_contact)).getText().toString().trim();
                // DeviceInfo is built from the application context, and its toString result is
                // stored as the user info string.
                String userInfo = new DeviceInfo(GlobalAppContext.getContext()).toString();
                TbProblemFeedback userOpinionBmob = new TbProblemFeedback(content, userInfo, contactInfo, new BmobDate(new Date()));
                // The save completes asynchronously, and the HUD stays up until the listener
                // reaches saveResult.
                userOpinionBmob.save(new SaveListener() {
                    // Both done overloads funnel into saveResult, casting the first argument to
                    // the object id string.
                    @Override
                    public void done(Object o, Object o2) {
                        saveResult((String) o, (BmobException) o2);
                    }

                    @Override
                    public void done(Object o, BmobException e) {
                        saveResult((String) o, e);
                    }

                    public void saveResult(String objectId, BmobException error) {
                        hideLoading();

                        // With no error, a blank object id still gets the failure toast, but the
                        // screen closes in either case.
                        if (null == error) {
                            if (StringUtils.isNotBlank(objectId)) {
                                ToastUtil.showToast(ProblemsFeedbackActivity.this, "意见反馈成功！感谢您的意见和建议！");
                            } else {
                                ToastUtil.showToast(ProblemsFeedbackActivity.this, "意见反馈失败！");
                            }

                            finish();
                        } else {
                            // On error the screen stays open so the user can retry; any code other
                            // than the two matched here gets the generic message.
                            if (error.getErrorCode() == 9016) {
                                ToastUtil.showToast(ProblemsFeedbackActivity.this, "网络连接不可用，请检查网络设置后重试");
                            } else if (error.getErrorCode() == 9010) {
                                ToastUtil.showToast(ProblemsFeedbackActivity.this, "网络连接超时，请检查网络设置后重试");
                            } else {
                                ToastUtil.showToast(ProblemsFeedbackActivity.this, "系统异常，请稍后重试");
                            }
                        }
                    }
                });
                break;
        }
    }
}
