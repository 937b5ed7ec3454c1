/*
 * Shows one category of videos in a three-column grid. initData reads the "tag" argument, sets up
 * the adapter and starts loading. VideoRepository calls back with the result, which is moved to
 * the UI thread, cast to a list of VideoItem, sorted by the number before the first dot in each
 * name and handed to the adapter. Tapping an item opens OssVideosActivity with the category tag
 * and the tapped position in that sorted list.
 */
package com.melrivel.motuoche.fragment;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melrivel.motuoche.activty.OssVideosActivity;
import com.melrivel.motuoche.adapter.VideoAdapter;
import com.melrivel.motuoche.base.BaseFragment;
import com.melrivel.motuoche.data.video.VideoItem;
import com.melrivel.motuoche.data.video.VideoRepository;
import com.melrivel.motuoche.decoration.DividerItemDecoration;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class JiaoxueListFragment extends BaseFragment {
    @BindView(2131231232)
    RecyclerView list;

    private VideoAdapter adapter;
    private String categoryTag;

    @Override
    protected int getLayoutId() {
        return 2131427404;
    }

    @Override
    protected void initData() {
        // The fragment must be given arguments holding a "tag" string before initData runs.
        categoryTag = getArguments().getString("tag");
        adapter = new VideoAdapter();

        adapter.setOnItemClickListener((baseQuickAdapter, view, i) -> onItemClick(baseQuickAdapter, view, i));
        list.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        list.addItemDecoration(new DividerItemDecoration(3, 10, 10));
        list.setAdapter(adapter);

        loadData();
    }

    private void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        VideoItem videoItem = (VideoItem) baseQuickAdapter.getItem(position);
        OssVideosActivity.start(getActivity(), categoryTag, position);
    }

    private void applyData(Object data) {
        hideLoading();
        // A null result only hides the loading indicator and leaves the list as it was.
        if (data == null) {
            return;
        }
        List<VideoItem> items = (List<VideoItem>) data;
        sortByPrefix(items);
        adapter.setNewInstance(items);
    }

    private void loadData() {
        showLoading("");
        VideoRepository.getInstance().loadVideos(categoryTag, data -> onDataReceived(data));
    }

    private void onDataReceived(Object data) {
        // The callback may arrive off the main thread; getActivity() is null if the fragment has
        // detached by then, and the data is then dropped.
        Activity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(() -> applyData(data));
        }
    }

    /**
     * Each name must begin with an integer followed by a dot, as in "12.intro", which sorts as 12,
     * so "3.a" comes before "12.b". A prefix that is not an integer makes Integer.valueOf throw.
     */
    private void sortByPrefix(List<VideoItem> items) {
        Collections.sort(items, new Comparator<VideoItem>() {
            @Override
            public int compare(VideoItem lhs, VideoItem rhs) {
                String name1 = lhs.getName();
                String name2 = rhs.getName();
                String num1Str = name1.split("\\.")[0];
                String num2Str = name2.split("\\.")[0];
                int num1 = Integer.valueOf(num1Str);
                int num2 = Integer.valueOf(num2Str);
                if (num1 > num2) {
                    return 1;
                } else if (num1 < num2) {
                    return -1;
                }
                return 0;
            }
        });
    }
}
