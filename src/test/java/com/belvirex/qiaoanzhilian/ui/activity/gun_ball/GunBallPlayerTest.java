/*
 * Drives the two-lens live player and its SD-card playback screen under Robolectric, against a
 * StandInServer that setUp starts, signs into and seeds with one camera flagged
 * support_multi_motor. Each test goes through openLive. It waits until the P2P camera has a frame
 * on both lenses, then idles the paused main looper so later clicks land on a settled screen.
 * Assertions read back the camera's settings map on the server, the last toast, or the playback
 * screen's time ruler. tearDown destroys playback before the live player, then resets shared
 * player state and stops the server.
 */
package com.belvirex.qiaoanzhilian.ui.activity.gun_ball;

import static com.belvirex.qiaoanzhilian.AppTestSupport.click;
import static com.belvirex.qiaoanzhilian.AppTestSupport.nextStarted;
import static com.belvirex.qiaoanzhilian.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.belvirex.p2p.P2PManager;
import com.belvirex.p2p.camera.P2PCamera;
import com.belvirex.qiaoanzhilian.AppTestSupport;
import com.belvirex.qiaoanzhilian.R;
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
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;
import java.util.Map;

import standin.server.StandInServer;

/** The two-lens (gun-ball) live player and its SD playback. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class GunBallPlayerTest {
    /**
     * Camera uid used both to seed the server and to look the camera up in P2PManager, so every
     * call must get the same value.
     */
    private static final String CAM = "AAAA222B000003";
    private StandInServer server;
    /**
     * Set by openLive and torn down in tearDown.
     */
    private ActivityController<GunBallCameraPlayerNewActivity> controller;
    /**
     * Built only by the card test, from the intent the live player started; null otherwise, which
     * tearDown checks.
     */
    private ActivityController<GunBallSdPlaybackNewActivity> sd;

    @Before
    public void setUp() throws Exception {
        PlayerTestSupport.reset(); // what earlier test classes left in the process
        server = AppTestSupport.startServer();
        AppTestSupport.signIn(server);
        PlayerTestSupport.phoneStorage();
        // Seeded before any activity exists, because openLive loads the device list from this
        // server.
        PlayerTestSupport.addCamera(server, CAM, 1, "support_multi_motor", "1");
    }

    @After
    public void tearDown() {
        if (sd != null) {
            sd.pause().stop().destroy();
        }
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        // Reset again after both activities are destroyed, so what they left in the process does
        // not reach the next test.
        PlayerTestSupport.reset();
        server.stop();
    }

    private GunBallCameraPlayerNewActivity openLive() {
        NewDeviceInfo device = PlayerTestSupport.loadDevices(CAM);
        controller = Robolectric.buildActivity(GunBallCameraPlayerNewActivity.class,
                PlayerTestSupport.playerIntent(GunBallCameraPlayerNewActivity.class, device)).setup();
        P2PCamera camera = P2PManager.getInstance().getCameraByUid(CAM);
        // getLastFrame takes the lens index; both lenses must have delivered a frame before the
        // test goes on.
        assertTrue("both lenses show", waitFor(() -> camera.getLastFrame(0) != null && camera.getLastFrame(1) != null));
        // With the looper paused, delayed main-thread work runs only when time is advanced by
        // hand; 600 ms lets UI posted after the first frames run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        return controller.get();
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> settings() {
        // Live settings map of this camera on the server; callers poll it because the app's writes
        // arrive asynchronously.
        return (Map<String, Object>) StandInServer.device(CAM).get("settings");
    }

    // ----------------------------------------------------------------

    @Test
    public void bothLensesPlayAndTheWiperWipesOnce() {
        GunBallCameraPlayerNewActivity player = openLive();
        // The wiper button is polled rather than checked once, because it need not be visible as
        // soon as the player opens.
        assertTrue(waitFor(() -> player.findViewById(R.id.fl_wipers).getVisibility() == View.VISIBLE));

        click(player.findViewById(R.id.fl_wipers));
        Dialog wipers = ShadowDialog.getLatestDialog();
        assertNotNull(wipers);
        click(wipers.findViewById(com.belvirex.lib_common_ui.R.id.tv_wipe_once));

        // The entry appears only once the wipe command reaches the server; after tapping wipe
        // once, the first byte of its payload must be 1.
        assertTrue(waitFor(() -> settings().get("ioctrl.805306421") != null));
        assertEquals(1, ((byte[]) settings().get("ioctrl.805306421"))[0]);
        assertTrue(waitFor(() -> player.getString(R.string.wipers_done_tips).equals(AppTestSupport.lastToast())));
    }

    // ----------------------------------------------------------------

    @Test
    public void cardPlaybackShowsTodaysRecordingAndDraggingIntoItPlaysIt() {
        // Seeded before openLive so the card holds one recording today, which the ruler below must
        // show as running from 60 to 600.
        PlayerTestSupport.cardWithOneRecordingToday(CAM);
        GunBallCameraPlayerNewActivity player = openLive();
        // Obtained before navigating so it also collects the replies the camera sends later; the
        // test waits for 16 among them.
        List<Integer> replies = PlayerTestSupport.playbackReplies(CAM);
        click(player.findViewById(R.id.lin_card_playback));
        // Robolectric does not launch started activities, so the intent is taken and the playback
        // screen is built from it by hand.
        Intent intent = nextStarted(player);
        // The live player is paused and stopped before the playback screen is created, as leaving
        // it on a device would do.
        controller.pause().stop();
        sd = Robolectric.buildActivity(GunBallSdPlaybackNewActivity.class, intent).setup();
        GunBallSdPlaybackNewActivity playback = sd.get();
        NewTimeRuleView ruler = playback.findViewById(R.id.timeRuleViewPort);
        assertTrue(waitFor(() -> !ruler.getTimePartList().isEmpty()));
        assertEquals(60, ruler.getTimePartList().get(0).getStartTime());
        assertEquals(600, ruler.getTimePartList().get(0).getEndTime());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertTrue("the picture shows", waitFor(() -> playback.findViewById(R.id.iv_record).isEnabled()));

        // Drags 300 back from the ruler's current time into the recording; the time label must
        // then read 00:05:00.
        PlayerTestSupport.dragRuler(ruler, ruler.getCurrentTime() - 300);

        assertTrue("the camera starts playing the card", waitFor(() -> replies.contains(16)));
        assertEquals("00:05:00", ((TextView) playback.findViewById(R.id.tv_scan_time)).getText().toString());
    }
}
