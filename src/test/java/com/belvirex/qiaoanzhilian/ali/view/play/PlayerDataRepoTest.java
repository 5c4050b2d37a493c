/*
 * Checks the cloud tab of the single-lens player. Setup marks the camera cloud-capable and paid,
 * adds one event dated today to the server, signs in, opens the player and switches to the cloud
 * tab. One test taps the event and expects the cloud player to start with the recording's m3u8
 * address. The other cancels payment after the list loads and expects a purchase dialog instead of
 * any activity start. Each test gets its own server because the second one changes the paid state.
 */
package com.belvirex.qiaoanzhilian.ali.view.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.belvirex.qiaoanzhilian.AppTestSupport;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ui.activity.play.cloud.SimpleCloudPlayerActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import standin.server.StandInServer;

/** A cloud recording of the single-lens Aliyun camera, played by its event (PlayerDataRepo). */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class PlayerDataRepoTest {
    private StandInServer server;
    private AliCameraPlayerActivity player;

    @Before
    public void openPlayerWithTodaysEvent() throws Exception {
        server = AliPlayers.startServer();
        // Edits the server's device record directly, before the app fetches the device.
        StandInServer.device(AliPlayers.SINGLE).put("cloud", "SUPPORT");
        server.setPaid(AliPlayers.SINGLE, "cloud", true);
        Map<String, Object> event = new LinkedHashMap<>();
        event.put("event_id", "ev1");
        event.put("device_id", AliPlayers.SINGLE);
        // Today's date in yyyy-MM-dd form, so the event falls on the day whose events the cloud
        // tab lists.
        event.put("date", new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date()));
        event.put("time", "08:30:00");
        event.put("event_type", 1);
        server.collection("cloud_events").add(event);
        // Signed in only after the seed changes, so the device fetch in device() sees them.
        AliPlayers.signIn(server);
        player = Robolectric.buildActivity(AliCameraPlayerActivity.class,
                AliPlayers.intent(AliCameraPlayerActivity.class, AliPlayers.device(AliPlayers.SINGLE))).setup().get();
        // The event list loads asynchronously after this tab switch; tapFirstEvent waits for it.
        AppTestSupport.click(player.findViewById(R.id.acp_tab_cloud));
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private void tapFirstEvent() {
        RecyclerView list = player.findViewById(R.id.acp_cloud_list);
        // Children are counted, not adapter items, because only laid-out rows can be clicked.
        assertTrue("the day's events", AppTestSupport.waitFor(() -> list.getChildCount() > 0));
        AppTestSupport.click(list.getChildAt(0));
    }

    @Test
    public void aTappedEventPlaysItsRecording() {
        tapFirstEvent();

        Intent next = AppTestSupport.nextStarted(player);
        assertEquals(SimpleCloudPlayerActivity.class.getName(), AppTestSupport.targetOf(next));
        // Expected address: the server base, /h5/cloud/, the device uid, then the event id with
        // .m3u8.
        assertEquals(server.baseUrl() + "/h5/cloud/" + AliPlayers.SINGLE + "/ev1.m3u8", next.getStringExtra("url"));
    }

    @Test
    public void cloudStoppedSinceTheListOffersToBuyInsteadOfPlaying() {
        RecyclerView list = player.findViewById(R.id.acp_cloud_list);
        // The list must be built while cloud is still paid, so that the tap below has to check
        // payment again.
        assertTrue(AppTestSupport.waitFor(() -> list.getChildCount() > 0));
        server.setPaid(AliPlayers.SINGLE, "cloud", false);

        tapFirstEvent();

        // The dialog is recognised by the E_008_031_MSG text anywhere in its window's view tree.
        assertTrue(AppTestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && AliCameraPlayerTest.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                player.getString(R.string.E_008_031_MSG)) != null));
        // No activity was started, so the recording did not open.
        assertNull(shadowOf(player).getNextStartedActivity());
    }
}
