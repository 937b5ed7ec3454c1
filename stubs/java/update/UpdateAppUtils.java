package update;

import android.content.Context;
import android.content.Intent;

import model.UpdateConfig;

/**
 * Stand-in for UpdateAppUtils 2.x (not served by a registry): the update builder the app calls.
 * update() opens UpdateAppActivity with the title, the content and the apk address; the download
 * itself is left to the system's handler of that address.
 */
public final class UpdateAppUtils {
    private static final UpdateAppUtils INSTANCE = new UpdateAppUtils();
    private static Context appContext;
    private String apkUrl = "";
    private String title = "";
    private String content = "";
    private UpdateConfig config = new UpdateConfig();

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    public static UpdateAppUtils getInstance() {
        return INSTANCE;
    }

    public UpdateAppUtils apkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
        return this;
    }

    public UpdateAppUtils updateTitle(String title) {
        this.title = title;
        return this;
    }

    public UpdateAppUtils updateContent(String content) {
        this.content = content;
        return this;
    }

    public UpdateAppUtils updateConfig(UpdateConfig config) {
        this.config = config;
        return this;
    }

    public void update() {
        appContext.startActivity(new Intent(appContext, UpdateAppActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra("title", title)
                .putExtra("content", content)
                .putExtra("apkUrl", apkUrl)
                .putExtra("force", config.getForce()));
    }
}
