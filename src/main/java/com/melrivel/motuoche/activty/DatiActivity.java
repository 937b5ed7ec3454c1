/*
 * Runs a question session whose source and rules come from intent extras. One of the static
 * starters packs the extras, `init` reads them into mode flags, and `loadQuestions` fills
 * `questionList` from whichever `ExamRepository` query those flags select. `showCurrentQuestion`
 * renders `questionList[currentIndex]` and restores any answer kept in `userAnswers`.
 * Single-choice options are graded on tap, and multi-choice ones through the confirm button and
 * `submitAnswer`; each first answer is stored, saved with its done and error flags, and counted
 * into `correctCount`. In exam mode (type 1), leaving goes through a submit dialog that turns
 * `correctCount` into a saved score.
 */
package com.melrivel.motuoche.activty;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.melrivel.motuoche.R;
import com.melrivel.motuoche.ad.BaseActivity;
import com.melrivel.motuoche.entity.QuestionEntity;
import com.melrivel.motuoche.data.ExamRepository;
import com.melrivel.motuoche.data.ScoreStats;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressLint("all")
public class DatiActivity extends BaseActivity {

    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;
    @BindView(R.id.tvQuestion)
    TextView tvQuestion;
    @BindView(R.id.tvPosition)
    TextView tvPosition;
    @BindView(R.id.cbA)
    CheckBox cbA;
    @BindView(R.id.cbB)
    CheckBox cbB;
    @BindView(R.id.cbC)
    CheckBox cbC;
    @BindView(R.id.cbD)
    CheckBox cbD;
    @BindView(R.id.tvTips)
    TextView tvTips;
    @BindView(R.id.tvJieda)
    TextView tvJieda;
    @BindView(R.id.confirm)
    Button confirm;
    @BindView(R.id.ivQuestion)
    ImageView ivQuestion;
    @BindView(R.id.tvEmpty)
    TextView tvEmpty;
    @BindView(R.id.layout_jieda)
    View layoutJieda;

    @BindView(R.id.bottom)
    View bottom;
    @BindView(R.id.bannerView)
    FrameLayout bannerView;

    // 题目列表
    private final List<QuestionEntity> questionList = new ArrayList<>();
    /**
     * `mode` is the "type" extra, and 1 selects exam mode. `subjectId` and `limit` reach the
     * repository only through the random and default loads in `loadQuestions`.
     */
    private int currentIndex = 0, subjectId = 1, mode = 0, limit;
    /**
     * The question on screen, set to `questionList.get(currentIndex)` by `showCurrentQuestion`. It
     * stays null when the list loads empty.
     */
    private QuestionEntity currentQuestion;
    // The confirm button's own label, which the last question in exam mode replaces with 交卷
    private CharSequence confirmLabel;
    // 是否随机刷题
    private boolean randomMode = false, collectOnly = false, mistakeOnly = false;
    // 专题标示
    private int topicId = -1;
    // 正确题数
    private int correctCount = 0;
    // 保存用户答案
    private final Map<Integer, String> userAnswers = new HashMap<>();

    /**
     * No mode flag is set and `topicId` stays -1, so `loadQuestions` falls through to
     * `getQuestions(subjectId, limit)`.
     */
    public static void startSubjectQuiz(Context context, int subjectId, String title, int limit) {
        Intent intent = new Intent(context, DatiActivity.class);
        intent.putExtra("kemu", subjectId);
        intent.putExtra("limit", limit);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    /**
     * No subject is sent, so `subjectId` keeps its default of 1; the error-question branch does
     * not use it.
     */
    public static void startMistakeReview(Context context, String title) {
        Intent intent = new Intent(context, DatiActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("isCuoti", true);
        context.startActivity(intent);
    }

    /**
     * Adds type 1 to the random starter's extras, so the random set runs in exam mode, with the 交卷
     * button on the last question and the submit dialog on exit.
     */
    public static void startRandomQuizByType(Context context, int subjectId, String title, int limit) {
        Intent intent = new Intent(context, DatiActivity.class);
        intent.putExtra("kemu", subjectId);
        intent.putExtra("limit", limit);
        intent.putExtra("title", title);
        intent.putExtra("type", 1);
        intent.putExtra("isSuiji", true);
        context.startActivity(intent);
    }



    /**
     * The collected branch ignores subject and limit, so only the title and the flag are sent.
     */
    public static void startCollectionReview(Context context, String title) {
        Intent intent = new Intent(context, DatiActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("isCollect", true);
        context.startActivity(intent);
    }

    public static void startRandomQuiz(Context context, int subjectId, String title, int limit) {
        Intent intent = new Intent(context, DatiActivity.class);
        intent.putExtra("kemu", subjectId);
        intent.putExtra("limit", limit);
        intent.putExtra("title", title);
        intent.putExtra("isSuiji", true);
        context.startActivity(intent);
    }

    /**
     * The topic id arrives as zhuantiFlag and selects one of the numbered topic branches in
     * `loadQuestions`; values outside 1 to 9 fall back to the subject load.
     */
    public static void startTopicQuiz(Context context, String title, int topicId) {
        Intent intent = new Intent(context, DatiActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("zhuantiFlag", topicId);
        context.startActivity(intent);
    }

    /**
     * The collect button added here is only a first icon. `loadQuestions` replaces it through
     * `refreshCollectButton` when the first question shows, or removes it when nothing loads.
     */
    @Override
    protected void init() {
        // 考试模式
        mode = getIntent().getIntExtra("type", 0);
        // 获取传过来的科目id
        subjectId = getIntent().getIntExtra("kemu", 1);
        // 获取题目数量
        limit = getIntent().getIntExtra("limit", 1);
        // 随机模式
        randomMode = getIntent().getBooleanExtra("isSuiji", false);
        // 收藏模式
        collectOnly = getIntent().getBooleanExtra("isCollect", false);
        // 错题模式
        mistakeOnly = getIntent().getBooleanExtra("isCuoti", false);
        topicId = getIntent().getIntExtra("zhuantiFlag", -1);
        // 设置标题
        topBar.setTitle(getIntent().getStringExtra("title"));
        topBar.addLeftBackImageButton().setOnClickListener(this::onBackClick);
        topBar.addRightImageButton(2131558497, R.id.iv_add_collect).setOnClickListener(this::onTopBarCollectClick);

        bindOptionListeners();
        confirm.setOnClickListener(this::onConfirmButtonClick);
        // Must be read before `loadQuestions`, because `showCurrentQuestion` writes this value
        // back into the button and may then relabel it 交卷.
        confirmLabel = confirm.getText();
        loadQuestions();
        showBannerAd(bannerView);
    }

    /**
     * Each listener grades only single-choice questions; on multi-choice questions the ticks
     * accumulate until confirm is pressed.
     */
    private void bindOptionListeners() {
        cbA.setOnCheckedChangeListener(this::onOptionAChecked);
        cbB.setOnCheckedChangeListener(this::onOptionBChecked);
        cbC.setOnCheckedChangeListener(this::onOptionCChecked);
        cbD.setOnCheckedChangeListener(this::onOptionDChecked);
    }

    /**
     * The last-question check here is the only bound before the increment, whether the move
     * happens directly or later in `onAdClosed` through `showNextQuestion`.
     */
    @OnClick({R.id.iv_next, R.id.iv_pre})
    void onViewClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_next) {
            if (currentIndex >= questionList.size() - 1) {
                showNoticeTip(topBar, "已经是最后一题了");
                return;
            }
            // Indices 0 to 3 advance at once, so questions 1 to 5 are reached without an ad. From
            // question 5 on, each forward step waits for the interstitial; for example, at index 4
            // of 50, next shows an ad before question 6.
            if (currentIndex < 4) {
                currentIndex++;
                showCurrentQuestion();
                return;
            }
            // 之后的题目在 onAdClosed 中切换
            showInterstitialAd();
            return;
        }

        if (id == R.id.iv_pre) {
            if (currentIndex == 0) {
                showNoticeTip(topBar, "已经是第一题了");
                return;
            }
            currentIndex--;
            showCurrentQuestion();
        }
    }

    @Override
    protected int getLayoutId() {
        return 2131427361;
    }

    /**
     * Marks the question as done and, on a wrong answer, as an error, then saves it; it also shows
     * a stored answer again on revisit, so correctCount is counted where an answer is first stored.
     */
    private void showResult(boolean isCorrect) {
        layoutJieda.setVisibility(View.VISIBLE);
        currentQuestion.isDid = 1;
        if (isCorrect) {
            tvTips.setTextColor(Color.parseColor("#00ff00"));
            tvTips.setText("恭喜您答对了，太棒了~~");
        } else {
            currentQuestion.isError = 1;
            tvTips.setTextColor(Color.parseColor("#ff0000"));
            tvTips.setText("错误，正确答案为：" + currentQuestion.getShowAnswer());
        }
        // Saved after both flags are set, so the stored row carries `isDid` and, for a wrong
        // answer, `isError`. Nothing here ever resets `isError` to 0.
        ExamRepository.updateAnswerState(currentQuestion);
        tvJieda.setText(currentQuestion.explain);
    }

    /**
     * Removing all right views first leaves exactly one collect button. Its icon reflects
     * `isCollect`, and either handler just toggles it.
     */
    private void refreshCollectButton() {
        topBar.removeAllRightViews();
        if (1 == currentQuestion.isCollect) {
            topBar.addRightImageButton(2131558498, R.id.iv_add_collect).setOnClickListener(this::onRemoveCollectClick);
            return;
        }
        topBar.addRightImageButton(2131558497, R.id.iv_add_collect).setOnClickListener(this::onAddCollectClick);
    }

    /**
     * The spans cover characters 0 to 3 of the combined text, which starts with the type name, so
     * its leading characters show white on blue.
     */
    private void showQuestionHeader() {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(currentQuestion.getTypeName() + currentQuestion.Question);
        spannableStringBuilder.setSpan(new BackgroundColorSpan(Color.parseColor("#4f8bf5")), 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#ffffff")), 0, 3, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        tvQuestion.setText(spannableStringBuilder);
    }

    /**
     * An answered question (its ID is in `userAnswers`) is replayed through `checkAnswer` with the
     * options locked and re-ticked from the stored digits, so "13" ticks A and C. An unanswered
     * one gets unlocked, cleared options. Either way it then sets the image, option texts and
     * confirm visibility. Call only with a non-empty list and `currentIndex` inside it.
     */
    private void showCurrentQuestion() {
        currentQuestion = questionList.get(currentIndex);
        if (userAnswers.containsKey(currentQuestion.ID)) {
            layoutJieda.setVisibility(View.VISIBLE);
            String selectedAnswer = userAnswers.get(currentQuestion.ID);
            checkAnswer(selectedAnswer);
            // Disabling leaves check states alone, so the `setChecked` calls below decide what
            // ticks are shown.
            setOptionsEnabled(false);
            // Setting checked here can fire the option listeners; single-choice listeners then
            // call checkAnswer again with that one option, which is not counted a second time.
            cbA.setChecked(selectedAnswer != null && selectedAnswer.contains("1"));
            cbB.setChecked(selectedAnswer != null && selectedAnswer.contains("2"));
            cbC.setChecked(selectedAnswer != null && selectedAnswer.contains("3"));
            cbD.setChecked(selectedAnswer != null && selectedAnswer.contains("4"));
        } else {
            // Enabling also unticks all four options; the listeners then see `isChecked` false and
            // grade nothing.
            setOptionsEnabled(true);
            layoutJieda.setVisibility(View.GONE);
        }

        if (currentQuestion.sinaimg.isEmpty()) {
            ivQuestion.setVisibility(View.GONE);
        } else {
            ivQuestion.setVisibility(View.VISIBLE);
            String imageUri = "file:///android_asset/" + currentQuestion.sinaimg;
            Glide.with(this).load(imageUri).into(ivQuestion);
        }

        showQuestionHeader();

        // Every question starts with confirm hidden and its own label restored, which clears a 交卷
        // label left by an earlier visit to the last exam question.
        confirm.setVisibility(View.GONE);
        confirm.setText(confirmLabel);
        // Judge questions reuse A and B as 正确 and 错误, so their answers are the digits 1 or 2 and
        // are graded by the single-choice listeners.
        if (currentQuestion.isJudge()) {
            cbA.setText("A : 正确");
            cbB.setText("B : 错误");
            cbC.setVisibility(View.GONE);
            cbD.setVisibility(View.GONE);
        } else {
            // Confirm appears only for unanswered multi-choice questions, since `submitAnswer` is
            // the only way those are graded.
            if (currentQuestion.isMulti() && !userAnswers.containsKey(currentQuestion.ID)) {
                confirm.setVisibility(View.VISIBLE);
            }
            cbA.setText("A : " + currentQuestion.An1);
            cbB.setText("B : " + currentQuestion.An2);
            cbC.setText("C : " + currentQuestion.An3);
            cbD.setText("D : " + currentQuestion.An4);
            cbC.setVisibility(View.VISIBLE);
            cbD.setVisibility(View.VISIBLE);
        }

        // `currentIndex + 1` is added before the string join, so index 0 of 50 shows "1/50", not
        // "01/50".
        tvPosition.setText(currentIndex + 1 + "/" + questionList.size());
        refreshCollectButton();
        // In exam mode the last question reuses confirm as the submit button; submitAnswer tells
        // the two uses apart by this label, which every other question resets.
        if (mode == 1 && currentIndex == questionList.size() - 1) {
            confirm.setVisibility(View.VISIBLE);
            confirm.setText("交卷");
        }
    }

    private void showNextQuestion() {
        currentIndex++;
        showCurrentQuestion();
    }

    /**
     * Otherwise the ticked options become a digit string that must equal `AnswerTrue` exactly, in
     * the same order: ticking A, C and D gives "134".
     */
    private void submitAnswer() {
        if (confirm.getText().toString().equals("交卷")) {
            showSubmitDialog();
            return;
        }
        String selectedAnswer = getSelectedAnswer();
        confirm.setVisibility(View.GONE);
        boolean isCorrect = currentQuestion.AnswerTrue.equals(selectedAnswer);
        // `put` returns null only for a question's first answer, so submitting again never adds to
        // `correctCount`.
        if (userAnswers.put(currentQuestion.ID, selectedAnswer) == null && isCorrect) {
            correctCount++;
        }
        showResult(isCorrect);
    }

    /**
     * Digits follow A-to-D order whatever order the boxes were ticked in, so one set of choices
     * always builds the same string.
     */
    private String getSelectedAnswer() {
        String result = "";
        if (cbA.isChecked()) {
            result += "1";
        }
        if (cbB.isChecked()) {
            result += "2";
        }
        if (cbC.isChecked()) {
            result += "3";
        }
        if (cbD.isChecked()) {
            result += "4";
        }
        return result;
    }

    /**
     * Called by the single-choice listeners with one digit and by `showCurrentQuestion` with a
     * stored answer. Both paths store the answer and show the result.
     */
    private void checkAnswer(String answer) {
        boolean isCorrect = currentQuestion.AnswerTrue.equalsIgnoreCase(answer);
        // Only the first answer to a question counts; a revisit replays the stored one.
        if (userAnswers.put(currentQuestion.ID, answer) == null && isCorrect) {
            correctCount++;
        }
        showResult(isCorrect);
    }

    /**
     * Each correct answer is worth 2 points, so 45 correct gives 90.0. The high score changes only
     * on a strictly higher score, while the last score is always overwritten and the exam count
     * always grows.
     */
    private void saveExamScore() {
        ScoreStats.increaseExamCount();
        float score = correctCount * 2;
        if (score > ScoreStats.getHighScore()) {
            ScoreStats.setHighScore(score);
        }
        ScoreStats.setLastScore(score);
    }

    /**
     * Completes a forward move that `onViewClick` deferred. Posting to the top bar runs the step
     * on the UI thread after this callback returns.
     */
    @Override
    protected void onAdClosed() {
        super.onAdClosed();
        topBar.post(() -> showNextQuestion());
    }

    /**
     * The back key is always consumed: in exam mode it opens the submit dialog instead of closing,
     * just as `onBackClick` does.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mode == 1) {
                // 模拟考试还没交卷不允许退出
                showSubmitDialog();
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Grading and locking at once makes one tap the final answer for single-choice and judge
     * questions; multi-choice ticks wait for confirm.
     */
    private void onOptionAChecked(CompoundButton buttonView, boolean isChecked) {
        if (isChecked && !currentQuestion.isMulti()) {
            checkAnswer("1");
            setOptionsEnabled(false);
        }
    }

    private void onOptionBChecked(CompoundButton buttonView, boolean isChecked) {
        if (isChecked && !currentQuestion.isMulti()) {
            checkAnswer("2");
            setOptionsEnabled(false);
        }
    }

    private void onOptionCChecked(CompoundButton buttonView, boolean isChecked) {
        if (isChecked && !currentQuestion.isMulti()) {
            checkAnswer("3");
            setOptionsEnabled(false);
        }
    }

    private void onOptionDChecked(CompoundButton buttonView, boolean isChecked) {
        if (isChecked && !currentQuestion.isMulti()) {
            checkAnswer("4");
            setOptionsEnabled(false);
        }
    }

    private void onBackClick(View view) {
        if (mode == 1) {
            showSubmitDialog();
            return;
        }
        finish();
    }

    private void onTopBarCollectClick(View view) {
        toggleCollect();
    }

    private void onConfirmButtonClick(View view) {
        submitAnswer();
    }

    /**
     * Reached from the dialog's 确定 action: saves the score, then closes the session.
     */
    private void onSubmitConfirmed(QMUIDialog dialog, int index) {
        saveExamScore();
        dialog.dismiss();
        finish();
    }

    private void onRemoveCollectClick(View view) {
        toggleCollect();
    }

    private void onAddCollectClick(View view) {
        toggleCollect();
    }

    /**
     * The flags are checked in a fixed order and the first one set wins: random, then collected,
     * then mistakes, then topic ids. Anything else, including the default -1, loads by subject and
     * limit. On an empty result the collect button is removed, because its handler needs a
     * `currentQuestion`, and the empty view is shown.
     */
    private void loadQuestions() {
        if (randomMode) {
            questionList.addAll(ExamRepository.getRandomQuestions(subjectId, limit));
        } else if (collectOnly) {
            questionList.addAll(ExamRepository.getCollectedQuestions());
        } else if (mistakeOnly) {
            questionList.addAll(ExamRepository.getErrorQuestions());
        } else if (1 == topicId || 2 == topicId || 3 == topicId) {
            questionList.addAll(ExamRepository.getTopicQuestions(topicId));
        } else if (4 == topicId) {
            questionList.addAll(ExamRepository.getTopicFourQuestions());
        } else if (5 == topicId) {
            questionList.addAll(ExamRepository.getTopicFiveQuestions());
        } else if (6 == topicId) {
            questionList.addAll(ExamRepository.getTopicSixQuestions());
        } else if (7 == topicId) {
            questionList.addAll(ExamRepository.getQuestionsByRange(0, 2));
        } else if (8 == topicId) {
            questionList.addAll(ExamRepository.getQuestionsByRange(1, 4));
        } else if (9 == topicId) {
            questionList.addAll(ExamRepository.getQuestionsByRange(3, 10));
        } else {
            questionList.addAll(ExamRepository.getQuestions(subjectId, limit));
        }

        if (questionList.size() > 0) {
            showCurrentQuestion();
            return;
        }
        topBar.removeAllRightViews();
        tvEmpty.setVisibility(View.VISIBLE);
    }

    /**
     * Disabling keeps the ticks visible after grading; enabling also clears them for a fresh
     * question.
     */
    private void setOptionsEnabled(boolean enabled) {
        cbA.setEnabled(enabled);
        cbB.setEnabled(enabled);
        cbC.setEnabled(enabled);
        cbD.setEnabled(enabled);
        if (enabled) {
            cbA.setChecked(false);
            cbB.setChecked(false);
            cbC.setChecked(false);
            cbD.setChecked(false);
        }
    }

    /**
     * Flips `isCollect`, saves it through `ExamRepository` and redraws the button. The success tip
     * shows only when adding.
     */
    private void toggleCollect() {
        if (currentQuestion.isCollect == 1) {
            currentQuestion.isCollect = 0;
        } else {
            currentQuestion.isCollect = 1;
            showSuccessTip(topBar, "收藏成功");
        }
        ExamRepository.updateCollectState(currentQuestion);
        refreshCollectButton();
    }

    /**
     * 取消 just closes the dialog; 确定 saves the score and ends the session through
     * `onSubmitConfirmed`.
     */
    private void showSubmitDialog() {
        new QMUIDialog.MessageDialogBuilder(this).setMessage("是否交卷？")
                .addAction("取消", (dialog, index) -> dialog.dismiss()).addAction("确定", this::onSubmitConfirmed).show();
    }

}
