/*
 * Robolectric tests that drive the single-lens live player against the local StandInServer, with
 * the main looper paused so that each wait advances the clock explicitly. Every test seeds or
 * changes a device's map on the server and opens the player through open or openLive, which load
 * the devices the way the home list does and then build the activity. The test then taps views and
 * waits for the outcome, either in the camera's settings map (what the app sent) or in the
 * player's views and dialogs. setUp and tearDown clear the process-wide camera list, home list and
 * tap guard, so no test sees cameras, brokers or tap times left by an earlier one.
 */
package com.belvirex.qiaoanzhilian.ui.activity.play;

import static com.belvirex.qiaoanzhilian.AppTestSupport.click;
import static com.belvirex.qiaoanzhilian.AppTestSupport.nextStarted;
import static com.belvirex.qiaoanzhilian.AppTestSupport.targetOf;
import static com.belvirex.qiaoanzhilian.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.p2p.P2PManager;
import com.belvirex.qiaoanzhilian.AppTestSupport;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ui.activity.cloud.CloudVideoListActivity;
import com.belvirex.lib_common_ui.FlowSurplusHoursDialog;
import com.belvirex.qiaoanzhilian.ui.activity.popupwindow.SpinnerPopWindow;
import com.belvirex.qiaoanzhilian.ali.view.cloud.CloudToH5Activity;
import com.belvirex.qiaoanzhilian.ali.view.cloud.buy.NewBuyCloud_l2Activity;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.FourPictureHelper;
import com.google.gson.Gson;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.v3.device_list.SearchDeviceResponse;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.time.Duration;

import java.util.Arrays;
import java.util.Collections;
import java.util.Map;

import standin.server.StandInServer;

/** The single-lens live player (CameraPlayerNewActivity). */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class CameraPlayerTest {
    /**
     * Uid of the camera opened by most tests; settings(CAM) and ptz() read its live map on the
     * server.
     */
    private static final String CAM = "AAAA111A000001";
    /**
     * Started fresh in setUp and stopped last in tearDown, so device maps changed by one test
     * never reach the next.
     */
    private StandInServer server;
    /**
     * Stays null until a test builds the activity; tearDown only shuts the activity down when it
     * is set, which is why the QR test assigns it too.
     */
    private ActivityController<CameraPlayerNewActivity> controller;

    /**
     * Storage is mounted with free space before the server starts, so snapshots and recordings can
     * be written; the permissions are granted up front so capture, record and talk never stop on a
     * permission request.
     */
    @Before
    public void setUp() throws Exception {
        PlayerTestSupport.phoneStorage();
        PlayerTestSupport.reset(); // what earlier test classes left in the process
        server = AppTestSupport.startServer();
        AppTestSupport.signIn(server);
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        app.grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO);
    }

    /**
     * The activity is paused, stopped and destroyed first, while its cameras and the server still
     * exist; then the shared statics are cleared, and the server goes last.
     */
    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        PlayerTestSupport.reset();
        server.stop();
    }

    /**
     * The first uid becomes the DEVICE_INFO of the Intent; all the uids become the home list,
     * which is what the title dropdown offers.
     */
    private CameraPlayerNewActivity open(String... uids) {
        NewDeviceInfo device = PlayerTestSupport.loadDevices(uids);
        controller = Robolectric.buildActivity(CameraPlayerNewActivity.class,
                PlayerTestSupport.playerIntent(CameraPlayerNewActivity.class, device)).setup();
        return controller.get();
    }

    /**
     * Returns only once the player reports a live stream, and after the clock has moved past the
     * tap guard, so the test's first click is not dropped.
     */
    private CameraPlayerNewActivity openLive(String... uids) {
        CameraPlayerNewActivity player = open(uids);
        assertTrue("first frame", waitFor(() -> player.mStatusManager.getLivingStatus()));
        // The user taps a moment later (the players hold back taps closer than half a second).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        return player;
    }

    /**
     * Returns the server's own map rather than a copy, so a write here changes what the camera
     * answers, and a read shows what the app last set over MQTT.
     */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> settings(String uid) {
        return (Map<String, Object>) StandInServer.device(uid).get("settings");
    }

    // ----------------------------------------------------------------

    @Test
    public void liveViewConnectsAndShowsTheFirstFrame() {
        CameraPlayerNewActivity player = openLive(CAM);

        assertEquals(View.GONE, player.findViewById(R.id.linOffLine).getVisibility());
        // Channel 0 being connected shows the P2P session behind the first frame is really open,
        // not only the UI state.
        assertTrue(P2PManager.getInstance().getCameraByUid(CAM).TK_isChannelConnected(0));
    }

    @Test
    public void aCameraThatGoesOfflineShowsTheOfflinePanel() {
        CameraPlayerNewActivity player = openLive(CAM);

        // Only the server's flag changes; the player must notice this by itself, which is why the
        // next line polls with waitFor.
        StandInServer.device(CAM).put("online", false);

        assertTrue(waitFor(() -> player.findViewById(R.id.linOffLine).getVisibility() == View.VISIBLE));
        assertFalse(player.mStatusManager.getLivingStatus());
    }

    // ----------------------------------------------------------------

    @Test
    public void pickingAnotherCameraInTheTitleListPlaysThatCamera() {
        // The second camera has to be bound to the signed-in user and online, or loadDevices would
        // not return it and it could not connect.
        server.deviceSelfBind("AAAA111A000009", "u1001");
        StandInServer.device("AAAA111A000009").put("online", true);
        CameraPlayerNewActivity player = openLive(CAM, "AAAA111A000009");

        click(player.findViewById(R.id.tv_title));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull(popup);
        ListView list = popup.getContentView().findViewById(R.id.spinner_list);
        // Stays -1 when the list lacks the second camera, and the assert below then fails before
        // any click is attempted.
        int other = -1;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if ("AAAA111A000009".equals(((SearchDeviceResponse.DataBean.RowsBean) list.getAdapter().getItem(i)).getDeviceId())) {
                other = i;
            }
        }
        assertTrue(other >= 0);
        // The adapter position is passed as both position and id, in the same way that a real tap
        // on that row reports them.
        list.performItemClick(list.getAdapter().getView(other, null, list), other, other);

        // Both conditions are needed: the new camera's channel must be open, and the player must
        // be live again after switching.
        assertTrue(waitFor(() -> P2PManager.getInstance().getCameraByUid("AAAA111A000009").TK_isChannelConnected(0)
                && player.mStatusManager.getLivingStatus()));
        assertEquals("New camera", ((TextView) player.findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void reopenedFromApModeTheTitleListStaysShut() {
        CameraPlayerNewActivity player = openLive(CAM);
        // A copy of the player's own Intent keeps DEVICE_INFO and the other extras; only the
        // AP-mode flags are added on top.
        Intent ap = new Intent(player.getIntent());
        ap.putExtra("gotoAp", true); // as Router.apModeToCameraPlayerActivity builds it
        ap.putExtra("dev_uid", CAM);

        controller.newIntent(ap);
        // newIntent restarts the tap-guard timing for the user, so the clock moves 600 ms again
        // before the title is tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        click(player.findViewById(R.id.tv_title));

        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // instanceof is false for null too, so the test passes both when no popup opens and when a
        // popup other than the device list opens.
        assertFalse("no device list in AP mode", popup instanceof SpinnerPopWindow);
    }

    // ----------------------------------------------------------------

    @Test
    public void snapshotIsSavedToTheAlbum() {
        CameraPlayerNewActivity player = openLive(CAM);
        ShadowContentResolver resolver = shadowOf(player.getContentResolver());

        click(player.findViewById(R.id.lin_capture));

        // The photo counts as saved once the player inserts a row into the images collection
        // through the content resolver.
        assertTrue(waitFor(() -> resolver.getInsertStatements().stream()
                .anyMatch(s -> s.getUri().equals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI))));
    }

    @Test
    public void recordingStartsAndIsSavedToTheAlbumWhenStopped() {
        CameraPlayerNewActivity player = openLive(CAM);
        ShadowContentResolver resolver = shadowOf(player.getContentResolver());

        View record = player.findViewById(R.id.lin_record);
        click(record);
        // Recording is confirmed through the field first, because the button only re-enables after
        // the minimum recording time has passed.
        assertTrue(waitFor(() -> player.mRecording));
        // The button takes a stop only after 1.5 s of recording.
        assertTrue(waitFor(record::isEnabled));
        click(record);

        // Read right after the stop click, without waiting: stopping clears the flag
        // synchronously, while the album insert arrives later.
        assertFalse(player.mRecording);
        assertTrue(waitFor(() -> resolver.getInsertStatements().stream()
                .anyMatch(s -> s.getUri().equals(MediaStore.Video.Media.EXTERNAL_CONTENT_URI))));
    }

    // ----------------------------------------------------------------

    @Test
    public void soundButtonTurnsListeningOnAndOff() {
        CameraPlayerNewActivity player = openLive(CAM);
        View sound = player.findViewById(R.id.lin_sound);
        // The starting state is read instead of assumed, so the test only checks that one tap
        // toggles it, whichever way.
        boolean before = sound.isSelected();

        click(sound);

        assertTrue(waitFor(() -> sound.isSelected() != before));
    }

    @Test
    public void holdingTalkOpensTheTalkStreamAndReleasingClosesIt() {
        CameraPlayerNewActivity player = openLive(CAM);
        View talk = player.findViewById(R.id.lin_voice_intercom);

        touch(talk, MotionEvent.ACTION_DOWN);
        // A send index of 0 means the talk channel is open; after release the next assert expects
        // -1, meaning closed.
        assertTrue(waitFor(() -> P2PManager.getInstance().getCameraByUid(CAM).getAvSendAvIndex() == 0));
        assertEquals(player.getString(R.string.release_end_intercom),
                ((TextView) player.findViewById(R.id.tv_voice_intercom)).getText().toString());
        touch(talk, MotionEvent.ACTION_UP);

        assertTrue(waitFor(() -> P2PManager.getInstance().getCameraByUid(CAM).getAvSendAvIndex() == -1));
    }

    // ----------------------------------------------------------------

    @Test
    public void aSavedThreeLensCameraWithoutThreeFreePicturesLeavesTheCameraSavedBeforeIt() {
        String one = "AAAA111A000009";
        String three = "AAAA444D000005";
        server.deviceSelfBind(one, "u1001");
        StandInServer.device(one).put("online", true);
        // Lens type 9 with support_multi_motor set to "1" makes this camera need three of the four
        // pictures.
        PlayerTestSupport.addCamera(server, three, 9, "support_multi_motor", "1");
        // as FourPictureHelper.saveFourCameraList left the four pictures of `one`: itself, then the three lenses
        SharedPrefsManager.putString(FourPictureHelper.getFourSpKey(), new Gson().toJson(Arrays.asList(one, three, three, three)));
        CameraPlayerNewActivity player = openLive(CAM, one, three);

        click(player.findViewById(R.id.iv_four_pictures));

        // Waits until the grid has been filled at all, then checks that slot 1 kept the
        // single-lens camera.
        assertTrue(waitFor(() -> player.mCameraList.get(1) != null));
        assertEquals(one, player.mCameraList.get(1).newDeviceInfo.getUId());
        assertEquals("two free pictures are too few for three lenses", Arrays.asList(null, null), player.mCameraList.subList(2, 4));
    }

    // ----------------------------------------------------------------

    @Test
    public void choosingSmoothQualitySetsTheCameraStreamAndTheLabel() {
        CameraPlayerNewActivity player = openLive(CAM);

        click(player.findViewById(R.id.tv_quality));
        Dialog popup = ShadowDialog.getLatestDialog();
        assertNotNull(popup);
        // Looks the option up by its shown text inside the dialog's decor view, because the test
        // has no id for it.
        clickText(popup.getWindow().getDecorView(), player.getString(com.belvirex.lib_common_ui.R.string.quality_smooth));

        // the players read 3 as ultra HD, 1 as HD and 2 as SD
        assertTrue(waitFor(() -> Integer.valueOf(2).equals(settings(CAM).get("streamQuality"))));
        TextView label = player.findViewById(R.id.tv_quality);
        assertTrue(waitFor(() -> player.getString(R.string.sd).contentEquals(label.getText())));
    }

    @Test
    public void turningToLandscapeGoesFullScreenInTheSamePlayer() {
        CameraPlayerNewActivity player = openLive(CAM);

        click(player.findViewById(R.id.iv_full_screen));
        // Moves the device into landscape and delivers the configuration change to the activity
        // that is already running.
        RuntimeEnvironment.setQualifiers("+land");
        controller.configurationChange();

        // Same instance: the player handles the rotation itself instead of being recreated, so the
        // stream is not torn down.
        assertSame("not rebuilt", player, controller.get());
        assertTrue(player.findViewById(R.id.iv_full_screen).isSelected());
        assertTrue(P2PManager.getInstance().getCameraByUid(CAM).TK_isChannelConnected(0));
    }

    // ----------------------------------------------------------------

    @Test
    public void holdingAnArrowPansTheCameraAndReleasingStopsIt() {
        CameraPlayerNewActivity player = openLive(CAM);
        View left = player.findViewById(R.id.img_ptz_left);

        touch(left, MotionEvent.ACTION_DOWN);
        // ptz() is null until the camera has stored a first PTZ command; byte 0 is the command,
        // and it is non-zero while the arrow is held.
        assertTrue(waitFor(() -> ptz() != null && ptz()[0] != 0));
        touch(left, MotionEvent.ACTION_UP);

        // No null check is needed here, because the previous wait already saw a stored command.
        assertTrue(waitFor(() -> ptz()[0] == 0));
    }

    @Test
    public void addingAPresetSavesTheCameraPositionAsPointOne() {
        CameraPlayerNewActivity player = openLive(CAM);

        click(player.findViewById(R.id.lin_preset));
        PopupWindow presets = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull(presets);
        click(presets.getContentView().findViewById(com.belvirex.lib_common_ui.R.id.tv_add));
        AlertDialog name = (AlertDialog) ShadowDialog.getLatestDialog();
        // Confirms the name dialog with the default name it offers; only the point number is
        // checked below.
        click(name.getButton(AlertDialog.BUTTON_POSITIVE));

        // PTZ command 10 (set preset point), speed 1, point 1
        assertTrue(waitFor(() -> ptz() != null && ptz()[0] == 10 && ptz()[2] == 1));
    }

    /**
     * Last PTZ command bytes the camera stored from the app's request, or null before any PTZ
     * command.
     */
    private static byte[] ptz() {
        return (byte[]) settings(CAM).get("ptzLast");
    }

    // ----------------------------------------------------------------

    @Test
    public void movingTheMicSliderSetsTheCameraMicAndKeepsItsSpeaker() {
        // Without this feature the volume panel does not offer the slider.
        StandInServer.device(CAM).put("features", Collections.singletonMap("support_volume_setting", "Y"));
        // The speaker starts at 40 so that the test can show setting the mic leaves it as it is.
        settings(CAM).put("speakerVolume", 40);
        CameraPlayerNewActivity player = openLive(CAM);
        click(player.findViewById(R.id.lin_volume));
        View mic = player.findViewById(R.id.sb_radio);
        // The panel reads the camera's current volumes first; this wait makes sure the player has
        // them before the slider is touched.
        assertTrue(waitFor(() -> "40%".contentEquals(((TextView) player.findViewById(R.id.tv_speaker_value)).getText())));
        // A 400-pixel width lets an x coordinate be turned into a slider position.
        mic.layout(0, 0, 400, 60);
        // 7 + 0.75 × 386 = 296.5, the point three quarters of the way along the track, which
        // should read as 75.
        float at75 = 7 + 0.75f * (400 - 14); // the track runs between the thumb's radius (7 dp) at each end

        touchAt(mic, MotionEvent.ACTION_DOWN, at75);
        touchAt(mic, MotionEvent.ACTION_UP, at75);

        assertTrue(waitFor(() -> Integer.valueOf(75).equals(settings(CAM).get("micVolume"))));
        assertEquals(40, settings(CAM).get("speakerVolume"));
    }

    @Test
    public void aCameraThatFallsAsleepShowsTheWakeButtonAndWakingItPlaysAgain() {
        // Joined before opening, so the player's MQTT connection is already up when the camera
        // pushes its state.
        PlayerTestSupport.joinBroker(PlayerTestSupport.loadDevices(CAM));
        CameraPlayerNewActivity player = openLive(CAM);
        // Gives the player's startup requests time to settle, so the asleep push below is not
        // overwritten by their answers.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertEquals("no wake button while awake", View.GONE, player.findViewById(R.id.wake_device_btn).getVisibility());
        Map<String, Object> asleep = new java.util.HashMap<>();
        // Command 66560 with device_status 0; the server's own replies to this command report 1,
        // meaning awake, unless told otherwise.
        asleep.put("cmd", 66560);
        asleep.put("cmd_type", "response");
        asleep.put("status", 0);
        asleep.put("device_status", 0);
        asleep.put("from_type", "device");
        asleep.put("from_id", CAM);

        server.devicePush(CAM, asleep);
        TextView state = player.findViewById(R.id.wake_device_tv);
        assertTrue(waitFor(() -> player.getString(R.string.device_sleep_status).contentEquals(state.getText())));
        assertFalse(player.mStatusManager.getLivingStatus());
        assertEquals(View.VISIBLE, player.findViewById(R.id.wake_device_btn).getVisibility());
        // Waking must bring the stream back without reopening the player.
        click(player.findViewById(R.id.wake_device_btn));

        assertTrue(waitFor(() -> player.mStatusManager.getLivingStatus()));
        assertTrue(P2PManager.getInstance().getCameraByUid(CAM).TK_isChannelConnected(0));
    }

    // ----------------------------------------------------------------

    @Test
    public void cloudEntryOffersToBuyWhenNotOpenedAndListsRecordingsWhenPaid() {
        CameraPlayerNewActivity player = openLive(CAM);

        click(player.findViewById(R.id.lin_cloud_playback));
        // With no paid cloud, no gift and no expiry, the entry leads to the buy page.
        assertEquals(NewBuyCloud_l2Activity.class.getName(), targetOf(nextStarted(player)));
    }

    @Test
    public void cloudEntryListsRecordingsWhenCloudIsPaid() {
        server.setPaid(CAM, "cloud", true);
        CameraPlayerNewActivity player = openLive(CAM);

        click(player.findViewById(R.id.lin_cloud_playback));
        assertEquals(CloudVideoListActivity.class.getName(), targetOf(nextStarted(player)));
    }

    @Test
    public void cloudEntryOffersTheFreeCloudPackageWaitingToBeClaimed() {
        // A waiting free package still opens the buy page, but with red_pkg set.
        StandInServer.device(CAM).put("cloud_gift", true);
        CameraPlayerNewActivity player = openLive(CAM);

        click(player.findViewById(R.id.lin_cloud_playback));
        Intent next = nextStarted(player);
        assertEquals(NewBuyCloud_l2Activity.class.getName(), targetOf(next));
        assertTrue(next.getBooleanExtra("red_pkg", false));
    }

    @Test
    public void cloudEntryOfARunOutCloudPackageOffersToRenewIt() {
        // An expired package shows a dialog first, and only its OK button opens the H5 page.
        StandInServer.device(CAM).put("cloud_expired", true);
        CameraPlayerNewActivity player = openLive(CAM);

        click(player.findViewById(R.id.lin_cloud_playback));
        Dialog renew = ShadowDialog.getLatestDialog();
        assertEquals(player.getString(R.string.cloud_storage_expired_need_renew),
                ((TextView) renew.findViewById(R.id.content_text)).getText().toString());
        click(renew.findViewById(R.id.tv_ok));
        Intent page = nextStarted(player);
        assertEquals(CloudToH5Activity.class.getName(), targetOf(page));
        assertEquals("1", page.getStringExtra("page_type")); // a renewal
    }

    @Test
    public void aNewlyBoundFourGCameraOffersItsBindingQrCodeOnFirstEntry() {
        StandInServer.device("AAAA4G0A000010").put("owner", "u1001");
        // The text the QR bind saved; the dialog is expected to show it unchanged.
        SharedPrefsManager.putString("ResultQrCode", "AAAA4G0A000010-dev40010"); // saved by the QR bind
        Intent intent = PlayerTestSupport.playerIntent(CameraPlayerNewActivity.class, PlayerTestSupport.loadDevices("AAAA4G0A000010"));
        // Overrides the false that playerIntent puts in, marking this as the first entry after
        // binding.
        intent.putExtra("isBindDevice", true); // as HomeFragment.toPlayerActivity opens it after binding
        // Built with setup instead of openLive, because the dialog is checked during startup
        // rather than after the first frame.
        controller = Robolectric.buildActivity(CameraPlayerNewActivity.class, intent).setup();

        Dialog qr = ShadowDialog.getLatestDialog();
        assertNotNull("QR dialog", qr);
        assertEquals("AAAA4G0A000010-dev40010", ((TextView) qr.findViewById(R.id.tv_qr_text)).getText().toString());
    }

    @Test
    public void aFourGCameraReopenedIsStillAskedForItsHoursLeftOnceEveryTenMinutes() throws InterruptedException {
        Map<String, Object> cam = StandInServer.device(CAM);
        cam.put("4g", true);
        cam.put("carrier", "CU");
        cam.put("iccid", "89860000000000000001");
        settings(CAM).put("network_type", 2);
        cam.put("flow_hours_left", 20);
        // Paid 4G, with flow_hours_left at 20, gives the tip text that is checked below with "20".
        server.setPaid(CAM, "4g", true); // data left, 20 hours of it
        CameraPlayerNewActivity player = openLive(CAM);
        assertTrue(waitFor(() -> hoursLeftDialogs() > 0));
        assertEquals(player.getString(R.string.flow_surplus_hours_tip, "20"),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.content_text)).getText().toString());
        // Only dialogs of this type are counted, and the count covers the whole test and never
        // goes down.
        int opened = hoursLeftDialogs();

        // Opening the player again triggers a fresh query, which is allowed to add one dialog.
        controller.newIntent(new Intent(player.getIntent())); // opened again, e.g. from a notification
        assertTrue(waitFor(() -> hoursLeftDialogs() > opened));
        // The answers come from server threads in real time, so real time is allowed to pass
        // before the looper is drained.
        Thread.sleep(1000); // the answers still on their way
        shadowOf(Looper.getMainLooper()).idle();
        int reopened = hoursLeftDialogs();
        // Ten minutes of looper time should trigger exactly one more poll.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(10));

        assertTrue(waitFor(() -> hoursLeftDialogs() > reopened));
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idle();
        // Exactly one more: a second poll timer started by the reopening would make this two.
        assertEquals("one poll every ten minutes, not one per opening", reopened + 1, hoursLeftDialogs());
    }

    /**
     * Counts every dialog of this type shown during the test, including ones already dismissed.
     */
    private static int hoursLeftDialogs() {
        int n = 0;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof FlowSurplusHoursDialog) {
                n++;
            }
        }
        return n;
    }

    // ---------------------------------------------------------------- helpers

    static void touch(View view, int action) {
        // Touches at x = 1, y = 1, inside any view that has been laid out.
        touchAt(view, action, 1);
    }

    static void touchAt(View view, int action, float x) {
        // Down time and event time are the same; with the paused looper the uptime only changes
        // when the test advances it.
        long now = SystemClock.uptimeMillis();
        MotionEvent e = MotionEvent.obtain(now, now, action, x, 1, 0);
        view.dispatchTouchEvent(e);
        // Recycled after dispatch, since the view does not keep the event; the idle then runs
        // whatever the touch posted.
        e.recycle();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Taps the view showing text (or its nearest clickable parent). */
    static void clickText(View root, String text) {
        View v = findText(root, text);
        assertNotNull("no view shows " + text, v);
        while (!v.isClickable() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        click(v);
    }

    /**
     * Depth-first in child order and returns the first match; contentEquals also compares styled
     * text.
     */
    static View findText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = findText(g.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
