/*
 * Tests the subject 2 and 3 lesson screens against a StandInServer started before each test at the
 * app's server address and stopped after it. The first test waits for the storage listing, checks
 * that a gated video sends the user to VipActivity and that the free one opens SimplePlayer and
 * plays. The second test puts a socket on the app's port that accepts requests but holds them,
 * destroys the lesson screens, then relays the held requests to a second server on port 18096.
 * Uncaught exceptions from any thread are recorded meanwhile, and the test fails if any says a
 * fragment was not attached to an activity.
 */
package com.melrivel.motuoche.fragment;

import static com.melrivel.motuoche.Screens.await;
import static com.melrivel.motuoche.Screens.launched;
import static com.melrivel.motuoche.Screens.row;
import static com.melrivel.motuoche.Screens.tap;
import static com.melrivel.motuoche.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;

import androidx.recyclerview.widget.RecyclerView;

import com.melrivel.motuoche.R;
import com.melrivel.motuoche.activity.SimplePlayer;
import com.melrivel.motuoche.activity.SubjectVideoActivity;
import com.melrivel.motuoche.loginAndVip.ui.VipActivity;
import com.melrivel.standin.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;

/** Subject 2 and 3 lessons: the video listings from storage, the free and gated videos, the player. */
@RunWith(RobolectricTestRunner.class)
public class LessonsTest {
    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        // server_address is where the app sends its storage requests, so the server must listen
        // there.
        server = StandInServer.start(RuntimeEnvironment.getApplication().getString(R.string.server_address));
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void moreVideosListTheStorageAndPlayTheFreeOne() throws Exception {
        SubjectVideoActivity.Starter.start(RuntimeEnvironment.getApplication(), 0);
        SubjectVideoActivity videos = launched(SubjectVideoActivity.class);
        RecyclerView list = videos.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.recycler_video);
        // The listing arrives asynchronously; await polls until all 5 rows are present.
        await(() -> list.getAdapter().getItemCount() == 5);
        assertEquals("Start", text(row(list, 0), R.id.tv_item));

        // Row 1 is gated, so with no VIP user it opens VipActivity.
        tap(row(list, 1));
        assertEquals(VipActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());

        tap(row(list, 0));
        // peek, not get, leaves the player intent queued for launched(SimplePlayer.class) below.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        assertEquals("Start", intent.getStringExtra("title"));
        String url = intent.getStringExtra("url");
        assertTrue(url, url.contains("/video/motorcycle/subject3/2/01.Start.mp4?"));
        // ShadowMediaPlayer only prepares data sources it knows; this registers the exact URL with
        // a 60000 ms duration and no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(), Uri.parse(url), null),
                new ShadowMediaPlayer.MediaInfo(60000, 0));
        List<MediaPlayer> players = new ArrayList<>();
        // Every MediaPlayer created from here on is recorded so the one SimplePlayer makes can be
        // checked.
        ShadowMediaPlayer.setCreateListener((mediaPlayer, shadow) -> players.add(mediaPlayer));
        launched(SimplePlayer.class);
        assertTrue(players.get(0).isPlaying());
    }

    /** Storage that answers only after the lesson pages are gone: their listings are dropped, not a crash. */
    @Test
    public void listingsArrivingAfterLeavingAreDropped() throws Exception {
        // Stops the default server to free the configured port for the holding socket.
        server.stop();
        // This server is reached only through the relay, after the screens are gone.
        StandInServer late = StandInServer.start("http://127.0.0.1:18096/");
        List<Throwable> crashes = new java.util.concurrent.CopyOnWriteArrayList<>();
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        // Replaced with a collector so a background crash is recorded instead of ending the run;
        // the old handler is restored in finally.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        List<java.net.Socket> held = new java.util.concurrent.CopyOnWriteArrayList<>();
        int port = java.net.URI.create(RuntimeEnvironment.getApplication().getString(R.string.server_address)).getPort();
        // Accepts the app's connections on its configured port without ever answering, keeping
        // each socket in held.
        try (java.net.ServerSocket waiting = new java.net.ServerSocket(port, 50, java.net.InetAddress.getLoopbackAddress())) {
            new Thread(() -> {
                try {
                    while (true) {
                        held.add(waiting.accept());
                    }
                } catch (java.io.IOException closed) {
                    // no more requests
                }
            }).start();
            // Both screens are created, so they start their listing requests, and destroyed at
            // once while those requests are pending.
            Robolectric.buildActivity(SubjectVideoActivity.class).setup().destroy();
            Robolectric.buildActivity(com.melrivel.motuoche.activity.MainActivity.class).setup().destroy();
            // Waits for at least 6 held connections, then another second for any later ones.
            await(() -> held.size() >= 6);
            Thread.sleep(1000);
            // the requests held so far now reach the storage, and its answers come back
            for (java.net.Socket socket : new ArrayList<>(held)) {
                java.net.Socket upstream = new java.net.Socket(java.net.InetAddress.getLoopbackAddress(), 18096);
                held.add(upstream);
                pipe(socket.getInputStream(), upstream.getOutputStream());
                pipe(upstream.getInputStream(), socket.getOutputStream());
            }
            // Gives the answers 1.5 s to travel back and the app's callbacks time to run.
            Thread.sleep(1500);
        } finally {
            for (java.net.Socket socket : held) {
                socket.close();
            }
            Thread.setDefaultUncaughtExceptionHandler(before);
            late.stop();
            // A fresh default server is started so the @After stop still has one to stop.
            server = StandInServer.start(RuntimeEnvironment.getApplication().getString(R.string.server_address));
        }
        // Only exceptions mentioning "not attached to an activity" fail the test; other collected
        // errors are tolerated.
        assertTrue(crashes.toString(), crashes.stream().noneMatch(e -> String.valueOf(e.getMessage()).contains("not attached to an activity")));
    }

    /**
     * Copies one direction on its own thread until either side closes.
     */
    private static void pipe(java.io.InputStream in, java.io.OutputStream out) {
        new Thread(() -> {
            try {
                in.transferTo(out);
            } catch (java.io.IOException closed) {
                // the other side is gone
            }
        }).start();
    }
}
