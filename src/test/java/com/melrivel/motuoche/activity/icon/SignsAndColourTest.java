/*
 * Runs the traffic-sign screens and the colour-vision test under Robolectric against the app's
 * data3.db, and checks the storage client against a StandInServer. The icon tests walk
 * IconTypeActivity's tabs to the IconActivity grid and on to IconDetailsActivity, reading viewed
 * counts back through QuestionDatabase and checking how much of a picture's text a non-VIP or VIP
 * user sees. answerPlates is shared by both colour tests: it reads each plate's right answer from
 * the database and taps either that option or the other one. UserManager is a singleton, so a user
 * set in one test would otherwise still be signed in during the next.
 */
package com.melrivel.motuoche.activity.icon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.google.gson.Gson;
import com.melrivel.motuoche.App;
import com.melrivel.motuoche.R;
import com.melrivel.motuoche.account.UserManager;
import com.melrivel.motuoche.activity.daltonism.DaltonismActivity;
import com.melrivel.motuoche.activity.daltonism.DaltonismResultActivity;
import com.melrivel.motuoche.activity.daltonism.DaltonismTestActivity;
import com.melrivel.motuoche.loginAndVip.model.User;
import com.melrivel.motuoche.util.QuestionDatabase;
import com.melrivel.motuoche.util.oss.OssClient;
import com.melrivel.motuoche.util.oss.OssFile;
import com.melrivel.standin.StandInServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static com.melrivel.motuoche.Screens.launched;
import static com.melrivel.motuoche.Screens.row;
import static com.melrivel.motuoche.Screens.tap;
import static com.melrivel.motuoche.Screens.text;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

/** Traffic-sign pictures and the colour-vision test, on the shipped data3.db and the storage stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SignsAndColourTest {

    @After
    public void logout() {
        // Clears the VIP user that vipUserSeesTheWholeDetails installs, so later tests start with
        // nobody signed in.
        UserManager.getInstance().logout();
    }

    @Test
    public void categoriesOfASubjectWithCounts() throws InterruptedException {
        // Starting only fires an intent for subject 1; launched then hands back the
        // IconTypeActivity it opened.
        IconTypeActivity.Launcher.start(RuntimeEnvironment.getApplication(), 1);
        IconTypeActivity activity = launched(IconTypeActivity.class);
        SlidingTabLayout tabs = activity.findViewById(R.id.stl_icon_type);
        assertEquals("图标技巧(含14图标)", tabs.getTitleView(0).getText().toString());
        assertEquals("高频图标库(含12图标)", tabs.getTitleView(1).getText().toString());

        RecyclerView free = activity.findViewById(R.id.recycler_icon_type);
        // The free tab lists 7 categories; the first has 2 pictures and none viewed yet, which
        // matches the counts line of its row.
        assertEquals(7, free.getAdapter().getItemCount());
        View first = row(free, 0);
        assertEquals("禁令标志", text(first, R.id.tv1));
        assertEquals("2张/已看0张", text(first, R.id.tv3));

        // the VIP tab's categories stay behind runWithVip
        ((ViewPager) activity.findViewById(R.id.vp_icon_type)).setCurrentItem(1, false);
        // Idling the main looper lets the pager create and lay out page 1's fragment before its
        // RecyclerView is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        // Fragment index 1 is the VIP tab; it reuses the free tab's layout, so the same recycler
        // id is found inside its own view.
        RecyclerView vip = activity.getSupportFragmentManager().getFragments().get(1).getView().findViewById(R.id.recycler_icon_type);
        assertEquals(6, vip.getAdapter().getItemCount());
        // With no VIP user, tapping a VIP category opens VipActivity instead of a picture grid.
        tap(row(vip, 1));
        assertEquals("com.melrivel.motuoche.loginAndVip.ui.VipActivity",
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        // The free category opens the grid with exactly its 2 pictures.
        tap(row(free, 0));
        IconActivity grid = launched(IconActivity.class);
        assertEquals(2, ((RecyclerView) grid.findViewById(R.id.recycler_icon)).getAdapter().getItemCount());
    }

    @Test
    public void detailsPagesAreMarkedViewedAndShortWithoutVip() throws InterruptedException {
        // The controller built from the started intent is kept so the grid can be paused and
        // resumed after the details screen has marked pictures.
        IconActivity.Companion.start(RuntimeEnvironment.getApplication(), "警告标志", 1, 1);
        ActivityController<IconActivity> gridController = Robolectric.buildActivity(IconActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        RecyclerView grid = gridController.get().findViewById(R.id.recycler_icon);
        // Before any visit, the first cell reads as not viewed.
        assertEquals("未看", text(row(grid, 0), R.id.tv1));

        tap(row(grid, 0));
        IconDetailsActivity details = launched(IconDetailsActivity.class);
        // Opening the details marks the first picture, giving a count of 1 for ("警告标志", 1);
        // iv_next marks the second, giving 2, while the count for the same category under 0 stays
        // 0, so views are kept per second argument.
        assertEquals(1, QuestionDatabase.INSTANCE.countLookedIcons("警告标志", 1));
        details.findViewById(R.id.iv_next).performClick();
        assertEquals(2, QuestionDatabase.INSTANCE.countLookedIcons("警告标志", 1));
        assertEquals(0, QuestionDatabase.INSTANCE.countLookedIcons("警告标志", 0));
        View page = row(details.findViewById(R.id.recycler_icon_details), 0);
        // Without VIP the text is cut to 2 lines and the VIP prompt is visible.
        assertEquals(2, ((TextView) page.findViewById(R.id.tv_content)).getMaxLines());
        assertEquals(View.VISIBLE, page.findViewById(R.id.tv_vip_see).getVisibility());

        // back on the grid: the same VIP category, now viewed
        gridController.pause().resume();
        assertEquals(2, grid.getAdapter().getItemCount());
        assertEquals("已看", text(row(grid, 0), R.id.tv1));
        assertEquals("已看", text(row(grid, 1), R.id.tv1));
    }

    @Test
    public void vipUserSeesTheWholeDetails() {
        // A user with isVip 1 and vipType "0", installed directly into UserManager as after a
        // login.
        UserManager.getInstance().updateUser(new Gson().fromJson("{\"id\":\"7\",\"isVip\":1,\"vipType\":\"0\"}", User.class));
        IconDetailsActivity.Companion.start(RuntimeEnvironment.getApplication(), "禁令标志", 0, 1, 0);
        IconDetailsActivity details = launched(IconDetailsActivity.class);
        View page = row(details.findViewById(R.id.recycler_icon_details), 0);
        // A VIP user gets the text unlimited (Integer.MAX_VALUE lines) and no prompt.
        assertEquals(Integer.MAX_VALUE, ((TextView) page.findViewById(R.id.tv_content)).getMaxLines());
        assertEquals(View.GONE, page.findViewById(R.id.tv_vip_see).getVisibility());
    }

    /** Answers the ten plates, the first {@code right} of them rightly; returns the result screen. */
    static DaltonismResultActivity answerPlates(int right) throws InterruptedException {
        // The test is entered from DaltonismActivity's start button, which launches
        // DaltonismTestActivity.
        Robolectric.buildActivity(DaltonismActivity.class).setup().get().findViewById(R.id.iv_start).performClick();
        DaltonismTestActivity test = launched(DaltonismTestActivity.class);
        // Opens the app's own copy of data3.db in its database directory; flag 0 is
        // SQLiteDatabase.OPEN_READWRITE.
        SQLiteDatabase db = SQLiteDatabase.openDatabase(App.getInstance().getDatabaseDirPath() + "/data3.db", null, 0);
        for (int i = 0; i < 10; i++) {
            // The index label counts from 1/10 to 10/10, confirming each answer moved to the next
            // plate.
            assertEquals((i + 1) + "/10", text(test, R.id.tv_index_sum));
            // The first three characters of the option label are dropped so the rest matches the
            // optionA column.
            String optionA = text(test, R.id.tv_optionA).substring(3);
            String answer;
            // The plate is looked up by its option A text, and the first matching row's answer
            // column is taken.
            try (Cursor c = db.rawQuery("select answer from daltonism_test where optionA=?", new String[]{optionA})) {
                c.moveToFirst();
                answer = c.getString(0);
            }
            boolean rightly = i < right;
            // Taps the right option while i < right, and the other one after. E.g. with answer
            // "B": rightly true gives false == true, which is false, so B is tapped; rightly false
            // gives false == false, which is true, so A is tapped.
            int option = answer.equals("A") == rightly ? R.id.tv_optionA : R.id.tv_optionB;
            Thread.sleep(210);
            test.findViewById(option).performClick();
            // Advancing the looper 600 ms runs the delayed step to the next plate, or to the
            // result screen after the tenth.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        }
        db.close();
        // After the tenth answer the test screen finishes and the result screen has been started.
        assertTrue(test.isFinishing());
        return launched(DaltonismResultActivity.class);
    }

    @Test
    public void colourVisionNormalAtEightRight() throws InterruptedException {
        // 8 right answers out of 10 still counts as normal colour vision.
        assertEquals("色觉正常", text(answerPlates(8), R.id.tv_result));
    }

    @Test
    public void colourVisionAbnormalBelowEight() throws InterruptedException {
        // 7 right answers falls under the threshold, so 8 is the lowest passing score.
        assertEquals("色觉异常", text(answerPlates(7), R.id.tv_result));
    }

    @Test
    public void storageListsAPrefixAndServesSignedUrls() throws Exception {
        // The server listens at the app's configured address, so OssClient's requests reach it.
        StandInServer server = StandInServer.start(RuntimeEnvironment.getApplication().getString(R.string.server_address));
        try {
            CountDownLatch done = new CountDownLatch(1);
            AtomicReference<List<OssFile>> files = new AtomicReference<>();
            // listFiles answers on a callback; the latch waits up to 10 s and the AtomicReference
            // carries the list back to the test thread.
            OssClient.getInstance().listFiles("video/motorcycle/img/daltonism", result -> {
                files.set(result);
                done.countDown();
            });
            assertTrue(done.await(10, TimeUnit.SECONDS));
            assertEquals(10, files.get().size());
            assertEquals("tu_1.png", files.get().get(0).getFileName());
            // The file name is the last path segment and the file id is the full key under the
            // listed prefix.
            assertEquals("video/motorcycle/img/daltonism/tu_1.png", files.get().get(0).getFileId());

            String url = OssClient.getInstance().getSignedUrl(files.get().get(0).getFileId());
            // A signed URL carries a Signature parameter, and the server answers it with the PNG
            // itself.
            assertTrue(url, url.contains("Signature="));
            okhttp3.Response image = new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder().url(url).build()).execute();
            assertEquals(200, image.code());
            assertEquals("image/png", image.header("Content-Type"));
        } finally {
            server.stop();
        }
    }
}
