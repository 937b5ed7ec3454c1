/*
 * In onCreate, initBeforeContentView runs first, then super.onCreate, setContentView and the
 * status-bar mode, and init runs last, so subclasses can use their views in init. At most one
 * loading dialog is held at a time. The several show and hide names all lead to showLoadingDialog
 * and hideLoadingDialog.
 */
package com.melrivel.motuoche.base;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

/**
 * Base of every screen: inflates getLayoutId(), then runs init(); routes back presses through
 * doOnBackPressed() and onExitRequested(); shows the loading and tip dialogs.
 */
public abstract class BaseActivity extends AppCompatActivity {
    public Context mContext;
    private QMUITipDialog loadingDialog;

    protected abstract int getLayoutId();

    protected void init() {
    }

    /**
     * Runs before super.onCreate, for anything that must happen before the window and the content
     * view exist.
     */
    protected void initBeforeContentView() {
    }

    protected boolean isDarkStatusBar() {
        return false;
    }

    public Context getContext() {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        initBeforeContentView();
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(getLayoutId());
        // Returning true from isDarkStatusBar selects QMUI's light mode, which draws dark
        // status-bar icons on a light bar; the default false selects dark mode.
        if (isDarkStatusBar()) {
            QMUIStatusBarHelper.setStatusBarLightMode(this);
        } else {
            QMUIStatusBarHelper.setStatusBarDarkMode(this);
        }
        init();
    }

    @Override
    public void onBackPressed() {
        // A back press goes to doOnBackPressed, then onExitRequested, then finish, so a subclass
        // can intercept it at either level.
        doOnBackPressed();
    }

    protected void doOnBackPressed() {
        onExitRequested();
    }

    protected void onExitRequested() {
        finish();
    }

    public void showLoadingDialog(String message) {
        // Dismisses a dialog still shown from an earlier call; otherwise it would stay on screen
        // where hideLoadingDialog can no longer reach it.
        hideLoadingDialog();
        loadingDialog = new QMUITipDialog.Builder(this)
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .setTipWord(message)
                .create(false);
        loadingDialog.show();
    }

    public void showLoadingDialog() {
        showLoadingDialog("加载中...");
    }

    public void showLoading(String message) {
        showLoadingDialog(message);
    }

    public void showDefaultLoading() {
        showLoadingDialog();
    }

    public void hideLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    public void dismissLoadingDialog() {
        hideLoadingDialog();
    }

    public void hideLoading() {
        hideLoadingDialog();
    }

    public void showErrorTip(String message) {
        showTipDialog(QMUITipDialog.Builder.ICON_TYPE_FAIL, message);
    }

    /**
     * The view is not used; the tip is the same as in the one-argument form.
     */
    public void showErrorTip(View view, String message) {
        showErrorTip(message);
    }

    public void showInfoTip(String message) {
        showTipDialog(QMUITipDialog.Builder.ICON_TYPE_INFO, message);
    }

    private void showTipDialog(int iconType, String message) {
        final QMUITipDialog dialog = new QMUITipDialog.Builder(this)
                .setIconType(iconType)
                .setTipWord(message)
                .create();
        dialog.show();
        // Each tip gets its own delayed dismiss on the decor view, so several tips can be open at
        // once and each one closes 1500 ms after it was shown, independent of the loading dialog.
        getWindow().getDecorView().postDelayed(dialog::dismiss, 1500);
    }
}
