/*
 * Lists the saved favourite videos in a three-column grid and opens a tapped one in SimplePlayer.
 * The favourites are read once from LitePal during init and turned into VideoItem objects that
 * hold only the id and title. The play URL is derived from the id through VideoRepository at tap
 * time. The list is not reloaded afterwards, so favourites changed elsewhere appear only when this
 * screen is created again.
 */
package com.melrivel.motuoche.activty;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.melrivel.motuoche.adapter.VideoAdapter;
import com.melrivel.motuoche.base.BaseActivity;
import com.melrivel.motuoche.data.video.VideoItem;
import com.melrivel.motuoche.data.video.VideoRepository;
import com.melrivel.motuoche.decoration.GridSpaceItemDecoration;
import com.melrivel.motuoche.entity.VideoEntityVo;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

/**
 * 收藏视频列表
 */
public class VideoShoucangActivity extends BaseActivity {
    @BindView(2131231661)
    QMUITopBarLayout topbar;

    @BindView(2131231232)
    RecyclerView list;

    private VideoAdapter adapter;

    private void onBackClick(View view) {
        finish();
    }

    /**
     * 条目列表点击
     */
    private void onItemClick(BaseQuickAdapter baseAdapter, View view, int position) {
        VideoItem item = (VideoItem) baseAdapter.getItem(position);
        String url = VideoRepository.getInstance().getPlayUrl(item.getDbId());
        // Playback goes to the single-video player rather than the category player, so only the
        // tapped video is shown there.
        SimplePlayer.start(mContext, item.getDisplayTitle(), url);
    }

    /**
     * 加载所有收藏视频
     */
    private void loadFavorites() {
        List<VideoItem> list = new ArrayList<>();
        List<VideoEntityVo> all = LitePal.findAll(VideoEntityVo.class);
        // With no saved rows, the adapter is never given a list and the grid stays empty.
        if (all.size() > 0) {
            for (VideoEntityVo vo : all) {
                VideoItem item = new VideoItem();
                // Only the id and title are copied, which are the same two fields
                // OssVideosActivity saves.
                item.setDbId(vo.getDbId());
                item.setTitle(vo.getTitle());
                list.add(item);
            }
            adapter.setNewInstance(list);
        }
    }

    @Override
    protected int getLayoutId() {
        return 2131427380;
    }

    @Override
    protected void init() {
        // 初始化标题
        topbar.setTitle("视频收藏");
        topbar.addLeftBackImageButton().setOnClickListener(this::onBackClick);
        // 初始化列表
        adapter = new VideoAdapter();
        adapter.setOnItemClickListener((baseAdapter, view, position) -> onItemClick(baseAdapter, view, position));
        list.setLayoutManager(new GridLayoutManager(mContext, 3));
        list.addItemDecoration(new GridSpaceItemDecoration(3, 10, 10));
        list.setAdapter(adapter);

        loadFavorites();
    }
}
