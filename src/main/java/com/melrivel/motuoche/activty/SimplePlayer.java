/*
 * Plays a single video from a URL in its own activity, showing the title both in the top bar and
 * on the player's controller. start puts the title and URL into the intent. init reads them back,
 * wires the back button, and configures the native player and controller before starting playback.
 * The back key first leaves full screen, and destroying the activity releases the shared player.
 */
package com.melrivel.motuoche.activty;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.melrivel.motuoche.base.BaseActivity;
import com.xiao.nicevideoplayer.NiceVideoPlayer;
import com.xiao.nicevideoplayer.NiceVideoPlayerManager;
import com.xiao.nicevideoplayer.TxVideoPlayerController;

@SuppressLint("NonConstantResourceId")
public class SimplePlayer extends BaseActivity {
    @BindView(2131231661)
    QMUITopBarLayout topBar;

    @BindView(2131231810)
    NiceVideoPlayer videoPlayer;

    /**
     * 初始化播放器
     */
    private void initPlayer() {
        // 获取赋值
        String title = getIntent().getStringExtra("title");
        // Neither extra is checked, so a missing title or URL is passed on as null to the bar and
        // the player.
        String url = getIntent().getStringExtra("url");

        // 设置标题、返回
        topBar.setTitle(title);
        // The top bar's back button finishes the activity directly, without the full-screen check
        // that the back key goes through.
        topBar.addLeftBackImageButton().setOnClickListener(this::onBackClick);

        // 设置播放类型
        videoPlayer.setPlayerType(NiceVideoPlayer.TYPE_NATIVE);
        videoPlayer.setUp(url, null);
        TxVideoPlayerController controller = new TxVideoPlayerController(this);
        controller.setTitle(title);
        videoPlayer.setController(controller);
        videoPlayer.start();
    }

    private void onBackClick(View view) {
        finish();
    }

    public static void start(Context context, String title, String url) {
        Intent starter = new Intent(context, SimplePlayer.class);
        starter.putExtra("title", title);
        starter.putExtra("url", url);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return 2131427377;
    }

    @Override
    protected void init() {
        initPlayer();
    }

    @Override
    protected void onDestroy() {
        // The shared manager's player is released before the base teardown runs.
        NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
        super.onDestroy();
    }

    /**
     * 重写返回处理
     */
    @Override
    protected void doOnBackPressed() {
        // A back press while the player is full screen only exits full screen and is consumed.
        if (videoPlayer != null && videoPlayer.isFullScreen()) {
            videoPlayer.exitFullScreen();
            return;
        }
        super.doOnBackPressed();
    }
}
