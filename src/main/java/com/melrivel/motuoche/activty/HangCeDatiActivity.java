/*
 * Shows a list of `ExamTableEntity` questions one at a time, with lettered options in `tvA` to
 * `tvD`. `init` reads the intent flags, and `loadExams` picks the source: a single entry by id in
 * collected mode, the error list for a mistake retry, or a chapter's entries otherwise.
 * `showCurrentExam` then renders `exams[currentIndex]` into `bank`. Tapping an option highlights
 * it, grades it against `bank.answer` and reveals the explanation, while next and previous move
 * `currentIndex` within the list. The collect and wrong-answer flags are changed only on the
 * entity objects.
 */
package com.melrivel.motuoche.activty;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.melrivel.motuoche.R;
import com.melrivel.motuoche.base.BaseActivity;
import com.melrivel.motuoche.entity.ExamTableEntity;
import com.melrivel.motuoche.data.ExamRepository;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class HangCeDatiActivity extends BaseActivity {

    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;
    @BindView(R.id.tvQuestion)
    TextView tvQuestion;
    @BindView(R.id.tvAnswer)
    TextView tvAnswer;
    @BindView(R.id.tvPosition)
    TextView tvPosition;
    @BindView(R.id.tvTips)
    TextView tvTips;
    @BindView(R.id.tvJieda)
    TextView tvJieda;
    @BindView(R.id.layout_jieda)
    View layoutJieda;
    @BindView(R.id.bottom)
    View bottom;
    @BindView(R.id.tvA)
    TextView tvA;
    @BindView(R.id.tvB)
    TextView tvB;
    @BindView(R.id.tvC)
    TextView tvC;
    @BindView(R.id.tvD)
    TextView tvD;

    private List<ExamTableEntity> exams = new ArrayList<>();
    private int currentIndex = 0;
    private boolean isShoucang = false, isCuoti = false;

    /**
     * The entity on screen. It stays null until `showCurrentExam` first runs, which the option and
     * collect handlers check for.
     */
    private ExamTableEntity bank;

    /**
     * The position becomes the starting index into the error list, so it has to lie inside that
     * list.
     */
    public static void startMistakeRetry(Context context, int position) {
        Intent intent = new Intent(context, HangCeDatiActivity.class);
        intent.putExtra("isCuoti", true);
        intent.putExtra("cuotiPosition", position);
        context.startActivity(intent);
    }

    /**
     * In a mistake retry the title is fixed and the start index comes from the intent. Otherwise
     * the title is passed in and zhangjieid is required: it is the chapter key, or in collected
     * mode the id of the single entry.
     */
    @Override
    protected void init() {
        // 收藏题目
        isShoucang = getIntent().getBooleanExtra("isShoucang", false);
        // 错题重做
        isCuoti = getIntent().getBooleanExtra("isCuoti", false);
        // 章节 id
        String zhangjieid = getIntent().getStringExtra("zhangjieid");
        if (isCuoti) {
            currentIndex = getIntent().getIntExtra("cuotiPosition", -1);
            topBar.setTitle("错题重做");
        } else {
            topBar.setTitle(getIntent().getStringExtra("title"));
            if (zhangjieid == null) {
                finish();
            }
        }
        topBar.addLeftBackImageButton().setOnClickListener(this::onBackClick);
        topBar.addRightImageButton(2131558497, R.id.iv_add_collect).setOnClickListener(this::onTopBarCollectClick);
        if (isShoucang) {
            bottom.setVisibility(View.GONE);
        }

        // 加载页面
        loadExams(zhangjieid);
    }

    /**
     * Option taps can repeat: each one re-highlights and re-grades, so the shown result follows
     * the latest tap. Navigation stays within 0 to size − 1, and its tips are anchored on `tvA`.
     */
    @OnClick({R.id.tvA, R.id.tvB, R.id.tvC, R.id.tvD, R.id.iv_next, R.id.iv_pre})
    void onViewClick(View view) {
        int id = view.getId();
        if (id == R.id.tvA || id == R.id.tvB || id == R.id.tvC || id == R.id.tvD) {
            selectOption(id);
            return;
        }

        if (id == R.id.iv_next) {
            if (currentIndex >= exams.size() - 1) {
                showNoticeTip(tvA, "已结是最后一题了");
                return;
            }
            currentIndex++;
            showCurrentExam();
            return;
        }

        if (id == R.id.iv_pre) {
            if (currentIndex == 0) {
                showNoticeTip(tvA, "已结是第一题了");
                return;
            }
            currentIndex--;
            showCurrentExam();
        }
    }

    @Override
    protected int getLayoutId() {
        return 2131427363;
    }

    private void clearOptionBackgrounds() {
        tvA.setBackgroundResource(android.R.color.transparent);
        tvB.setBackgroundResource(android.R.color.transparent);
        tvC.setBackgroundResource(android.R.color.transparent);
        tvD.setBackgroundResource(android.R.color.transparent);
    }

    private void onBackClick(View view) {
        finish();
    }

    private void onTopBarCollectClick(View view) {
        toggleCollect();
    }

    private void onRemoveCollectClick(View view) {
        toggleCollect();
    }

    private void onAddCollectClick(View view) {
        toggleCollect();
    }

    /**
     * Serves as the image getter for the question HTML. Each img source is opened as an asset path
     * and drawn at three times its intrinsic size, so 40×20 becomes 120×60. A read failure returns
     * null.
     */
    private Drawable loadAssetDrawable(String imagePath) {
        Drawable drawable;
        try (InputStream stream = getResources().getAssets().open(imagePath)) {
            drawable = Drawable.createFromStream(stream, null);
        } catch (Exception exception) {
            exception.printStackTrace();
            return null;
        }
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth() * 3, drawable.getIntrinsicHeight() * 3);
        return drawable;
    }

    /**
     * Only the collected branch adds its entry unconditionally; the other two show a question only
     * when their query returns something.
     */
    private void loadExams(String zhangjieid) {
        if (isShoucang) {
            ExamTableEntity exam = ExamRepository.getExamById(zhangjieid);
            exams.add(exam);
            showCurrentExam();
        } else if (isCuoti) {
            List<ExamTableEntity> mistaken = ExamRepository.getErrorExams();
            // With an empty result nothing is shown and bank stays null; option taps and the
            // collect button then do nothing.
            if (mistaken.size() > 0) {
                exams.addAll(mistaken);
                showCurrentExam();
            }
        } else {
            List<ExamTableEntity> banks = ExamRepository.getExamsByChapter(zhangjieid);
            if (banks.size() > 0) {
                exams.addAll(banks);
                showCurrentExam();
            }
        }
    }

    /**
     * Letters compare ignoring case, so a stored "a" matches a tapped "A". A wrong answer sets
     * `bank.flag` to 1; nothing here saves it, and a later correct tap does not reset it.
     */
    private void checkAnswer(String answer) {
        layoutJieda.setVisibility(View.VISIBLE);
        if (bank.answer.equalsIgnoreCase(answer)) {
            tvTips.setTextColor(Color.parseColor("#00ff00"));
            tvTips.setText("正确，正确答案为：" + bank.answer);
        } else {
            bank.flag = 1;
            tvTips.setTextColor(Color.parseColor("#ff0000"));
            tvTips.setText("错误，正确答案为：" + bank.answer);
        }
        tvJieda.setText(Html.fromHtml(bank.explain));
    }

    /**
     * Clearing every background first leaves only the tapped option highlighted.
     */
    private void selectOption(int optionId) {
        if (bank == null) {
            return;
        }
        clearOptionBackgrounds();
        switch (optionId) {
            case R.id.tvA:
                tvA.setBackgroundResource(2131165281);
                checkAnswer("A");
                break;
            case R.id.tvB:
                tvB.setBackgroundResource(2131165281);
                checkAnswer("B");
                break;
            case R.id.tvC:
                tvC.setBackgroundResource(2131165281);
                checkAnswer("C");
                break;
            case R.id.tvD:
                tvD.setBackgroundResource(2131165281);
                checkAnswer("D");
                break;
        }
    }

    /**
     * Flips `shoucang` on the current entity and redraws the icon, showing the tip only when
     * adding. Nothing here writes the change to `ExamRepository`.
     */
    private void toggleCollect() {
        if (bank == null) {
            return;
        }
        if (bank.shoucang == 1) {
            bank.shoucang = 0;
        } else {
            bank.shoucang = 1;
            showSuccessTip(tvD, "收藏成功");
        }
        refreshCollectButton();
    }

    /**
     * Expects `bank` to be set; both callers reach it only after `bank` is assigned.
     */
    private void refreshCollectButton() {
        topBar.removeAllRightViews();
        if (1 == bank.shoucang) {
            topBar.addRightImageButton(2131558498, R.id.iv_add_collect).setOnClickListener(this::onRemoveCollectClick);
            return;
        }
        topBar.addRightImageButton(2131558497, R.id.iv_add_collect).setOnClickListener(this::onAddCollectClick);
    }

    /**
     * Each visit starts clean: the explanation is hidden and highlights are cleared, so an earlier
     * answer is not shown again on return. The question HTML is rendered with `loadAssetDrawable`
     * for its images, and all four options are joined into `tvAnswer`, one per line.
     */
    private void showCurrentExam() {
        layoutJieda.setVisibility(View.GONE);
        clearOptionBackgrounds();
        bank = exams.get(currentIndex);

        tvQuestion.setText(Html.fromHtml(bank.question, this::loadAssetDrawable, null));
        tvAnswer.setText(
                "A : " + bank.sel_a + "\n" + "B : " + bank.sel_b + "\n" + "C : " + bank.sel_c + "\n" + "D : " + bank.sel_d);
        tvPosition.setText(currentIndex + 1 + "/" + exams.size());
        refreshCollectButton();
    }

}
