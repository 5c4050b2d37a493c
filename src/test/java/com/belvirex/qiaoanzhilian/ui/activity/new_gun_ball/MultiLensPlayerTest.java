/*
 * Opens three-lens and four-lens camera players against cameras added to the server in setUp, and
 * checks live video, snapshots and SD-card playback. open builds a player and waits until the P2P
 * camera has a frame on each expected channel. openCardPlayback follows the player's card-playback
 * button into the playback screen. Every controller goes into screens, and tearDown destroys them
 * newest first before it resets PlayerTestSupport and stops the server. Several helpers poll with
 * waitFor and idle the main looper, because frames and camera replies arrive on other threads.
 */
package com.belvirex.qiaoanzhilian.ui.activity.new_gun_ball;

import static com.belvirex.qiaoanzhilian.AppTestSupport.click;
import static com.belvirex.qiaoanzhilian.AppTestSupport.nextStarted;
import static com.belvirex.qiaoanzhilian.AppTestSupport.targetOf;
import static com.belvirex.qiaoanzhilian.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.belvirex.p2p.P2PManager;
import com.belvirex.p2p.camera.P2PCamera;
import com.belvirex.p2p.view.SoftMonitor;
import com.belvirex.qiaoanzhilian.AppTestSupport;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallSdPlaybackNewFourBinding;
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallSdPlaybackNewThreeBinding;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerTestSupport;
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
import org.robolectric.shadows.ShadowContentResolver;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import standin.server.StandInServer;

/** Three- and four-lens live players and their SD playback. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class MultiLensPlayerTest {
    /**
     * Uids of the two cameras added in setUp. open, loadDevices and getCameraByUid all look
     * devices up by these.
     */
    private static final String THREE = "AAAA333C000004";
    private static final String FOUR = "AAAA444D000005";
    private StandInServer server;
    /**
     * Controllers in the order they were opened, so tearDown can take them down in reverse.
     */
    private final List<ActivityController<? extends Activity>> screens = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        PlayerTestSupport.reset(); // what earlier test classes left in the process
        server = AppTestSupport.startServer();
        AppTestSupport.signIn(server);
        PlayerTestSupport.phoneStorage();
        // Each camera is added with its own feature key-value pairs, which the players read.
        PlayerTestSupport.addCamera(server, THREE, 1, "software_framework", "IRONMAN", "false_yuntai_control", "Y",
                "support_intelligent_linkage", "Y");
        PlayerTestSupport.addCamera(server, FOUR, 9, "support_multi_motor", "1", "support_intelligent_linkage", "Y");
    }

    @After
    public void tearDown() {
        // Newest screen first, so a playback screen is destroyed before the player beneath it.
        for (int i = screens.size() - 1; i >= 0; i--) {
            screens.get(i).pause().stop().destroy();
        }
        PlayerTestSupport.reset();
        server.stop();
    }

    private <T extends Activity> T open(Class<T> player, String uid, int channels) {
        NewDeviceInfo device = PlayerTestSupport.loadDevices(uid);
        ActivityController<T> c = Robolectric.buildActivity(player, PlayerTestSupport.playerIntent(player, device)).setup();
        screens.add(c);
        P2PCamera camera = P2PManager.getInstance().getCameraByUid(uid);
        // Passes only when every channel from 0 to channels-1 has a last frame. The three-lens
        // player is opened with 2 channels and the four-lens player with 3.
        assertTrue("every lens shows", waitFor(() -> {
            for (int ch = 0; ch < channels; ch++) {
                if (camera.getLastFrame(ch) == null) {
                    return false;
                }
            }
            return true;
        }));
        // Gives the main looper 1.5 s of simulated time, so posts the player delays after the
        // first frames have run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        return c.get();
    }

    private static void snapshotSavesOnePicturePerLens(Activity player) {
        ShadowContentResolver resolver = shadowOf(player.getContentResolver());

        click(player.findViewById(R.id.lin_capture));

        // First waits for at least three album pictures, then requires exactly three, so each lens
        // saves one picture and nothing extra reaches the album.
        assertTrue(waitFor(() -> albumPictures(resolver).size() >= 3));
        // Only the user's pictures go to the album (the home list's thumbnails do not).
        assertEquals(3, albumPictures(resolver).size());
        for (String name : albumPictures(resolver)) {
            assertTrue(name, name.startsWith("IMG_"));
        }
    }

    private static List<String> albumPictures(ShadowContentResolver resolver) {
        List<String> names = new ArrayList<>();
        // Only inserts into the external images URI count. Their display names are collected in
        // insert order.
        resolver.getInsertStatements().stream().filter(s -> s.getUri().equals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI))
                .forEach(s -> names.add(s.getContentValues().getAsString(MediaStore.MediaColumns.DISPLAY_NAME)));
        return names;
    }

    // ----------------------------------------------------------------

    @Test
    public void threeLensCameraShowsItsLensesAndASnapshotSavesEachLens() {
        GunBallCameraPlayerNewThreeActivity player = open(GunBallCameraPlayerNewThreeActivity.class, THREE, 2);
        assertTrue("linkage offered once the picture shows", waitFor(() -> player.findViewById(R.id.linkage_view).getVisibility() == View.VISIBLE));

        snapshotSavesOnePicturePerLens(player);
    }

    // ----------------------------------------------------------------

    @Test
    public void fourLensCameraShowsItsThreeStreamsAndASnapshotSavesEachLens() {
        GunBallCameraPlayerNewFourActivity player = open(GunBallCameraPlayerNewFourActivity.class, FOUR, 3);
        assertTrue("linkage offered once the picture shows", waitFor(() -> player.findViewById(R.id.linkage_view).getVisibility() == View.VISIBLE));

        snapshotSavesOnePicturePerLens(player);
    }

    // ----------------------------------------------------------------

    private <T extends Activity> T openCardPlayback(Activity player, Class<T> playback) {
        click(player.findViewById(R.id.lin_card_playback));
        // The player's next started Intent must target the requested playback screen.
        Intent intent = nextStarted(player);
        assertEquals(playback.getName(), targetOf(intent));
        // The player is paused and stopped the way Android does when a new screen covers it, and
        // only then is playback built.
        screens.get(screens.size() - 1).pause().stop();
        ActivityController<T> c = Robolectric.buildActivity(playback, intent).setup();
        screens.add(c);
        return c.get();
    }

    private static ActivityGunBallSdPlaybackNewThreeBinding binding(Activity playback) {
        // The data binding is read from the first child of the content view, which is the layout
        // root the screen inflated.
        return DataBindingUtil.getBinding(((ViewGroup) playback.findViewById(android.R.id.content)).getChildAt(0));
    }

    private static boolean playing(Activity playback) {
        return binding(playback).getLiveEnable();
    }

    private static void timelineShowsTheRecordingAndADragPlaysIt(Activity playback, String uid) {
        List<Integer> replies = PlayerTestSupport.playbackReplies(uid);
        NewTimeRuleView ruler = playback.findViewById(R.id.timeRuleViewPort);
        // Units are seconds. The recording covers 60 to 600, and the final check shows 300 as
        // "00:05:00".
        assertTrue(waitFor(() -> !ruler.getTimePartList().isEmpty()));
        assertEquals(60, ruler.getTimePartList().get(0).getStartTime());
        assertEquals(600, ruler.getTimePartList().get(0).getEndTime());
        // the ruler is put at the recording's end once the camera has answered (on its own thread)
        // the ruler answers a drag once the card's picture plays (the screen's liveEnable)
        assertTrue(waitFor(() -> ruler.getCurrentTime() == 600 && playing(playback)));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));

        // The ruler is dragged 300 s back from its current position: 600 − 300 = 300. That is the
        // "00:05:00" checked below.
        PlayerTestSupport.dragRuler(ruler, ruler.getCurrentTime() - 300);

        // Playback is confirmed from the camera's replies, not from the UI. The wait is for reply
        // 16 to be recorded.
        assertTrue("the camera starts playing the card", waitFor(() -> replies.contains(16)));
        assertEquals("00:05:00", ((TextView) playback.findViewById(R.id.tv_scan_time)).getText().toString());
    }

    @Test
    public void threeLensCardPlaybackPlaysTodaysRecording() {
        PlayerTestSupport.cardWithOneRecordingToday(THREE);
        GunBallCameraPlayerNewThreeActivity player = open(GunBallCameraPlayerNewThreeActivity.class, THREE, 2);

        GunBallSdPlaybackNewThreeActivity playback = openCardPlayback(player, GunBallSdPlaybackNewThreeActivity.class);

        timelineShowsTheRecordingAndADragPlaysIt(playback, THREE);
    }

    @Test
    public void fourLensCardPlaybackPlaysTodaysRecording() {
        PlayerTestSupport.cardWithOneRecordingToday(FOUR);
        GunBallCameraPlayerNewFourActivity player = open(GunBallCameraPlayerNewFourActivity.class, FOUR, 3);

        GunBallSdPlaybackNewFourActivity playback = openCardPlayback(player, GunBallSdPlaybackNewFourActivity.class);
        assertTrue(binding(playback) instanceof ActivityGunBallSdPlaybackNewFourBinding);
        SoftMonitor third = playback.findViewById(R.id.soft_monitor3);
        // Channels count from 0, so channel 2 is the third lens. The window must also report
        // ready.
        assertTrue("the third window shows the third lens", waitFor(() -> third.getAvChannel() == 2 && third.isReady()));
        assertEquals("no wake button while awake", View.GONE, playback.findViewById(R.id.wake_device_btn).getVisibility());

        timelineShowsTheRecordingAndADragPlaysIt(playback, FOUR);
    }
}
