/*
 * Holds entry to the app behind a privacy dialog. init asks PrivacyDialog to show itself.
 * Accepting reports the grant to UMConfigure and opens LauncherActivity, declining just finishes,
 * and when no dialog is shown the launcher opens straight away.
 */
package com.melrivel.motuoche.activty;

import android.content.Intent;

import com.melrivel.motuoche.App;
import com.melrivel.motuoche.R;
import com.melrivel.motuoche.base.BaseActivity;
import com.melrivel.motuoche.activity.LauncherActivity;
import com.melrivel.motuoche.view.PrivacyDialog;
import com.umeng.commonsdk.UMConfigure;

/**
 * 启动页
 */
public class StartActivity extends BaseActivity {

    private void goToLauncher() {
        // 隐私协议通过了
        UMConfigure.submitPolicyGrantResult(App.getContext(), true);
        startActivity(new Intent(StartActivity.this, LauncherActivity.class));
        // Finishing removes this screen from the back stack, so pressing back from the launcher
        // does not return here.
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_start;
    }

    @Override
    protected void init() {
        boolean showed = PrivacyDialog.showPrivacy(this, new PrivacyDialog.OnClickBottomListener() {
            @Override
            public void onPositiveClick() {
                goToLauncher();
            }

            @Override
            public void onNegtiveClick() {
                finish();
            }
        });

        // When showPrivacy reports that no dialog was shown, the launcher is opened here directly
        // instead of waiting for a click.
        if (!showed) goToLauncher();
    }
}
