package com.belvirex.qiaoanzhilian.ui.activity.play;

import static com.belvirex.qiaoanzhilian.AppTestSupport.click;
import static com.belvirex.qiaoanzhilian.AppTestSupport.nextStarted;
import static com.belvirex.qiaoanzhilian.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.widget.TextView;

import com.belvirex.p2p.P2PManager;
import com.belvirex.qiaoanzhilian.AppTestSupport;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.NewTimeRuleView;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.tutk.IOTC.Camera;
import com.tutk.IOTC.camera.InterfaceCtrl;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import standin.server.StandInServer;

/** P9: SD-card timeline playback (S3CardPlaybackActivity), opened from the live player's card button. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class S3CardPlaybackTest {
    private static final String CAM = "AAAA111A000001";
    private StandInServer server;
    private ActivityController<CameraPlayerNewActivity> live;
    private ActivityController<S3CardPlaybackActivity> sd;
    private final List<Integer> playbackReplies = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer();
        AppTestSupport.signIn(server);
        PlayerTestSupport.phoneStorage();
    }

    @After
    public void tearDown() {
        if (sd != null) {
            sd.pause().stop().destroy();
        }
        if (live != null) {
            live.pause().stop().destroy();
        }
        PlayerTestSupport.reset();
        server.stop();
    }

    /** The camera's card holds one recording today, 00:01 to 00:10. */
    @SuppressWarnings("unchecked")
    private static void cardWithOneRecordingToday() {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        long day = c.getTimeInMillis() / 1000;
        Map<String, Object> settings = (Map<String, Object>) StandInServer.device(CAM).get("settings");
        settings.put("sdTotalMB", 30000);
        settings.put("sdFreeMB", 20000);
        Map<String, Object> record = new HashMap<>();
        record.put("start", day + 60);
        record.put("end", day + 600);
        record.put("type", 0);
        List<Map<String, Object>> records = new ArrayList<>();
        records.add(record);
        settings.put("sdRecords", records);
    }

    /** From the live player, the card-playback button, then the timeline once the picture shows. */
    private S3CardPlaybackActivity openFromLivePlayer() {
        NewDeviceInfo device = PlayerTestSupport.loadDevices(CAM);
        live = Robolectric.buildActivity(CameraPlayerNewActivity.class,
                PlayerTestSupport.playerIntent(CameraPlayerNewActivity.class, device)).setup();
        CameraPlayerNewActivity player = live.get();
        assertTrue(waitFor(() -> player.mStatusManager.getLivingStatus()));
        click(player.findViewById(R.id.lin_card_playback));
        Intent intent = nextStarted(player);
        live.pause().stop();
        P2PManager.getInstance().getCameraByUid(CAM).TK_registerIOTCListener(new InterfaceCtrl.SimpleIRegisterIOTCListener() {
            @Override
            public void receiveIOCtrlData(Camera camera, int avChannel, int type, byte[] data) {
                if (type == 66331 || type == 66333) {
                    playbackReplies.add(ByteBuffer.wrap(data, 0, 4).order(ByteOrder.LITTLE_ENDIAN).getInt());
                }
            }
        });
        sd = Robolectric.buildActivity(S3CardPlaybackActivity.class, intent).setup();
        S3CardPlaybackActivity playback = sd.get();
        assertTrue(waitFor(() -> playback.mStatusManager.getLivingStatus()));
        return playback;
    }

    /** Drags the portrait ruler so that it shows seconds earlier (positive) or later (negative). */
    private static void dragRuler(NewTimeRuleView ruler, int seconds) {
        ruler.layout(0, 0, 1080, 100);
        float dx = seconds * 1080f / (6 * 60 * 60); // the ruler shows six hours across its width
        CameraPlayerTest.touchAt(ruler, MotionEvent.ACTION_DOWN, 500);
        CameraPlayerTest.touchAt(ruler, MotionEvent.ACTION_MOVE, 500 + dx);
        CameraPlayerTest.touchAt(ruler, MotionEvent.ACTION_UP, 500 + dx);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    @Test
    public void todaysRecordingIsOnTheTimelineAndDraggingIntoItPlaysItFromThere() {
        cardWithOneRecordingToday();
        S3CardPlaybackActivity playback = openFromLivePlayer();
        NewTimeRuleView ruler = playback.findViewById(R.id.timeRuleViewPort);
        assertTrue(waitFor(() -> !ruler.getTimePartList().isEmpty()));
        assertEquals(60, ruler.getTimePartList().get(0).getStartTime());
        assertEquals(600, ruler.getTimePartList().get(0).getEndTime());
        assertEquals(600, ruler.getCurrentTime());

        dragRuler(ruler, 300);

        assertTrue("the camera starts playing the card", waitFor(() -> playbackReplies.contains(16)));
        assertEquals("00:05:00", ((TextView) playback.findViewById(R.id.tv_scan_time)).getText().toString());
    }

    @Test
    public void draggingPastTheLastRecordingTellsThereIsNoVideoThen() {
        cardWithOneRecordingToday();
        S3CardPlaybackActivity playback = openFromLivePlayer();
        NewTimeRuleView ruler = playback.findViewById(R.id.timeRuleViewPort);
        assertTrue(waitFor(() -> !ruler.getTimePartList().isEmpty()));

        dragRuler(ruler, -1200);

        assertEquals(playback.getString(R.string.there_is_no_video_of_the_current_time),
                ((TextView) playback.findViewById(R.id.tv_no_video_time)).getText().toString());
        assertTrue(playbackReplies.isEmpty());
    }
}
