/*
 * Base activity that fixes the setup order for its subclasses. onCreate sets the layout from
 * getLayoutId and registers the activity with ActivityRegistry, then calls initViews,
 * initListeners and initData in that order, so listeners can use views found just before.
 * onDestroy hides any loading HUD and unregisters. showLoading and hideLoading share one
 * ProgressDialog field that is created on first use.
 */
package cn.alrotor.app.libcommon.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import cn.alrotor.app.libcommon.utils.ActivityRegistry;
import com.solrerel.progresshud.ProgressDialog;

public abstract class BaseActivity extends AppCompatActivity {
    /**
     * 弹出提示加载进度
     */
    private ProgressDialog progressDialog;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews, so that the subclasses' findViewById calls find
        // the inflated views.
        setContentView(getLayoutId());
        //注册
        ActivityRegistry.register(this);

        initViews();
        initListeners();
        initData();
    }

    @Override
    protected void onDestroy() {
        // A HUD that still shows is dismissed, so its window does not outlive the activity.
        hideLoading();
        super.onDestroy();
        //取消注册
        ActivityRegistry.unregister(this);
    }

    /**
     * 布局文件id
     *
     * @return 返回布局文件id
     */
    public abstract int getLayoutId();

    /**
     * 初始化界面组件
     */
    public abstract void initViews();

    /**
     * 初始化按钮和一些组件的监听器
     */
    public abstract void initListeners();

    /**
     * 初始化数据
     */
    public abstract void initData();

    /**
     * 开始加载
     */
    public void showLoading() {
        // The dialog is built once and then reused, so repeated calls show the same HUD instead of
        // stacking new ones.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
        }
        progressDialog.setMessage("加载中 ...");
        progressDialog.show();
    }

    /**
     * 结束加载
     */
    public void hideLoading() {
        // The null check covers an activity that never called showLoading, and dismiss runs only
        // while the dialog is showing.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
