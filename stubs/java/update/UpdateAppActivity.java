package update;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for UpdateAppUtils' update page: title, content, "立即更新" (hands the apk address to
 * the system) and, unless the update is forced, "暂不更新".
 */
public class UpdateAppActivity extends Activity {
    private boolean force;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        force = intent.getBooleanExtra("force", false);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(48, 48, 48, 48);
        TextView title = new TextView(this);
        title.setText(intent.getStringExtra("title"));
        title.setTextSize(18);
        TextView content = new TextView(this);
        content.setText(intent.getStringExtra("content"));
        Button update = new Button(this);
        update.setText("立即更新");
        update.setOnClickListener(v -> {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(intent.getStringExtra("apkUrl"))));
            if (!force) {
                finish();
            }
        });
        Button later = new Button(this);
        later.setText("暂不更新");
        later.setVisibility(force ? View.GONE : View.VISIBLE);
        later.setOnClickListener(v -> finish());
        layout.addView(title);
        layout.addView(content);
        layout.addView(update);
        layout.addView(later);
        setContentView(layout);
    }

    @Override
    public void onBackPressed() {
        if (!force) {
            super.onBackPressed();
        }
    }
}
