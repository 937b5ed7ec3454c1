/*
 * Shows a score report: the number of recorded results, the top and average scores from
 * ScoreStats, and a ring whose value comes from ExamRepository's question count and finished
 * count. All values are read once in init, so they do not refresh while the screen stays open.
 */
package com.melrivel.motuoche.activty;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.melrivel.motuoche.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.melrivel.motuoche.base.BaseActivity;
import com.melrivel.motuoche.util.ExamRepository;
import com.melrivel.motuoche.util.ScoreStats;
import com.melrivel.motuoche.view.RoundProgressBar;

public class ChengjidanActivity extends BaseActivity {

    @BindView(R.id.roundProgress)
    RoundProgressBar progressBar;

    @BindView(R.id.topBar)
    QMUITopBarLayout topbar;

    @BindView(R.id.count)
    TextView count;

    @BindView(R.id.pingjun)
    TextView pingjun;

    @BindView(R.id.top)
    TextView top;


    @Override
    protected int getLayoutId() {
        return 2131427359;
    }

    private void onBackClicked(View view) {
        finish();
    }


    @Override
    protected void init() {
        topbar.setTitle("成绩单");
        topbar.addLeftBackImageButton().setOnClickListener(this::onBackClicked);
        count.setText(String.valueOf(ScoreStats.getCount()));
        top.setText(String.valueOf(ScoreStats.getTopScore()));
        pingjun.setText(String.valueOf(ScoreStats.getAverageScore()));
        progressBar.setCircleColor(Color.WHITE);
        progressBar.setCircleProgressColor(Color.parseColor("#4A8AFF"));
        progressBar.setTextColor(Color.parseColor("#4A8AFF"));
        progressBar.setRoundWidth(10);
        progressBar.setTextIsDisplayable(true);
        // With a max of 100, the ring is full when progress reaches 100.
        progressBar.setMax(100);
        double b = ScoreStats.getPercent(ExamRepository.getQuestions().size(), ExamRepository.getFinishedCount());
        // The double becomes a float by way of its text form; for example, 37.5 becomes "37.5" and
        // then 37.5f.
        progressBar.setProgress(Float.valueOf(String.valueOf(b)));
    }
}
