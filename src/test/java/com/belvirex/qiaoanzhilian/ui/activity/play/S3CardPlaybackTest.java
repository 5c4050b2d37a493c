/*
 * Covers SD-card playback on a paused main looper, reaching it the way a user does. Each test
 * signs in, gives the phone storage and seeds one recording today. openFromLivePlayer then opens
 * the live player, waits for its picture, presses the card button and starts the Intent it
 * produced as S3CardPlaybackActivity. The tests drag the time ruler and check the timeline, the
 * on-screen labels and the reply codes that playbackReplies collects from the camera. Statics are
 * reset both before and after each test.
 */
package com.belvirex.qiaoanzhilian.ui.activity.play;

import static com.belvirex.qiaoanzhilian.AppTestSupport.click;
import static com.belvirex.qiaoanzhilian.AppTestSupport.nextStarted;
import static com.belvirex.qiaoanzhilian.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.belvirex.qiaoanzhilian.AppTestSupport;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.NewTimeRuleView;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;

import java.util.List;

import standin.server.StandInServer;

/** SD-card timeline playback (S3CardPlaybackActivity), opened from the live player's card button. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class S3CardPlaybackTest {
    private static final String CAM = "AAAA111A000001";
    private StandInServer server;
    private ActivityController<CameraPlayerNewActivity> live;
    private ActivityController<S3CardPlaybackActivity> sd;
    /**
     * Filled from the moment openFromLivePlayer registers the listener, which is before the
     * playback screen is built.
     */
    private List<Integer> playbackReplies;

    @Before
    public void setUp() throws Exception {
        PlayerTestSupport.reset(); // what earlier test classes left in the process
        server = AppTestSupport.startServer();
        AppTestSupport.signIn(server);
        PlayerTestSupport.phoneStorage();
    }

    @After
    public void tearDown() {
        if (sd != null) {
            // The playback screen is torn down first, then the live player beneath it, and only
            // then the statics and the server.
            sd.pause().stop().destroy();
        }
        if (live != null) {
            live.pause().stop().destroy();
        }
        PlayerTestSupport.reset();
        server.stop();
    }

    /** From the live player, the card-playback button, then the timeline once the picture shows. */
    private S3CardPlaybackActivity openFromLivePlayer() {
        NewDeviceInfo device = PlayerTestSupport.loadDevices(CAM);
        live = Robolectric.buildActivity(CameraPlayerNewActivity.class,
                PlayerTestSupport.playerIntent(CameraPlayerNewActivity.class, device)).setup();
        CameraPlayerNewActivity player = live.get();
        // The card button is pressed only after the live picture is up.
        assertTrue(waitFor(() -> player.mStatusManager.getLivingStatus()));
        click(player.findViewById(R.id.lin_card_playback));
        Intent intent = nextStarted(player);
        // Pauses and stops the live player as Android does when the next screen covers it.
        live.pause().stop();
        // Registered before the playback activity is built, so replies to its first commands are
        // also captured.
        playbackReplies = PlayerTestSupport.playbackReplies(CAM);
        sd = Robolectric.buildActivity(S3CardPlaybackActivity.class, intent).setup();
        S3CardPlaybackActivity playback = sd.get();
        assertTrue(waitFor(() -> playback.mStatusManager.getLivingStatus()));
        return playback;
    }

    @Test
    public void todaysRecordingIsOnTheTimelineAndDraggingIntoItPlaysItFromThere() {
        PlayerTestSupport.cardWithOneRecordingToday(CAM);
        S3CardPlaybackActivity playback = openFromLivePlayer();
        NewTimeRuleView ruler = playback.findViewById(R.id.timeRuleViewPort);
        assertTrue(waitFor(() -> !ruler.getTimePartList().isEmpty()));
        // The part's bounds are seconds since midnight, matching the seeded 60 and 600. The ruler
        // opens at 600, the end of the last recording.
        assertEquals(60, ruler.getTimePartList().get(0).getStartTime());
        assertEquals(600, ruler.getTimePartList().get(0).getEndTime());
        assertEquals(600, ruler.getCurrentTime());

        // 300 s earlier than 600 is 300 s, which lies inside 60–600 and is shown as 00:05:00.
        PlayerTestSupport.dragRuler(ruler, 300);

        assertTrue("the camera starts playing the card", waitFor(() -> playbackReplies.contains(16)));
        assertEquals("00:05:00", ((TextView) playback.findViewById(R.id.tv_scan_time)).getText().toString());
    }

    @Test
    public void draggingPastTheLastRecordingTellsThereIsNoVideoThen() {
        PlayerTestSupport.cardWithOneRecordingToday(CAM);
        S3CardPlaybackActivity playback = openFromLivePlayer();
        NewTimeRuleView ruler = playback.findViewById(R.id.timeRuleViewPort);
        assertTrue(waitFor(() -> !ruler.getTimePartList().isEmpty()));

        // A negative value drags later: 600 + 1200 = 1800 s (00:30), past the recording's end at
        // 600.
        PlayerTestSupport.dragRuler(ruler, -1200);

        assertEquals(playback.getString(R.string.there_is_no_video_of_the_current_time),
                ((TextView) playback.findViewById(R.id.tv_no_video_time)).getText().toString());
        // Empty means the camera answered no playback command at all, not merely a different
        // status.
        assertTrue(playbackReplies.isEmpty());
    }

    @Test
    public void thePauseButtonPausesTheCardPlayback() {
        PlayerTestSupport.cardWithOneRecordingToday(CAM);
        S3CardPlaybackActivity playback = openFromLivePlayer();
        NewTimeRuleView ruler = playback.findViewById(R.id.timeRuleViewPort);
        assertTrue(waitFor(() -> !ruler.getTimePartList().isEmpty()));
        // Starts card playback first, exactly as in the dragging test, so the pause has something
        // to act on.
        PlayerTestSupport.dragRuler(ruler, 300);
        assertTrue(waitFor(() -> playbackReplies.contains(16)));

        click(playback.findViewById(R.id.iv_pause_or_play));

        assertTrue("the camera pauses", waitFor(() -> playbackReplies.contains(0)));
        // Status 19 must never show up among the replies to the pause.
        assertFalse("no seek to a missing file", playbackReplies.contains(19));
    }
}
