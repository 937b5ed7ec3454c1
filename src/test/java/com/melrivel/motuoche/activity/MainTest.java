/*
 * Tests the start flow and the main screen with its tabs against a StandInServer that each test
 * starts before it runs and stops afterwards. Most tests enter through main(), which builds
 * LauncherActivity, waits for it to start MainActivity, and waits again until the promotion layout
 * is visible. Checks then read started intents from Robolectric's queue; next() consumes one
 * intent per call, so the order of calls must follow the order in which screens were started.
 */
package com.melrivel.motuoche.activity;

import static com.melrivel.motuoche.Screens.await;
import static com.melrivel.motuoche.Screens.launched;
import static com.melrivel.motuoche.Screens.row;
import static com.melrivel.motuoche.Screens.tap;
import static com.melrivel.motuoche.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.melrivel.motuoche.R;
import com.melrivel.motuoche.account.UserManager;
import com.melrivel.motuoche.activity.daltonism.DaltonismActivity;
import com.melrivel.motuoche.ad.AdPreferences;
import com.melrivel.motuoche.loginAndVip.model.User;
import com.melrivel.motuoche.loginAndVip.ui.LoginIndexActivity;
import com.melrivel.motuoche.loginAndVip.ui.UserActivity;
import com.melrivel.motuoche.loginAndVip.ui.VipActivity;
import com.melrivel.motuoche.util.QuestionDatabase;
import com.melrivel.standin.StandInServer;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import update.UpdateAppActivity;

/** The start and the main screen with its three tabs, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class MainTest {
    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = StandInServer.start(RuntimeEnvironment.getApplication().getString(R.string.server_address));
    }

    @After
    public void stopServer() {
        // UserManager is reached through a static getInstance, so logging out here clears any user
        // a test set with updateUser before the next test runs.
        UserManager.getInstance().logout();
        server.stop();
    }

    /**
     * Takes and removes the oldest started intent from Robolectric's queue, or returns null when
     * none is left.
     */
    private static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Consent is stored in the "LuckyPrivacy" preferences under the "first" and "version" keys
     * read by the tests.
     */
    private static android.content.SharedPreferences consent() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("LuckyPrivacy", Context.MODE_PRIVATE);
    }

    private static String nextName() {
        // Fails with a NullPointerException, not an assertion message, when nothing was started.
        return next().getComponent().getClassName();
    }

    /** The main screen as the launcher opens it, with its first answers from the stand-in in. */
    private static MainActivity main() throws InterruptedException {
        Robolectric.buildActivity(LauncherActivity.class).setup();
        // peekNextStartedActivity leaves the intent queued, so launched can still take it and
        // check that it names MainActivity.
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        MainActivity main = launched(MainActivity.class);
        // await never fails on its own. If the layout stays hidden after its 250 tries, the test
        // goes on and a later check fails instead.
        await(() -> main.findViewById(R.id.activityLayout).getVisibility() == View.VISIBLE);
        return main;
    }

    /**
     * Searches only the activity's top-level fragments and returns the first one of the type;
     * child fragments of a page are not searched.
     */
    private static <T extends Fragment> T page(MainActivity main, Class<T> type) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static void selectTab(MainActivity main, int index) {
        ((QMUITabSegment) main.findViewById(R.id.tabs)).selectTab(index, true, true);
        com.melrivel.motuoche.Screens.idle();
    }

    @Test
    public void startAsksConsentOnceThenOpensTheLauncher() throws Exception {
        StartActivity refused = Robolectric.buildActivity(StartActivity.class).setup().get();
        await(() -> ShadowDialog.getLatestDialog() != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.negative).performClick();
        // Refusing finishes StartActivity without starting anything. The default read back shows
        // that no version other than "1.0" was stored.
        assertTrue(refused.isFinishing());
        assertNull(next());
        assertEquals("1.0", consent().getString("version", "1.0"));

        // ShadowDialog.reset clears the latest dialog, so the next await waits for a dialog from
        // the new StartActivity and not for the refused one.
        ShadowDialog.reset();
        Robolectric.buildActivity(StartActivity.class).setup();
        await(() -> ShadowDialog.getLatestDialog() != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.positive).performClick();
        assertEquals(LauncherActivity.class.getName(), nextName());
        // Agreeing clears the "first" flag and stores version "1.3.6", the same version
        // AboutUsActivity shows.
        assertFalse(consent().getBoolean("first", true));
        assertEquals("1.3.6", consent().getString("version", "1.0"));

        ShadowDialog.reset();
        StartActivity again = Robolectric.buildActivity(StartActivity.class).setup().get();
        await(() -> again.isFinishing());
        // Once consent is given, a third start shows no dialog at all and goes straight on to
        // LauncherActivity before finishing.
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(LauncherActivity.class.getName(), nextName());
    }

    @Test
    public void launcherOpensTheMainScreenOnTheExamTabWithUpdateAndPromotion() throws Exception {
        MainActivity main = main();
        ViewPager pager = main.findViewById(R.id.pager);
        // The main screen opens on pager item 1, the exam tab.
        assertEquals(1, pager.getCurrentItem());
        // launched already consumed the MainActivity intent, so this waits for the next intent:
        // the update screen, started after the main screen.
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertEquals(UpdateAppActivity.class.getName(), nextName());
        // The light status bar flag is checked as a single bit of the decor view's visibility
        // flags.
        assertTrue((main.getWindow().getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) != 0);

        tap(main.findViewById(R.id.activityImg));
        assertEquals(VipActivity.class.getName(), nextName());

        selectTab(main, 2);
        assertEquals(2, pager.getCurrentItem());
    }

    @Test
    public void withoutAnUpdateTheVipCardShowsAndAVipUserHasNoBanner() throws Exception {
        // Replies to api/appIsRenew with version name "1.3.6", the version stored at consent. No
        // update screen is started, which next() returning null confirms.
        StandInServer.answer("api/appIsRenew", "{\"versionCode\":136,\"versionName\":\"1.3.6\",\"apkUrl\":\"m/none.apk\"}");
        User vip = new Gson().fromJson("{\"id\":\"7\",\"username\":\"rider\",\"isVip\":1,\"vipType\":\"4\",\"vipDay\":\"30\"}", User.class);
        UserManager.getInstance().updateUser(vip);
        MainActivity main = main();
        await(() -> ShadowDialog.getLatestDialog() != null);
        // With no update, the latest dialog is the card that holds iv_img.
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.iv_img) != null);
        assertNull(next());

        FrameLayout banner = main.findViewById(R.id.bannerView);
        // A child is added by hand so that an empty banner after onResume proves the resume path
        // removed views for a VIP user, not merely that none were ever added.
        banner.addView(new View(main));
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnResume(main);
        assertEquals(0, banner.getChildCount());
    }

    @Test
    public void enrolmentTabOpensItsPagesAndTheColourTest() throws Exception {
        MainActivity main = main();
        selectTab(main, 0);
        View home = page(main, com.melrivel.motuoche.fragment.HomeFragment.class).getView();
        tap(home.findViewById(R.id.qtv_process));
        Intent web = next();
        // The process item passes the bundled page's file URL in the "path" extra.
        assertEquals("file:///android_asset/web/enroll_process.html", web.getStringExtra("path"));
        tap(row(home.findViewById(R.id.recycler_news), 0));
        assertEquals(WebActivity.class.getName(), nextName());
        tap(home.findViewById(R.id.qtv_daltonism));
        assertEquals(DaltonismActivity.class.getName(), nextName());
    }

    @Test
    public void examTabShowsTheSubjectsWithCountsAndGates() throws Exception {
        MainActivity main = main();
        Fragment exam = page(main, com.melrivel.motuoche.fragment.ExamFragment.class);
        // Child fragments are read by index, so this relies on the exam pager adding its subject
        // pages in order, subject one first.
        View subject1 = exam.getChildFragmentManager().getFragments().get(0).getView();
        // Nothing has been answered yet, so the shown count is 0 over the database's own total for
        // the same query.
        assertEquals("0/" + QuestionDatabase.INSTANCE.countQuestions(1, 0), text(subject1, R.id.tv_order_num));
        RecyclerView grid = subject1.findViewById(R.id.recycler_exam);
        // The subject grid has eight items; the last one, at position 7, opens the score card.
        assertEquals(8, grid.getAdapter().getItemCount());
        tap(row(grid, 7));
        assertEquals(AchievementActivity.class.getName(), nextName());
        tap(subject1.findViewById(R.id.ll_order));
        assertEquals(QuestionActivity.class.getName(), nextName());

        ViewPager subjects = exam.getView().findViewById(R.id.vp_subject);
        subjects.setCurrentItem(1, false);
        View subject2 = exam.getChildFragmentManager().getFragments().get(1).getView();
        tap(subject2.findViewById(R.id.qtv_process));
        assertEquals("科目二考试流程", next().getStringExtra("title"));
        // The handbrake item is gated: a user without VIP is sent to VipActivity.
        tap(subject2.findViewById(R.id.qtv_handbrake));
        assertEquals(VipActivity.class.getName(), nextName());

        subjects.setCurrentItem(2, false);
        View subject3 = exam.getChildFragmentManager().getFragments().get(2).getView();
        RecyclerView videos = subject3.findViewById(R.id.recycler_video2);
        // The video list is filled from the server's reply, so the test waits until all four items
        // are there.
        await(() -> videos.getAdapter().getItemCount() == 4);
        assertEquals("PullOver", text(row(videos, 3), R.id.tv_item));
        tap(subject3.findViewById(R.id.qib_video3_more));
        assertEquals(1, next().getIntExtra("index", 0));

        // The fourth page is read without moving the pager to it, so it must already exist after
        // the move to the third page.
        View subject4 = exam.getChildFragmentManager().getFragments().get(3).getView();
        assertEquals("0/" + QuestionDatabase.INSTANCE.countQuestions(4, 1), text(subject4, R.id.tv_vip_num));
    }

    @Test
    public void mineTabShowsCountsUserAndRows() throws Exception {
        MainActivity main = main();
        selectTab(main, 2);
        View mine = page(main, com.melrivel.motuoche.loginAndVip.ui.MineFragment.class).getView();
        assertEquals("共" + QuestionDatabase.INSTANCE.countQuestions(1, 2) + "题", text(mine, R.id.tv_count));
        // With no user, the personal card opens the login screen. After updateUser, the same card
        // opens UserActivity.
        tap(mine.findViewById(R.id.cl_personal));
        assertEquals(LoginIndexActivity.class.getName(), nextName());

        User user = new Gson().fromJson("{\"id\":\"7\",\"username\":\"rider\",\"nickName\":\"骑手\",\"loginType\":\"6\",\"isVip\":0}", User.class);
        UserManager.getInstance().updateUser(user);
        // The account name changes right after updateUser, with no tap, so the page follows user
        // changes by itself.
        assertEquals("骑手", text(mine, R.id.tv_account));
        tap(mine.findViewById(R.id.cl_personal));
        assertEquals(UserActivity.class.getName(), nextName());

        RecyclerView rows = mine.findViewById(R.id.recycler_mine);
        assertEquals(6, rows.getAdapter().getItemCount());
        // Row 3 opens PrivacyActivity with type 0, the backend privacy page that PagesTest checks.
        tap(row(rows, 3));
        Intent privacy = next();
        assertEquals(PrivacyActivity.class.getName(), privacy.getComponent().getClassName());
        assertEquals(0, privacy.getIntExtra("type", -1));
        boolean personalized = AdPreferences.isPersonalizedEnabled();
        tap(row(rows, 5));
        // Row 5 flips the stored personalised-ads switch and its label together. If the switch
        // started enabled, the tap disables it and the row shows the first of the two texts.
        assertEquals(!personalized, AdPreferences.isPersonalizedEnabled());
        assertEquals(personalized ? "个性化推荐：已关闭" : "个性化推荐：已开启", text(row(rows, 5), R.id.tv_item));
    }

    @Test
    public void mineTickRefreshesOnceAndEndsWithItsView() throws Exception {
        // This fragment is never attached, so setUserVisibleHint(true) must return without a host
        // or a view; the test fails if the call throws.
        new com.melrivel.motuoche.loginAndVip.ui.MineFragment().setUserVisibleHint(true);
        MainActivity main = main();
        com.melrivel.motuoche.loginAndVip.ui.MineFragment mine = page(main, com.melrivel.motuoche.loginAndVip.ui.MineFragment.class);
        UserManager.getInstance().updateUser(new Gson().fromJson("{\"id\":\"7\",\"username\":\"rider\",\"loginType\":\"1\",\"isVip\":0}", User.class));
        tap(row(mine.getView().findViewById(R.id.recycler_mine), 1));
        // Advancing the clock ten seconds lets repeated ticks run before the registered refresh
        // callbacks are counted.
        com.melrivel.motuoche.Screens.idleFor(10000);
        java.lang.reflect.Field callbacks = com.melrivel.motuoche.data.PracticeRepository.class.getDeclaredField("refreshCallbacks");
        callbacks.setAccessible(true);
        // Reflection reads the private refreshCallbacks list; repeated ticks must not leave more
        // than one callback registered.
        assertTrue(((java.util.List<?>) callbacks.get(com.melrivel.motuoche.data.PracticeRepository.getInstance())).size() <= 1);

        java.lang.reflect.Field handler = mine.getClass().getDeclaredField("handler");
        handler.setAccessible(true);
        // commitNow removes the fragment synchronously, so the check right after it sees the
        // handler once the view is gone, and no message 0x102 may remain queued.
        main.getSupportFragmentManager().beginTransaction().remove(mine).commitNow();
        assertFalse(((android.os.Handler) handler.get(mine)).hasMessages(0x102));
    }
}
