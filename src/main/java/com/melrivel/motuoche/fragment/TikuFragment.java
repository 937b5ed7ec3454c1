/*
 * Builds the question-bank home screen: a RecyclerView whose header holds an auto-playing banner
 * and eight practice buttons, with video items listed below. initView reads the subject from the
 * arguments, inflates the header and wires each button to launch DatiActivity or
 * ChengjidanActivity. It then starts the banner and requests the item list. VideoRepository
 * delivers that list to onDataLoaded, which hops to the UI thread; showQuestions tags each item
 * with a drawable id and shows a slice chosen by subject. Item taps resolve a playable URL and
 * pass it to the listener set through setListener.
 */
package com.melrivel.motuoche.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melrivel.motuoche.R;
import com.melrivel.motuoche.activty.ChengjidanActivity;
import com.melrivel.motuoche.activty.DatiActivity;
import com.melrivel.motuoche.activty.WebActivity;
import com.melrivel.motuoche.adapter.QuestionAdapter;
import com.melrivel.motuoche.common.BaseFragment;
import com.melrivel.motuoche.data.video.VideoItem;
import com.melrivel.motuoche.data.video.VideoRepository;
import com.melrivel.motuoche.decoration.DividerItemDecoration;
import com.melrivel.motuoche.decoration.SpaceItemDecoration;
import com.youth.banner.Banner;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("NonConstantResourceId")
public class TikuFragment extends BaseFragment {

    @BindView(R.id.list)
    RecyclerView list;
    /**
     * Not bound by annotation; initView assigns it from the inflated header, so it stays null
     * until then and setupBanner must run afterwards.
     */
    Banner banner;

    /**
     * Backing list handed to the adapter when it is built; loadQuestions empties it, while loaded
     * data goes to the adapter through setNewInstance rather than into this list.
     */
    private final List<VideoItem> questions = new ArrayList<>();
    /**
     * Subject number taken from the "kemu" argument, defaulting to 1; it picks the slice in
     * showQuestions and is passed to each practice launch that takes a subject.
     */
    private int subject = 1;

    private QuestionAdapter adapter;

    /**
     * Calls the same random-practice entry with the same count of 50 as openRandomPractice and
     * openPreExamSecrets; only the title string differs.
     */
    private void openExamSprint(View v) {
        DatiActivity.startRandomPractice(getActivity(), subject, "考前冲刺", 50);
    }

    private void openFavorites(View v) {
        DatiActivity.startFavorites(getActivity(), "收藏夹");
    }

    private void openWrongQuestions(View v) {
        DatiActivity.startWrongQuestions(getActivity(), "错题本");
    }

    private void openScoreList(View v) {
        Intent intent = new Intent(getActivity(), ChengjidanActivity.class);
        startActivity(intent);
    }

    /**
     * Reads both lists at the same banner position, so urls and titles must stay equal in length
     * and in step with the banner images.
     */
    private void openWebArticle(List<String> urls, List<String> titles, int position) {
        WebActivity.start(getActivity(), urls.get(position), titles.get(position));
    }

    /**
     * Repository callback; the list is passed to showQuestions on the UI thread because adapter
     * updates must run there.
     */
    private void onDataLoaded(Object data) {
        activity.runOnUiThread(() -> showQuestions(data));
    }

    /**
     * Null data leaves the list unchanged. Subject 1 shows indices 0 to 8; any other subject shows
     * from index 9 up to but not including the last item, so with 17 items subject 2 gets indices
     * 9 to 15, seven rows. The slice bounds need at least 9 items for subject 1 and at least 10
     * otherwise.
     */
    private void showQuestions(Object data) {
        if (data != null) {
            // Unchecked cast; the repository callback is expected to deliver a List of VideoItem.
            List<VideoItem> datas = (List<VideoItem>) data;
            // Runs before slicing, so every item, shown or not, gets its image id by its position
            // in the full list.
            assignImageIds(datas);
            if (subject == 1)
                adapter.setNewInstance(datas.subList(0, 9));
            else
                adapter.setNewInstance(datas.subList(9, datas.size() - 1));   // 去掉最后一项
        }
    }

    /**
     * Clears the backing list, then asks the repository for the list stored under this path; the
     * result arrives later through onDataLoaded.
     */
    private void loadQuestions() {
        questions.clear();
        VideoRepository.getInstance().loadList("video/摩托车驾照考试", data -> onDataLoaded(data));
    }

    /**
     * Three parallel lists matched by index: images for the slides, titles shown over them, and
     * article links opened on tap.
     */
    private void setupBanner() {
        List<Integer> images = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        List<String> urls = new ArrayList<>();

        images.add(2131558444);
        images.add(2131558445);
        images.add(2131558446);


        titles.add("报考条件");
        titles.add("学车费用");
        titles.add("驾校选择");


        urls.add("https://mp.weixin.qq.com/s/Wsm-pkMHiB1GU2gC4lLd-Q");
        urls.add("https://mp.weixin.qq.com/s/Qw0k2XZoUUydfpKMLdSzRg");
        urls.add("https://mp.weixin.qq.com/s/5z_is3LJ84G-jcsJPKpHVg");

        banner.setBannerStyle(5);
        //设置图片加载器
        banner.setImageLoader(new MyLoader());
        //设置图片集合
        banner.setImages(images);
        //设置标题集合
        banner.setBannerTitles(titles);
        banner.setBannerAnimation(com.youth.banner.b.a);
        banner.setDelayTime(1500);
        banner.isAutoPlay(true);
        banner.setIndicatorGravity(6);
        // start() builds the slides from the settings above, so the loader, images and titles must
        // be set before it.
        banner.start();

        // The tap position indexes the lists captured here, opening the matching article in
        // WebActivity.
        banner.setOnBannerListener(position -> {
            openWebArticle(urls, titles, position);
        });
    }

    /**
     * Writes imageIds[i] onto the item at index i, so an item's position decides its picture, and
     * the list must hold no more than the 17 entries of the table.
     */
    private void assignImageIds(List<VideoItem> datas) {
        int imageIds[] = {
                2131558508,
                2131558517,
                2131558518,
                2131558519,
                2131558520,
                2131558521,
                2131558522,
                2131558523,
                2131558524,
                2131558509,
                2131558510,
                2131558511,
                2131558512,
                2131558513,
                2131558514,
                2131558515,
                2131558516,
        };
        for (int i = 0; i < datas.size(); i++) {
            VideoItem item = datas.get(i);
            item.imageId = imageIds[i];
        }
    }

    /**
     * Does nothing until setListener supplies a listener. The parameter named adapter shadows the
     * field, hence this.adapter; the item's path is turned into a URL through VideoRepository,
     * then position, name and URL are passed on.
     */
    private void handleItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (listener != null) {
            VideoItem ex = this.adapter.getItem(position);
            String url = VideoRepository.getInstance().getUrl(ex.getPath());
            listener.onItemClick(position, ex.getName(), url);
        }
    }

    /**
     * Passes 400 as the count, where mock exam and random practice pass 50.
     */
    private void openSequentialPractice(View v) {
        DatiActivity.startSequentialPractice(getActivity(), subject, "顺序练习", 400);
    }

    private void openMockExam(View v) {
        DatiActivity.startMockExam(getActivity(), subject, "模拟考试", 50);
    }

    private void openRandomPractice(View v) {
        DatiActivity.startRandomPractice(getActivity(), subject, "随机练习", 50);
    }

    private void openPreExamSecrets(View v) {
        DatiActivity.startRandomPractice(getActivity(), subject, "考前密卷", 50);
    }

    @Override
    protected int getLayoutId() {
        return 2131427406;
    }

    /**
     * Callback for item taps: receives the tapped position, the item's name and its resolved URL.
     */
    public interface OnItemClickListener {
        void onItemClick(int firstItem, String name, String url);
    }

    private OnItemClickListener listener;

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Banner image loader; each path here is an Integer from setupBanner's images list, which
     * Glide loads into the slide's ImageView using the fragment's activity.
     */
    private class MyLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            Glide.with(activity).load(path).into(imageView);
        }
    }

    @Override
    protected void initView() {
        // Arguments are optional; without them or without "kemu", subject stays 1.
        Bundle bundle = getArguments();
        if (null != bundle) {
            subject = bundle.getInt("kemu", 1);
        }
        loadQuestions();


        list.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        SpaceItemDecoration decoration = new SpaceItemDecoration(10f, 10f, 20f, 15f);
        list.addItemDecoration(decoration);

        list.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter shows the questions list until showQuestions replaces its data.
        adapter = new QuestionAdapter(questions);

        adapter.setOnItemClickListener((baseQuickAdapter, view, position) -> {
            handleItemClick(baseQuickAdapter, view, position);
        });

        // Inflated against the list without attaching, then added at index 0 so it sits above all
        // items; the banner and the eight buttons are looked up inside this header, not in the
        // fragment's root view.
        View header = LayoutInflater.from(getActivity()).inflate(2131427421, list, false);
        adapter.addHeaderView(header, 0);
        banner = header.findViewById(R.id.banner);

        TextView sequential = header.findViewById(R.id.sequential);
        TextView mock_exam = header.findViewById(R.id.mock_exam);
        TextView random = header.findViewById(R.id.random);
        TextView earnest_secrets = header.findViewById(R.id.earnest_secrets);
        TextView exam_sprint = header.findViewById(R.id.exam_sprint);
        TextView favorites = header.findViewById(R.id.favorites);
        TextView wrong_questions = header.findViewById(R.id.wrong_questions);
        TextView score_list = header.findViewById(R.id.score_list);

        sequential.setCompoundDrawablePadding(16);
        mock_exam.setCompoundDrawablePadding(16);
        random.setCompoundDrawablePadding(16);
        earnest_secrets.setCompoundDrawablePadding(16);
        exam_sprint.setCompoundDrawablePadding(16);
        favorites.setCompoundDrawablePadding(16);
        wrong_questions.setCompoundDrawablePadding(16);
        score_list.setCompoundDrawablePadding(16);

        // Each button only launches an activity through its open method and does not touch the
        // list.
        sequential.setOnClickListener(view1 -> openSequentialPractice(view1));
        mock_exam.setOnClickListener(view1 -> openMockExam(view1));
        random.setOnClickListener(view1 -> openRandomPractice(view1));
        earnest_secrets.setOnClickListener(view1 -> openPreExamSecrets(view1));
        exam_sprint.setOnClickListener(view1 -> openExamSprint(view1));
        favorites.setOnClickListener(view1 -> openFavorites(view1));
        wrong_questions.setOnClickListener(view1 -> openWrongQuestions(view1));
        score_list.setOnClickListener(view1 -> openScoreList(view1));

        DividerItemDecoration dividerDecoration = new DividerItemDecoration(1, 16, 10);
        list.addItemDecoration(dividerDecoration);
        list.setAdapter(adapter);

        // Must follow the header lookup above, because banner is only assigned there.
        setupBanner();

        loadQuestions();
    }
}
