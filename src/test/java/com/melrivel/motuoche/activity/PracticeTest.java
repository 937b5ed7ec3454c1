/*
 * Drives the question screens through QuestionDatabase.INSTANCE and checks shown counts against
 * the database's own count queries instead of fixed numbers. Each screen is opened by its launch
 * helper and then built from the started intent by Screens.launched. Answers are given through
 * option(), which reads the question's stored answer to pick the right or the wrong option view.
 * becomeVip installs a VIP user where a feature is gated, and the @After logout clears that user
 * before the next test.
 */
package com.melrivel.motuoche.activity;

import static com.melrivel.motuoche.Screens.idleFor;
import static com.melrivel.motuoche.Screens.launched;
import static com.melrivel.motuoche.Screens.row;
import static com.melrivel.motuoche.Screens.tap;
import static com.melrivel.motuoche.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.gson.Gson;
import com.melrivel.motuoche.R;
import com.melrivel.motuoche.account.UserManager;
import com.melrivel.motuoche.entity.Imitate;
import com.melrivel.motuoche.entity.Question;
import com.melrivel.motuoche.loginAndVip.model.User;
import com.melrivel.motuoche.util.QuestionDatabase;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** 科目一 / 科目四 practice on the shipped data3.db, each screen opened through its launch helper. */
@RunWith(RobolectricTestRunner.class)
public class PracticeTest {
    /**
     * One shared database instance; counts read later in a test include the answers and
     * collections that the same test wrote earlier.
     */
    private final QuestionDatabase db = QuestionDatabase.INSTANCE;

    @After
    public void logout() {
        UserManager.getInstance().logout();
    }

    /**
     * A minimal user with isVip 1 is enough to open the gated screens below.
     */
    static void becomeVip() {
        UserManager.getInstance().updateUser(new Gson().fromJson("{\"id\":\"7\",\"isVip\":1,\"vipType\":\"0\"}", User.class));
    }

    /** The option view that answers the question at a position rightly or wrongly. */
    static View option(RecyclerView list, int position, boolean rightly) {
        // The adapter item at the position is the Question shown on that page.
        Question q = (Question) ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getItem(position);
        // Only two views are chosen between: a stored answer of "16" makes layout_option_a the
        // right view, and any other answer makes layout_option_b the right one.
        boolean answerIsA = q.getAnswer().equals("16");
        // For example, with answer "16" and rightly false, answerIsA is true, pickA is false, and
        // option B is returned as the wrong answer.
        boolean pickA = answerIsA == rightly;
        return row(list, position).findViewById(pickA ? R.id.layout_option_a : R.id.layout_option_b);
    }

    @Test
    public void orderPracticeAnswersCollectsAndShowsTheSheet() throws Exception {
        QuestionActivity.Launcher.launch(RuntimeEnvironment.getApplication(), 1, "order", 0, 0);
        QuestionActivity activity = launched(QuestionActivity.class);
        // Order practice starts on the first question, shown as 1 over the database's total.
        assertEquals("1/" + db.countQuestions(1, 0), text(activity, R.id.qtv_menu));

        RecyclerView list = activity.findViewById(R.id.recycler_question);
        // One wrong answer on the first question counts as one question done and one wrong, and
        // the wrong-count label shows "1".
        tap(option(list, 0, false));
        assertEquals(1, db.countDone(1, 0));
        assertEquals(1, db.countWrong(1));
        assertEquals("1", text(activity, R.id.tv_wrong_count));

        // Collecting applies to the question on screen, so exactly one question becomes collected.
        tap(activity.findViewById(R.id.qib_collection));
        assertEquals(1, db.countCollected(1));

        tap(activity.findViewById(R.id.qtv_menu));
        // The answer sheet dialog lists one item for every question in the set.
        RecyclerView sheet = ShadowDialog.getLatestDialog().findViewById(R.id.recycler_menu1);
        assertEquals(db.countQuestions(1, 0), sheet.getAdapter().getItemCount());
    }

    /** The page of a horizontal question list at a position, bound again as after scrolling away and back. */
    static View rebound(RecyclerView list, int position) {
        // Scrolling to the page and then notifying a change forces the adapter to bind it again,
        // so the checks read state restored from data rather than state left on the old view.
        list.scrollToPosition(position);
        list.getAdapter().notifyItemChanged(position);
        return row(list, position);
    }

    @Test
    public void answersAreLockedAndMultiplePicksKeptAcrossARebind() throws Exception {
        QuestionActivity.Launcher.launch(RuntimeEnvironment.getApplication(), 4, "order", 0, 0);
        QuestionActivity activity = launched(QuestionActivity.class);
        RecyclerView list = activity.findViewById(R.id.recycler_question);
        tap(option(list, 0, false));
        // After an answer, both options stay disabled even after the page is bound again.
        assertFalse(rebound(list, 0).findViewById(R.id.layout_option_a).isEnabled());
        assertFalse(rebound(list, 0).findViewById(R.id.layout_option_b).isEnabled());

        com.chad.library.adapter.base.BaseQuickAdapter<?, ?> adapter = (com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter();
        int multiple = 0;
        // Finds the first question whose option type is 2, the multiple-choice kind; an index past
        // the end would throw if there were none.
        while (((Question) adapter.getItem(multiple)).getOptionType() != 2) {
            multiple++;
        }
        // Two taps on the same option, each on a freshly bound page, leave nothing picked. Next
        // therefore raises the toast, and the done count stays at the one earlier answer.
        tap(rebound(list, multiple).findViewById(R.id.layout_option_a));
        tap(rebound(list, multiple).findViewById(R.id.layout_option_a));
        tap(row(list, multiple).findViewById(R.id.btn_next));
        assertEquals("请先选择！", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertEquals(1, db.countDone(4, 0));
    }

    @Test
    public void aStaleSavedPositionStartsAtTheFirstQuestion() throws Exception {
        // A saved position of 999 under "order10" lies past the last question, and the screen must
        // fall back to the first one.
        RuntimeEnvironment.getApplication().getSharedPreferences("QuestionConfig", 0).edit().putInt("order10", 999).commit();
        QuestionActivity.Launcher.launch(RuntimeEnvironment.getApplication(), 1, "order", 0, 0);
        QuestionActivity activity = launched(QuestionActivity.class);
        assertEquals("1/" + db.countQuestions(1, 0), text(activity, R.id.qtv_menu));
        // Collecting from that screen still works, showing that the fallback really selected a
        // valid question.
        tap(activity.findViewById(R.id.qib_collection));
        assertEquals(1, db.countCollected(1));
    }

    @Test
    public void vipSetAndNewRulesSet() {
        QuestionActivity.Launcher.launch(RuntimeEnvironment.getApplication(), 4, "order", 1, 0);
        assertEquals("1/" + db.countQuestions(4, 1), text(launched(QuestionActivity.class), R.id.qtv_menu));
        // A set by question type is counted with countQuestionsByType, using the same type string
        // the launcher receives.
        QuestionActivity.Launcher.launchQuestionType(RuntimeEnvironment.getApplication(), 1, "Special", "新规题", 0);
        assertEquals("1/" + db.countQuestionsByType(1, "新规题", 0), text(launched(QuestionActivity.class), R.id.qtv_menu));
    }

    @Test
    public void reciteModeNeedsVip() throws Exception {
        QuestionActivity.Launcher.launch(RuntimeEnvironment.getApplication(), 1, "order", 0, 0);
        QuestionActivity activity = launched(QuestionActivity.class);
        SegmentTabLayout tabs = activity.findViewById(R.id.stl_title);
        // The click target is the title view's grandparent, the tab's own view. Without VIP, the
        // tap leaves tab 0 selected.
        tap((View) tabs.getTitleView(1).getParent().getParent());
        assertEquals(0, tabs.getCurrentTab());

        becomeVip();
        tap((View) tabs.getTitleView(1).getParent().getParent());
        assertEquals(1, tabs.getCurrentTab());
        View page = row(activity.findViewById(R.id.recycler_question), 0);
        // In recite mode, the answer layout is visible on the page from the start.
        assertEquals(View.VISIBLE, page.findViewById(R.id.layout_answer).getVisibility());
    }

    @Test
    public void chapterOpensItsOwnFreeQuestions() throws Exception {
        ChapterActivity.Companion.start(RuntimeEnvironment.getApplication(), 1);
        ChapterActivity chapters = launched(ChapterActivity.class);
        RecyclerView list = chapters.findViewById(R.id.recycler_chapter);
        // Subject 1 has two chapters; the second row opens chapter 2 with needVip 0.
        assertEquals(2, list.getAdapter().getItemCount());
        tap(row(list, 1));
        // The intent is only peeked at, so launched can still take it and build the question
        // screen.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        assertEquals(2, intent.getIntExtra("chapter", 0));
        assertEquals(0, intent.getIntExtra("needVip", -1));
        assertEquals("1/" + db.listQuestionsByChapter(1, 2, 0).size(), text(launched(QuestionActivity.class), R.id.qtv_menu));
    }

    @Test
    public void specialTopicsWithCountsAndAVipTab() throws Exception {
        SpecialActivity.Starter.start(RuntimeEnvironment.getApplication(), 4);
        SpecialActivity activity = launched(SpecialActivity.class);
        SlidingTabLayout tabs = activity.findViewById(R.id.stl_special);
        // Both tab titles embed the size of their question set as read from the database.
        assertEquals("专项题库(含" + db.countQuestions(4, 0) + "题)", tabs.getTitleView(0).getText().toString());
        assertEquals("精选专享(含" + db.countQuestions(4, 1) + "题)", tabs.getTitleView(1).getText().toString());
        RecyclerView labels = activity.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.recycler_special);
        assertTrue(labels.getAdapter().getItemCount() >= 8);
        tap(row(labels, 0));
        QuestionActivity questions = launched(QuestionActivity.class);
        assertTrue(text(questions, R.id.qtv_menu).startsWith("1/"));

        // The second tab's labels are gated, so without VIP the first one opens VipActivity.
        RecyclerView vipLabels = activity.getSupportFragmentManager().getFragments().get(1).getView().findViewById(R.id.recycler_special);
        tap(row(vipLabels, 0));
        assertEquals("com.melrivel.motuoche.loginAndVip.ui.VipActivity",
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void hallSimulationIsForVipThenSubmittedWithAScore() throws Exception {
        RealActivity.Companion.start(RuntimeEnvironment.getApplication(), 1);
        launched(RealActivity.class);
        // Without VIP, the hall simulation shows a dialog whose positive button leads to
        // VipActivity.
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.positive).performClick();
        assertEquals("com.melrivel.motuoche.loginAndVip.ui.VipActivity",
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());

        becomeVip();
        RealActivity.Companion.start(RuntimeEnvironment.getApplication(), 1);
        // As a VIP, the start button opens the simulation itself.
        tap(launched(RealActivity.class).findViewById(R.id.qib_start));
        RealSimulationActivity exam = launched(RealSimulationActivity.class);
        tap(exam.findViewById(R.id.qib_optionA));
        tap(exam.findViewById(R.id.qib_submit));
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.iv_submit_sure).performClick();
        String result = text(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_achievement_info);
        // A single answered question cannot pass, so the result line must hold a whole-number
        // score followed by the failing wording.
        assertTrue(result, result.matches(".*您本次考试得[0-9]+分，不合格.*"));
    }

    @Test
    public void mockExamIsScoredSavedAndShownOnTheScoreCard() throws Exception {
        ImitateActivity.Companion.start(RuntimeEnvironment.getApplication(), 1);
        tap(launched(ImitateActivity.class).findViewById(R.id.qib_start));
        QuestionTimeActivity exam = launched(QuestionTimeActivity.class);
        // The mock exam clock starts at 45:00.
        assertEquals("45:00", text(exam, R.id.tv_time));
        RecyclerView list = exam.findViewById(R.id.recycler_question);
        // The question list is constrained to sit below the tip view.
        assertEquals(R.id.tv_tip, ((androidx.constraintlayout.widget.ConstraintLayout.LayoutParams) list.getLayoutParams()).topToBottom);
        int total = list.getAdapter().getItemCount();
        assertEquals(db.countQuestions(1, 0), total);
        tap(option(list, 0, true));

        tap(exam.findViewById(R.id.qib_submit));
        android.app.Dialog submit = ShadowDialog.getLatestDialog();
        // One right answer scores 100 / total with integer division; for example, 50 questions
        // give 2 points and 100 give 1. Every other question is counted as not done.
        assertEquals(String.valueOf(100 / total), text(submit.getWindow().getDecorView(), R.id.tv_submit_score));
        assertEquals(String.valueOf(total - 1), text(submit.getWindow().getDecorView(), R.id.tv_submit_not_done));
        tap(submit.findViewById(R.id.iv_submit_leave));
        assertTrue(exam.isFinishing());
        // Leaving after submitting saves exactly one Imitate row for subject 1.
        assertEquals(1, LitePal.where("subject=?", "1").count(Imitate.class));
        assertEquals(1, db.countImitateDone(1));

        AchievementActivity.Companion.start(RuntimeEnvironment.getApplication(), 1);
        AchievementActivity card = launched(AchievementActivity.class);
        assertEquals("1", text(card, R.id.tv_exam_count));
        assertEquals("0", text(card, R.id.tv_qualified_count));
        // The score card shows one exam taken, none passed, and two adapter items for the single
        // saved exam.
        assertEquals(2, ((RecyclerView) card.findViewById(R.id.recycler_history_achievement)).getAdapter().getItemCount());
    }

    @Test
    public void mockExamClockStopsBehindItsDialog() throws Exception {
        // The intent is built by hand so the controller is kept and can drive pause and resume.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QuestionTimeActivity.class).putExtra("subject", 1).putExtra("type", "Imitate");
        org.robolectric.android.controller.ActivityController<QuestionTimeActivity> controller = Robolectric.buildActivity(QuestionTimeActivity.class, intent).setup();
        QuestionTimeActivity exam = controller.get();
        tap(exam.findViewById(R.id.qib_submit));
        // With the submit dialog open, pausing and resuming must not restart the clock, so five
        // seconds later it still reads 45:00.
        controller.pause().resume();
        idleFor(5000);
        assertEquals("45:00", text(exam, R.id.tv_time));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.iv_submit_continue));
        idleFor(3500);
        // Continuing restarts the clock: 3.5 seconds of idle time give three whole ticks, from
        // 45:00 to 44:57.
        assertEquals("44:57", text(exam, R.id.tv_time));
    }

    @Test
    public void sprintIsNotSaved() throws Exception {
        becomeVip();
        QuestionTimeActivity.Companion.start(RuntimeEnvironment.getApplication(), 4, "sprint");
        QuestionTimeActivity sprint = launched(QuestionTimeActivity.class);
        // A sprint holds both of subject 4's question sets, the free one and the VIP one.
        assertEquals(db.countQuestions(4, 0) + db.countQuestions(4, 1),
                ((RecyclerView) sprint.findViewById(R.id.recycler_question)).getAdapter().getItemCount());
        tap(sprint.findViewById(R.id.qib_submit));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.iv_submit_leave));
        // Leaving a sprint saves no Imitate row.
        assertEquals(0, LitePal.where("subject=?", "4").count(Imitate.class));
    }

    @Test
    public void wrongBookAndCollections() throws Exception {
        QuestionActivity.Launcher.launch(RuntimeEnvironment.getApplication(), 4, "order", 0, 0);
        QuestionActivity practice = launched(QuestionActivity.class);
        RecyclerView list = practice.findViewById(R.id.recycler_question);
        tap(option(list, 0, false));
        tap(practice.findViewById(R.id.qib_collection));

        WrongActivity.Starter.start(RuntimeEnvironment.getApplication(), 4, 0);
        WrongActivity book = launched(WrongActivity.class);
        // The wrong book's first fragment lists wrong answers and its second lists collections;
        // each reports the one question added today.
        View wrong = book.getSupportFragmentManager().getFragments().get(0).getView();
        assertEquals("新增1题", text(wrong, R.id.qtv_today));
        RecyclerView chapters = wrong.findViewById(R.id.recycler_chapter);
        tap(row(chapters, 1));
        // The chapter row at position 1 opens just the single wrong question.
        assertEquals("1/1", text(launched(QuestionActivity.class), R.id.qtv_menu));
        tap(wrong.findViewById(R.id.qtv_all));
        assertEquals("wrongAll", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getStringExtra("type"));

        View collected = book.getSupportFragmentManager().getFragments().get(1).getView();
        assertEquals("新增1题", text(collected, R.id.qtv_today));

        // "remove when answered right" is a stored switch
        tap(wrong.findViewById(R.id.qib_remove));
        // The switch is persisted in the "QuestionConfig" preferences under "correctRemove".
        assertTrue(book.getSharedPreferences("QuestionConfig", 0).getBoolean("correctRemove", false));
        // With the switch on, this updateAnswer call takes the question out of the wrong book
        // while it stays collected.
        db.updateAnswer(((Question) ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getItem(0)).getQuestionId(), "0", "", false, true);
        assertEquals(0, db.countWrong(4));
        assertFalse(db.countCollected(4) == 0);
    }
}
