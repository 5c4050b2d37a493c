/*
 * Drives the three-lens player the way the two-lens tests do, with one StandInServer for the class
 * and a paused main looper. Besides checking that the lenses start and how a missing network or a
 * missing device is handled, it moves the speaker bar and reads the volume JSON the app writes to
 * the device's settings map.
 */
package com.belvirex.qiaoanzhilian.ali.view.play.new_three_eye;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.belvirex.qiaoanzhilian.AppTestSupport;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.play.AliPlayers;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;

import java.util.Map;

import standin.server.StandInServer;

/** The three-lens Aliyun player, opened from the home list. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class AliGunBallCameraPlayerNewThreeTest {
    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = AliPlayers.startServer();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void theLensesPlayAndTheSpeakerVolumeIsSetOnTheCamera() throws Exception {
        AliPlayers.signIn(server);
        AliGunBallCameraPlayerNewThreeActivity player = Robolectric.buildActivity(AliGunBallCameraPlayerNewThreeActivity.class,
                AliPlayers.intent(AliGunBallCameraPlayerNewThreeActivity.class, AliPlayers.device(AliPlayers.THREE_LENS))).setup().get();

        View ball = player.findViewById(R.id.img_ball_bg), gun = player.findViewById(R.id.img_gun_bg); // placeholders until a lens plays
        assertTrue("lenses play", AppTestSupport.waitFor(() -> ball.getVisibility() == View.GONE && gun.getVisibility() == View.GONE));
        TextView speaker = player.findViewById(R.id.tv_speaker_value);
        // The label starts at 80%, and the wait below treats an ao_volume other than 80 as the
        // write the swipe caused.
        assertEquals("80%", speaker.getText().toString());

        View bar = player.findViewById(R.id.sb_speaker);
        // The bar must be laid out because the touch point is a fraction of its width; at width 0
        // the swipe would land at x 0.
        assertTrue(bar.getWidth() > 0);
        // Start and end are the same point, 30% along the bar.
        AliPlayers.swipe(bar, bar.getWidth() * 0.3f, bar.getWidth() * 0.3f);

        // CameraSpeakerPickupVolume is stored as a JSON string, so it is parsed on each check; the
        // null check comes first because the key may be absent before the first write.
        assertTrue(AppTestSupport.waitFor(() -> settings().get("CameraSpeakerPickupVolume") != null
                && JSON.parseObject((String) settings().get("CameraSpeakerPickupVolume")).getIntValue("ao_volume") != 80));
        JSONObject volume = JSON.parseObject((String) settings().get("CameraSpeakerPickupVolume"));
        // The same write carries ai_volume, which must be 60.
        assertEquals(60, volume.getIntValue("ai_volume"));
        // The label and the device must agree: an ao_volume of n must read as n followed by %.
        assertEquals(speaker.getText().toString(), volume.getIntValue("ao_volume") + "%");
    }

    @Test
    public void withoutANetworkOnThePhoneTheOnlineCameraIsNotShownOffline() throws Exception {
        AliPlayers.signIn(server);
        Intent intent = AliPlayers.intent(AliGunBallCameraPlayerNewThreeActivity.class, AliPlayers.device(AliPlayers.THREE_LENS));
        // Cleared before setup(), so the screen's creation already finds no active network.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);

        AliGunBallCameraPlayerNewThreeActivity player = Robolectric.buildActivity(AliGunBallCameraPlayerNewThreeActivity.class, intent)
                .setup().get();

        assertEquals(player.getString(R.string.current_network_unavailable), AppTestSupport.lastToast());
        assertEquals("no offline panel", View.GONE, player.findViewById(R.id.lin_off_line).getVisibility());
    }

    @Test
    public void openedWithoutADeviceTheScreenClosesWithoutACrash() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AliGunBallCameraPlayerNewThreeActivity.class); // no DEVICE_INFO
        // Only create() runs; the intent lacks the device extra, and the screen must already be
        // finishing when onCreate returns.
        ActivityController<AliGunBallCameraPlayerNewThreeActivity> player = Robolectric.buildActivity(AliGunBallCameraPlayerNewThreeActivity.class, intent).create();

        assertTrue(player.get().isFinishing());
        player.destroy();
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> settings() {
        // The THREE_LENS device's settings map, read straight from the server's device record.
        return (Map<String, Object>) StandInServer.device(AliPlayers.THREE_LENS).get("settings");
    }
}
