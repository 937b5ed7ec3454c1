/*
 * Shows a three-column grid of videos for one category and plays the selected one in an embedded
 * player, with a favourite toggle stored through LitePal. start passes a category tag and a
 * starting index in the intent. init reads them back, sets up the grid and asks VideoRepository
 * for the list; the result is moved to the UI thread, sorted by the number before the first dot of
 * each title, and shown with the starting item selected. Every play, of the starting item or a
 * clicked one, goes through playCurrent, which recomputes the favourite state for currentItem and
 * restarts the player on that item's URL.
 */
package com.melrivel.motuoche.activty;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.melrivel.motuoche.adapter.VideoAdapter;
import com.melrivel.motuoche.base.BaseActivity;
import com.melrivel.motuoche.data.video.VideoItem;
import com.melrivel.motuoche.data.video.VideoRepository;
import com.melrivel.motuoche.decoration.GridSpaceItemDecoration;
import com.melrivel.motuoche.entity.VideoEntityVo;
import com.xiao.nicevideoplayer.NiceVideoPlayer;
import com.xiao.nicevideoplayer.NiceVideoPlayerManager;
import com.xiao.nicevideoplayer.TxVideoPlayerController;

import java.util.Collections;
import java.util.List;

import org.litepal.LitePal;

public class OssVideosActivity extends BaseActivity {
    @BindView(2131231232)
    RecyclerView list;

    @BindView(2131231661)
    QMUITopBarLayout topBar;

    @BindView(2131231810)
    NiceVideoPlayer videoPlayer;

    @BindView(2131231161)
    ImageView ivShoucang;

    private VideoAdapter adapter;

    // 当前分类ID
    private String tag;
    // 当前播放索引
    private int position;
    // 当前播放条目
    private VideoItem currentItem;

    /**
     * Set by refreshFavoriteState. When true, currentFavorite holds the stored row whose id
     * matches currentItem, and the favourite button deletes that row instead of saving a new one.
     */
    private boolean isFavorite = false;
    private VideoEntityVo currentFavorite;

    /**
     * 根据分类 ID 加载视频列表
     */
    private void loadVideos() {
        // The repository hands its result to a callback, which forwards it through showDataOnUi so
        // the list and player are only touched on the UI thread, whatever thread the callback runs
        // on.
        VideoRepository.getInstance().loadVideos(tag, o -> {
            showDataOnUi(o);
        });
    }

    /**
     * 播放 currentItem 对应的视频
     */
    private void playCurrent() {
        // Favourite state is refreshed before the player restarts, so the icon and the toggle in
        // onViewClick match the item about to play.
        refreshFavoriteState();
        if (videoPlayer != null) {
            // The previous video is released before setUp so that only one playback is active when
            // switching items.
            videoPlayer.release();
        }
        topBar.setTitle(currentItem.getDisplayTitle());
        // The play URL is derived by the repository from the item's database id rather than read
        // from the item itself.
        String url = VideoRepository.getInstance().getPlayUrl(currentItem.getDbId());
        videoPlayer.setPlayerType(NiceVideoPlayer.TYPE_NATIVE);
        videoPlayer.setUp(url, null);
        // A fresh controller is created for each play so its title matches the new item.
        TxVideoPlayerController controller = new TxVideoPlayerController(this);
        controller.setTitle(currentItem.getDisplayTitle());
        videoPlayer.setController(controller);
        videoPlayer.start();
        onPlayStarted();
    }

    /**
     * 处理加载到的视频列表数据
     */
    private void onDataLoaded(Object o) {
        // A null result leaves the grid empty and nothing plays.
        if (o != null) {
            List<VideoItem> list = (List<VideoItem>) o;
            // 按照题号排序
            sortByIndex(list);
            // 获取要播放的条目
            currentItem = list.get(position);
            // 设置到 Adapter 中，并设置 selectedPosition
            adapter.selectedPosition = position;
            // selectedPosition is set before the new list is installed, so the first draw already
            // highlights the item from the intent. That index counts into the sorted list: for
            // example, 2 is the third title after sorting, and an index at or past the list size
            // makes list.get throw.
            adapter.setNewInstance(list);
            playCurrent();
        }
    }

    /**
     * 在 UI 线程中展示数据
     *
     * @param o 加载到的数据
     */
    private void showDataOnUi(Object o) {
        runOnUiThread(() -> onDataLoaded(o));
    }

    /**
     * 条目点击监听
     *
     * @param baseAdapter Adapter
     * @param position    点击的条目位置
     */
    private void onItemClick(BaseQuickAdapter baseAdapter, View view, int position) {
        // Here position is the click parameter and shadows the field, so the field keeps the index
        // from the intent. The clicked item becomes currentItem, and the whole grid is redrawn to
        // move the highlight.
        currentItem = (VideoItem) baseAdapter.getItem(position);
        adapter.selectedPosition = position;
        adapter.notifyDataSetChanged();
        playCurrent();
    }

    /**
     * 添加收藏
     */
    private void addFavorite() {
        // Only dbId and title are stored, which is all that refreshFavoriteState and the
        // favourites screen read back. onViewClick calls this only when the last refresh found no
        // matching row.
        VideoEntityVo entity = new VideoEntityVo();
        entity.setDbId(currentItem.getDbId());
        entity.setTitle(currentItem.getTitle());
        entity.save();
        showTip(list, "收藏成功");
    }

    /**
     * 按标题开头的序号排序
     */
    private void sortByIndex(List<VideoItem> list) {
        // Order uses the integer before the first dot, not the text, so titles starting 2. and 10.
        // sort as 2 then 10. Equal numbers compare as 0 and keep their existing order, since
        // Collections.sort is stable. A leading part that is not an integer makes Integer.valueOf
        // throw NumberFormatException.
        Collections.sort(list, (o1, o2) -> {
            String s1 = o1.getTitle();
            String s2 = o2.getTitle();
            String[] parts1 = s1.split("\\.");
            String[] parts2 = s2.split("\\.");
            int index_1 = Integer.valueOf(parts1[0]);
            int index_2 = Integer.valueOf(parts2[0]);
            if (index_1 > index_2) {
                return 1;
            } else if (index_1 < index_2) {
                return -1;
            } else {
                return 0;
            }
        });
    }

    /**
     * 打开该 Activity 的入口方法
     *
     * @param context  调用者 Context
     * @param tag      分类 ID
     * @param position 需要播放的条目位置
     */
    public static void start(Context context, String tag, int position) {
        // These are the keys init reads back; position falls back to 0 there when the extra is
        // absent.
        Intent starter = new Intent(context, OssVideosActivity.class);
        starter.putExtra("tag", tag);
        starter.putExtra("position", position);
        context.startActivity(starter);
    }

    /**
     * 刷新收藏状态
     */
    private void refreshFavoriteState() {
        // State is reset first, so an item with no stored row ends with the unselected icon and
        // isFavorite false.
        isFavorite = false;
        currentFavorite = null;
        ivShoucang.setBackgroundResource(2131558525);
        // Every saved favourite is loaded and scanned. Ids are compared ignoring case, and the
        // first match stops the scan.
        List<VideoEntityVo> all = LitePal.findAll(VideoEntityVo.class);
        if (all.size() > 0) {
            for (VideoEntityVo vo : all) {
                if (currentItem.getDbId().equalsIgnoreCase(vo.getDbId())) {
                    ivShoucang.setBackgroundResource(2131558526);
                    isFavorite = true;
                    currentFavorite = vo;
                    break;
                }
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return 2131427370;
    }

    @Override
    protected void init() {
        // 从 Intent 中获取分类 ID
        tag = getIntent().getStringExtra("tag");
        // 从 Intent 中获取需要播放的条目位置
        position = getIntent().getIntExtra("position", 0);
        // 设置列表
        list.setLayoutManager(new GridLayoutManager(this, 3));
        list.addItemDecoration(new GridSpaceItemDecoration(3, 10, 10));

        adapter = new VideoAdapter();
        adapter.setOnItemClickListener((baseAdapter, view, position) -> {
            onItemClick(baseAdapter, view, position);
        });
        list.setAdapter(adapter);
        // 加载
        loadVideos();
    }

    @Override
    protected void onDestroy() {
        // The player held by the shared manager is released before the base teardown runs, so
        // playback does not outlive the screen.
        NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
        super.onDestroy();
    }

    @OnClick
    public void onViewClick(View v) {
        int id = v.getId();
        if (id == 2131231218) {
            // The toggle relies on the state from the last refresh: a favourite deletes the
            // remembered row, otherwise a new row is saved. The refresh afterwards updates both
            // the icon and the fields.
            if (isFavorite) {
                currentFavorite.delete();
            } else {
                addFavorite();
            }
            // 重新初始化收藏状态
            refreshFavoriteState();
        } else if (id == 2131231213) {
            // This branch only shows a message; nothing is sent or stored.
            showTip(list, "举报成功");
        }
    }

    @Override
    protected void doOnBackPressed() {
        // A back press while the player is full screen only leaves full screen and is consumed;
        // only a press outside full screen reaches the base handling.
        if (videoPlayer != null && videoPlayer.isFullScreen()) {
            videoPlayer.exitFullScreen();
            return;
        }
        super.doOnBackPressed();
    }
}
