/*
 * Sets up process-wide state when the app starts: the static instance that other code reads, a
 * databases folder under the app's data directory, LitePal, the RxHttp default domain and
 * UpdateAppUtils. getInstance and getContext return the same object, which is null until onCreate
 * has run.
 */
package com.melrivel.motuoche;

import android.app.Application;
import android.graphics.Typeface;

import java.io.File;

import org.litepal.LitePal;

import rxhttp.wrapper.param.RxHttpPlugins;
import update.UpdateAppUtils;

public class App extends Application {
    public static App instance;

    private String databaseDirPath;

    public static App getInstance() {
        return instance;
    }

    public static App getContext() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        File dir = new File(getApplicationInfo().dataDir, "databases");
        // mkdirs returns false when the folder already exists; the result is ignored, so later
        // starts keep the same path.
        dir.mkdirs();
        databaseDirPath = dir.getAbsolutePath();
        LitePal.initialize(this);
        // the backend's base address: one setting for every relative "api/..." request
        RxHttpPlugins.setDefaultDomain(getString(R.string.server_address));
        UpdateAppUtils.init(this);
    }

    public String getDatabaseDirPath() {
        return databaseDirPath;
    }

    public Typeface getRegularTypeface() {
        return Typeface.DEFAULT;
    }

    public Typeface getBoldTypeface() {
        return Typeface.DEFAULT_BOLD;
    }
}
