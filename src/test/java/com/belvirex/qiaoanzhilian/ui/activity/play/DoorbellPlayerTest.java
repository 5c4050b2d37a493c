/*
 * Drives the doorbell's entry page, live player, video call and cloud event list through their
 * real screens, following each screen's started Intent into the next. start keeps every
 * ActivityController in screens and pauses and stops the screen on top before building a new one,
 * as happens when one activity covers another. tearDown then destroys the screens newest first.
 * setUp adds two cameras: BELL, marked low_power and with volume-setting support, and CALL_CAM for
 * calls. Results are read from the cameras' server settings maps, from toasts or from the shadow
 * content resolver. Encoders a test adds to ShadowMediaCodec are cleared afterwards so they cannot
 * leak into the next test.
 */
package com.belvirex.qiaoanzhilian.ui.activity.play;

import static com.belvirex.qiaoanzhilian.AppTestSupport.click;
import static com.belvirex.qiaoanzhilian.AppTestSupport.nextStarted;
import static com.belvirex.qiaoanzhilian.AppTestSupport.targetOf;
import static com.belvirex.qiaoanzhilian.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.media.MediaFormat;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvirex.p2p.P2PManager;
import com.belvirex.p2p.camera.P2PCamera;
import com.belvirex.qiaoanzhilian.AppTestSupport;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ui.activity.play.cloud.DoorbellCloudPlayBackActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.cloud.DoorbellCloudPlayBackTransitionActivity;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaCodec;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import standin.server.StandInServer;

/** The battery doorbell's live player, video call and cloud events. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class DoorbellPlayerTest {
    private static final String BELL = "AAAA555E000006";
    private static final String CALL_CAM = "AAAA777G000007";
    private StandInServer server;
    /**
     * Every screen a test has opened, oldest first; the last entry is the one on top.
     */
    private final List<ActivityController<? extends Activity>> screens = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        PlayerTestSupport.reset(); // what earlier test classes left in the process
        server = AppTestSupport.startServer();
        AppTestSupport.signIn(server);
        PlayerTestSupport.phoneStorage();
        // addCamera returns the device's server map, so further flags such as low_power can be put
        // straight into it.
        Map<String, Object> bell = PlayerTestSupport.addCamera(server, BELL, 2, "support_volume_setting", "Y");
        bell.put("low_power", true);
        PlayerTestSupport.addCamera(server, CALL_CAM, 7);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
    }

    @After
    public void tearDown() {
        // Destroyed newest first, so each screen is gone before the one beneath it.
        for (int i = screens.size() - 1; i >= 0; i--) {
            screens.get(i).pause().stop().destroy();
        }
        PlayerTestSupport.reset();
        ShadowMediaCodec.clearCodecs();
        server.stop();
    }

    private <T extends Activity> T start(Class<T> type, Intent intent) {
        if (!screens.isEmpty()) {
            // The covered screen is paused and stopped first, as it would be when a new activity
            // comes on top of it.
            screens.get(screens.size() - 1).pause().stop();
        }
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        screens.add(c);
        return c.get();
    }

    /** The home list opens a doorbell on the page that offers live video or its cloud events. */
    private DoorbellCloudPlayBackTransitionActivity openFromHome() {
        NewDeviceInfo device = PlayerTestSupport.loadDevices(BELL);
        PlayerTestSupport.joinBroker(device);
        return start(DoorbellCloudPlayBackTransitionActivity.class,
                PlayerTestSupport.playerIntent(DoorbellCloudPlayBackTransitionActivity.class, device));
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> settings() {
        return settings(BELL);
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> settings(String uid) {
        return (Map<String, Object>) StandInServer.device(uid).get("settings");
    }

    // ----------------------------------------------------------------

    @Test
    public void doorbellLiveShowsThePictureAndAQuickReplyReachesTheDoorbell() {
        DoorbellCloudPlayBackTransitionActivity entry = openFromHome();
        click(entry.findViewById(R.id.tv_live));
        Intent intent = nextStarted(entry);
        assertEquals(DoorbellPlayerActivity.class.getName(), targetOf(intent));
        DoorbellPlayerActivity player = start(DoorbellPlayerActivity.class, intent);
        P2PCamera camera = P2PManager.getInstance().getCameraByUid(BELL);
        // getLastFrame(0) stays null until a frame has arrived on channel 0.
        assertTrue("the doorbell's picture shows", waitFor(() -> camera.getLastFrame(0) != null));
        // Lets the main looper run 1.5 s past start-up so the tap below is not held back.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));

        click(player.findViewById(R.id.lin_quick_reply));
        Dialog replies = ShadowDialog.getLatestDialog();
        assertNotNull(replies);
        // The first entry of the library's quick_replies array is the text expected to reach the
        // doorbell.
        String first = player.getResources().getStringArray(com.belvirex.lib_common_ui.R.array.quick_replies)[0];
        CameraPlayerTest.clickText(replies.getWindow().getDecorView(), first);

        // The reply text must arrive in the doorbell's settings unchanged.
        assertTrue(waitFor(() -> first.equals(settings().get("66487.value"))));
        assertTrue(waitFor(() -> player.getString(R.string.str_send_success).equals(AppTestSupport.lastToast())));
    }

    @Test
    public void theAudioFormatTheDoorbellReportsIsUsedForItsSound() {
        settings().put("audioFormat", 137); // G.711 u-law instead of the default A-law (138)
        DoorbellCloudPlayBackTransitionActivity entry = openFromHome();
        click(entry.findViewById(R.id.tv_live));
        start(DoorbellPlayerActivity.class, nextStarted(entry));
        P2PCamera camera = P2PManager.getInstance().getCameraByUid(BELL);
        assertTrue("the doorbell's picture shows", waitFor(() -> camera.getLastFrame(0) != null));

        // The audio input codec on channel 0 must follow the reported format instead of staying at
        // the default.
        assertTrue(waitFor(() -> camera.TK_getAudioInputCodecId(0) == 137));
    }

    // ----------------------------------------------------------------

    /** The video-call button of the live player of a camera with a screen (A7B). */
    private NewVideoCallPlayActivity callFromLivePlayer() {
        NewDeviceInfo device = PlayerTestSupport.loadDevices(CALL_CAM);
        CameraPlayerNewActivity live = start(CameraPlayerNewActivity.class,
                PlayerTestSupport.playerIntent(CameraPlayerNewActivity.class, device));
        // The live player must be playing before the call button is tapped.
        assertTrue(waitFor(() -> live.mStatusManager.getLivingStatus()));
        // Then 600 ms more, past the half-second tap hold.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        click(live.findViewById(R.id.lin_video_call));
        Intent intent = nextStarted(live);
        assertEquals(NewVideoCallPlayActivity.class.getName(), targetOf(intent));
        return start(NewVideoCallPlayActivity.class, intent);
    }

    @Test
    public void videoCallConnectsAndHangingUpEndsItOnTheCamera() {
        NewVideoCallPlayActivity call = callFromLivePlayer();
        assertTrue("the camera's picture shows", waitFor(() -> call.mStatusManager.getLivingStatus()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));

        click(call.findViewById(R.id.lin_hang_up));

        // ioctrl.852 appears in the camera's settings once the hang-up command reaches it; the
        // busy test checks that it stays null.
        assertTrue(waitFor(() -> settings(CALL_CAM).get("ioctrl.852") != null));
        assertTrue(waitFor(call::isFinishing));
    }

    @Test
    public void theCallSendsThePhoneCamerasPictureToTheCamera() {
        // The phone's H.264 encoder: each frame comes out as one NAL unit (start code, header, frame size).
        ShadowMediaCodec.addEncoder(MediaFormat.MIMETYPE_VIDEO_AVC, new ShadowMediaCodec.CodecConfig(320 * 240 * 3 / 2, 64,
                (in, out) -> out.put(new byte[]{0, 0, 0, 1, 0x65}).putInt(in.remaining())));
        NewVideoCallPlayActivity call = callFromLivePlayer();
        TextView microphone = call.findViewById(R.id.tv_microphone_states);
        // Talk being open shows as the microphone-on text, and frames are fed only after that.
        assertTrue("talk opens", waitFor(() -> call.getString(R.string.microphone_turned_on).equals(microphone.getText().toString())));

        // the phone camera's preview frames (NV21, 320 x 240)
        byte[] frame = new byte[320 * 240 * 3 / 2];
        // frame matches the encoder's input size, 320 × 240 × 3 / 2 = 115200 bytes; each encoded
        // output is 4 + 1 + 4 = 9 bytes, within the 64-byte output buffer. Each pass of the wait
        // feeds one more preview frame until the camera has counted at least 3.
        assertTrue(waitFor(() -> {
            // Called directly with a null Camera, in place of the phone camera delivering a
            // preview.
            call.onPreviewFrame(frame, null);
            Integer received = (Integer) settings(CALL_CAM).get("callVideoFrames");
            return received != null && received >= 3;
        }));
    }

    @Test
    public void aBusyCameraRefusesTheCall() {
        // Set before the call opens, so the camera's answer to the call is busy.
        settings(CALL_CAM).put("videoCallBusy", 1);

        NewVideoCallPlayActivity call = callFromLivePlayer();

        assertTrue(waitFor(call::isFinishing));
        assertEquals(call.getString(R.string.the_other_party_is_busy), AppTestSupport.lastToast());
        // Still null, because no hang-up was sent for a call that never started.
        assertEquals(null, settings(CALL_CAM).get("ioctrl.852"));
    }

    // ----------------------------------------------------------------

    private void todaysEvent(String id, String time) {
        Map<String, Object> event = new HashMap<>();
        event.put("event_id", id);
        event.put("device_id", BELL);
        // Today's date, so the events count toward openCloudEvents' wait for today's events.
        event.put("date", new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(new Date()));
        event.put("time", time);
        event.put("image_url", "/h5/img/" + id + ".jpg");
        event.put("event_type", 1);
        event.put("duration", "10");
        server.collection("cloud_events").add(event);
    }

    /** From the home list's doorbell page, its cloud events; waits for count events of today. */
    private DoorbellCloudPlayBackActivity openCloudEvents(int count) {
        DoorbellCloudPlayBackTransitionActivity entry = openFromHome();
        click(entry.findViewById(R.id.tv_cloud_playback));
        Intent intent = nextStarted(entry);
        assertEquals(DoorbellCloudPlayBackActivity.class.getName(), targetOf(intent));
        DoorbellCloudPlayBackActivity events = start(DoorbellCloudPlayBackActivity.class, intent);
        RecyclerView list = events.findViewById(R.id.rcy_event);
        // The count wait relies on the list showing only today's events.
        assertTrue(waitFor(() -> list.getAdapter().getItemCount() == count));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        return events;
    }

    /** The list's row at position, the list laid out at a phone's size. */
    private static View row(RecyclerView list, int position) {
        // An exact measure and layout at 1080 × 1920 makes the layout manager create row views;
        // findViewByPosition finds only rows that have been laid out.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.getLayoutManager().findViewByPosition(position);
    }

    @Test
    public void cloudEventsOfTodayAreListedAndDeletingOneRemovesItFromTheCloud() {
        server.setPaid(BELL, "cloud", true);
        todaysEvent("b1", "00:00:10");
        todaysEvent("b2", "00:00:20");
        DoorbellCloudPlayBackActivity events = openCloudEvents(2);
        RecyclerView list = events.findViewById(R.id.rcy_event);
        View row = row(list, 0);
        // The first row's time tells which event it is, because the test does not fix the list's
        // order.
        String first = ((TextView) row.findViewById(R.id.tv_time)).getText().toString();
        click(row.findViewById(R.id.iv_delete));
        Dialog confirm = ShadowDialog.getLatestDialog();
        click(confirm.findViewById(com.belvirex.lib_common_ui.R.id.tv_ok));

        // For example, a first row at 00:00:10 means b1 was the event deleted.
        String deleted = "00:00:10".equals(first) ? "b1" : "b2";
        assertTrue(waitFor(() -> server.collection("cloud_events").stream().noneMatch(e -> deleted.equals(e.get("event_id")))));
        // The list must also drop the row, leaving one event.
        assertTrue(waitFor(() -> list.getAdapter().getItemCount() == 1));
    }

    // ----------------------------------------------------------------

    @Test
    public void downloadingAPlayedEventSavesItsVideoToTheAlbum() {
        server.setPaid(BELL, "cloud", true);
        todaysEvent("b1", "00:00:10");
        DoorbellCloudPlayBackActivity events = openCloudEvents(1);
        ShadowContentResolver resolver = shadowOf(events.getContentResolver());
        RecyclerView list = events.findViewById(R.id.rcy_event);
        // Tapping the row plays its event.
        click(row(list, 0));
        assertTrue("the event plays", waitFor(() -> events.findViewById(R.id.iv_placeholder).getVisibility() == View.GONE));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));

        // The row is laid out and looked up again, so the download button belongs to the row as it
        // is now that playback has started.
        click(row(list, 0).findViewById(R.id.iv_download));

        assertTrue(waitFor(() -> resolver.getInsertStatements().stream()
                .anyMatch(st -> st.getUri().equals(MediaStore.Video.Media.EXTERNAL_CONTENT_URI))));
    }
}
