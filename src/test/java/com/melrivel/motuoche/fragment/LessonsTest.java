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
        await(() -> list.getAdapter().getItemCount() == 5);
        assertEquals("Start", text(row(list, 0), R.id.tv_item));

        tap(row(list, 1));
        assertEquals(VipActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());

        tap(row(list, 0));
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        assertEquals("Start", intent.getStringExtra("title"));
        String url = intent.getStringExtra("url");
        assertTrue(url, url.contains("/video/motorcycle/subject3/2/01.Start.mp4?"));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(), Uri.parse(url), null),
                new ShadowMediaPlayer.MediaInfo(60000, 0));
        List<MediaPlayer> players = new ArrayList<>();
        ShadowMediaPlayer.setCreateListener((mediaPlayer, shadow) -> players.add(mediaPlayer));
        launched(SimplePlayer.class);
        assertTrue(players.get(0).isPlaying());
    }
}
