/*
 * Shows a fixed, built-in list of exam preparation articles under a titled top bar and opens a
 * tapped article's page in WebActivity. init sets up the bar, creates the adapter with its click
 * handler and configures the list. Only then does it call loadData, which needs the adapter to
 * exist. Nothing is fetched: every entry is constructed in loadData, and the position given to the
 * click handler indexes that same list.
 */
package com.melrivel.motuoche.activty;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.melrivel.motuoche.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.melrivel.motuoche.adapter.ExamAdapter;
import com.melrivel.motuoche.base.BaseActivity;
import com.melrivel.motuoche.decoration.DividerItemDecoration;
import com.melrivel.motuoche.entity.ExamTableEntity;

import java.util.ArrayList;
import java.util.List;

public class BeikaoActivity extends BaseActivity {

    /**
     * Created in init and filled by loadData; it is null until init runs, so loadData must not be
     * called earlier.
     */
    private ExamAdapter adapter;

    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;

    @BindView(R.id.list)
    RecyclerView list;


    @Override
    protected int getLayoutId() {
        return 2131427358;
    }


    /**
     * Builds 15 entries in code, each with an image address in img, a title in question and a
     * target page in url. It then replaces the adapter's data with them in one step.
     */
    private void loadData() {
        List<ExamTableEntity> list = new ArrayList<>();
        // Each entry takes effect only once it is added to the list below, so a new article needs
        // both an object and an add call.
        ExamTableEntity entity0 = new ExamTableEntity();
        entity0.img = "https://ss1.bdstatic.com/70cFvXSh_Q1YnxGkpoWK1HF6hhy/it/u=3032757732,2941108487&fm=26&gp=0.jpg";
        entity0.question = "公务员考试究竟考什么";
        entity0.url = "https://mp.weixin.qq.com/s/Xy-8uycew4k5uVUpHc_ISw";

        ExamTableEntity entity = new ExamTableEntity();
        entity.img = "https://ss0.bdstatic.com/70cFuHSh_Q1YnxGkpoWK1HF6hhy/it/u=3449648155,2190782713&fm=26&gp=0.jpg";
        entity.question = "公务员考试中哪三类岗位很辛苦，你会报考吗？";
        entity.url = "https://mp.weixin.qq.com/s/c8xXpcK2DDek-oo-2LrSuQ";

        ExamTableEntity entity1 = new ExamTableEntity();
        entity1.img = "https://ss1.bdstatic.com/70cFuXSh_Q1YnxGkpoWK1HF6hhy/it/u=2894975848,3840364391&fm=26&gp=0.jpg";
        entity1.question = "公务员考试需要背下这些公式";
        entity1.url = "https://mp.weixin.qq.com/s/uBqncaPP6aLZCH07B0o-GA";

        ExamTableEntity entity2 = new ExamTableEntity();
        entity2.img = "https://ss3.bdstatic.com/70cFv8Sh_Q1YnxGkpoWK1HF6hhy/it/u=2269232454,2185023859&fm=26&gp=0.jpg";
        entity2.question = "公务员考试政审不通过最奇葩的理由！涨知识了！";
        entity2.url = "https://mp.weixin.qq.com/s/He7X03JpWqkkyP9UmfQLTw";

        ExamTableEntity entity3 = new ExamTableEntity();
        entity3.img = "https://ss1.bdstatic.com/70cFuXSh_Q1YnxGkpoWK1HF6hhy/it/u=1667148405,3375352362&fm=26&gp=0.jpg";
        entity3.question = "公务员考试行测想要80分，这些公式要熟记";
        entity3.url = "https://mp.weixin.qq.com/s/8UAcV4h6uI7wYbZw9xLM1A";

        ExamTableEntity entity4 = new ExamTableEntity();
        entity4.img = "https://ss0.bdstatic.com/70cFvHSh_Q1YnxGkpoWK1HF6hhy/it/u=3193184526,3850316320&fm=26&gp=0.jpg";
        entity4.question = "公务员考试七年终于上岸，我做对了什么？";
        entity4.url = "https://mp.weixin.qq.com/s/xjkrS1rx3Y_jaQCJOTEUxg";

        ExamTableEntity entity5 = new ExamTableEntity();
        entity5.img = "https://ss0.bdstatic.com/70cFuHSh_Q1YnxGkpoWK1HF6hhy/it/u=1592630266,767310360&fm=26&gp=0.jpg";
        entity5.question = "公务员考试拼的是智商吗？";
        entity5.url = "https://mp.weixin.qq.com/s/h9rxPryNp_Kkq1Wz_iNLcw";

        ExamTableEntity entity6 = new ExamTableEntity();
        entity6.img = "https://ss2.bdstatic.com/70cFvnSh_Q1YnxGkpoWK1HF6hhy/it/u=2941201569,1519307025&fm=26&gp=0.jpg";
        entity6.question = "想进机关就去参加公务员考试，千万别做临时工！";
        entity6.url = "https://mp.weixin.qq.com/s/e9HmRkm0s1F3PP_0roTVcQ";

        ExamTableEntity entity7 = new ExamTableEntity();
        entity7.img = "https://ss3.bdstatic.com/70cFv8Sh_Q1YnxGkpoWK1HF6hhy/it/u=3977105124,2219058409&fm=26&gp=0.jpg";
        entity7.question = "说一说国家公务员考试";
        entity7.url = "https://mp.weixin.qq.com/s/b6e77nj0Hl82FGa57YK6sA";

        ExamTableEntity entity8 = new ExamTableEntity();
        entity8.img = "https://ss2.bdstatic.com/70cFvnSh_Q1YnxGkpoWK1HF6hhy/it/u=2856244173,4161627489&fm=26&gp=0.jpg";
        entity8.question = "公务员考试第一，她却因“试卷雷同”被淘汰";
        entity8.url = "https://mp.weixin.qq.com/s/xdL9xbY7lzi5GmX3PEp2Eg";

        ExamTableEntity entity9 = new ExamTableEntity();
        entity9.img = "https://ss3.bdstatic.com/70cFv8Sh_Q1YnxGkpoWK1HF6hhy/it/u=1935718289,2898136004&fm=26&gp=0.jpg";
        entity9.question = "公务员考试笔试结束后，还有这些事要做。";
        entity9.url = "https://mp.weixin.qq.com/s/cpiIi_INSUdFn22NHbvdfw";

        ExamTableEntity entity10 = new ExamTableEntity();
        entity10.img = "https://ss3.bdstatic.com/70cFv8Sh_Q1YnxGkpoWK1HF6hhy/it/u=4028725502,4100700863&fm=26&gp=0.jpg";
        entity10.question = "公务员考试需要掌握必要的行测答题小技巧";
        entity10.url = "https://mp.weixin.qq.com/s/nHqhuHVJKf6L3Ga6qCl6TA";

        ExamTableEntity entity11 = new ExamTableEntity();
        entity11.img = "https://ss0.bdstatic.com/70cFuHSh_Q1YnxGkpoWK1HF6hhy/it/u=1269205613,1325220563&fm=26&gp=0.jpg";
        entity11.question = "揭秘公务员考试：黑幕、猫腻、找关系？考官告诉你真相";
        entity11.url = "https://mp.weixin.qq.com/s/7dQ3WOSkk3APzQX8bVftcg";

        ExamTableEntity entity12 = new ExamTableEntity();
        entity12.img = "https://ss0.bdstatic.com/70cFuHSh_Q1YnxGkpoWK1HF6hhy/it/u=2868252822,2455967852&fm=26&gp=0.jpg";
        entity12.question = "公务员考试图形推理满分技巧透析";
        entity12.url = "https://mp.weixin.qq.com/s/4Ihd7fgtmhczZyAm-FGBDQ";

        ExamTableEntity entity13 = new ExamTableEntity();
        entity13.img = "https://ss1.bdstatic.com/70cFuXSh_Q1YnxGkpoWK1HF6hhy/it/u=3733535381,1464472378&fm=11&gp=0.jpg";
        entity13.question = "多地公务员考试时间变化，2020省考联考会推迟吗？";
        entity13.url = "https://mp.weixin.qq.com/s/A7OCHPjbqC3wtyfAdWnODw";


        // The order of these add calls is the display order, and each entry's index is the
        // position later given to onItemClick. For example, entity sits at position 1 because
        // entity0 is added before it.
        list.add(entity0);
        list.add(entity);
        list.add(entity1);
        list.add(entity2);
        list.add(entity3);
        list.add(entity4);
        list.add(entity5);
        list.add(entity6);
        list.add(entity7);
        list.add(entity8);
        list.add(entity9);
        list.add(entity10);
        list.add(entity11);
        list.add(entity12);
        list.add(entity13);
        // setNewInstance makes this list the adapter's data, so calling loadData again replaces
        // the entries rather than appending to them.
        adapter.setNewInstance(list);
    }


    @Override
    protected void init() {
        topBar.setTitle("备考指南");
        // The back button only finishes this activity.
        topBar.addLeftBackImageButton().setOnClickListener(this::onBackClicked);
        adapter = new ExamAdapter();
        adapter.setOnItemClickListener(this::onItemClick);
        // A grid with span count 1 lays the items out as a single column.
        list.setLayoutManager(new GridLayoutManager(this, 1));
        list.addItemDecoration(new DividerItemDecoration(1, 10, 10));
        // The adapter is attached while still empty and is filled by loadData on the next line.
        list.setAdapter(adapter);
        loadData();
    }

    private void onBackClicked(View view) {
        finish();
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int i) {
        // The cast to ExamTableEntity holds because loadData is the only place this adapter gets
        // data. Only the entry's url is passed to WebActivity.startWithTitle; its question text is
        // not.
        WebActivity.startWithTitle(this, ((ExamTableEntity) adapter.getItem(i)).url);
    }

}
