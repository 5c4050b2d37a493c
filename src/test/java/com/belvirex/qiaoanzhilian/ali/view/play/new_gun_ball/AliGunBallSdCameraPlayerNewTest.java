/*
 * Follows the two-lens camera from its live screen into SD-card playback. The test taps the
 * card-playback entry, builds the playback activity from the Intent the live screen started, and
 * checks the recording shown on the time ruler. A swipe on the ruler must then switch the main
 * view from live to recorded video.
 */
package com.belvirex.qiaoanzhilian.ali.view.play.new_gun_ball;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.belvirex.qiaoanzhilian.AppTestSupport;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.play.AliPlayers;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import standin.server.StandInServer;

/** SD-card playback of the two-lens Aliyun camera, opened from its live screen. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class AliGunBallSdCameraPlayerNewTest {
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
    public void todaysRecordingIsOnTheRulerAndPlaysWhereTheRulerIsLetGo() throws Exception {
        AliPlayers.signIn(server);
        AliGunBallCameraPlayerNewActivity live = Robolectric.buildActivity(AliGunBallCameraPlayerNewActivity.class,
                AliPlayers.intent(AliGunBallCameraPlayerNewActivity.class, AliPlayers.device(AliPlayers.TWO_LENS))).setup().get();
        AppTestSupport.click(live.findViewById(R.id.lin_card_playback));
        // The Intent the live screen started is reused whole, so the playback screen gets the
        // extras the app itself put in.
        Intent next = AppTestSupport.nextStarted(live);
        assertEquals(AliGunBallSdCameraPlayerNewActivity.class.getName(), AppTestSupport.targetOf(next));

        AliGunBallSdCameraPlayerNewActivity sd = Robolectric.buildActivity(AliGunBallSdCameraPlayerNewActivity.class, next).setup().get();
        TextView scanTime = sd.findViewById(R.id.tv_scan_time);
        // 00:11:00 is where the recording ends; the test waits for the label to reach it.
        assertTrue("the recording's end", AppTestSupport.waitFor(() -> "00:11:00".contentEquals(scanTime.getText())));
        assertEquals("no missing-card panel over a card", View.GONE, sd.findViewById(R.id.lin_no_card).getVisibility());

        // Back five minutes on the ruler: into the recording.
        View ruler = sd.findViewById(R.id.timeRuleViewPort);
        // The offset assumes the ruler's width covers six hours, so five minutes (300 s) is width
        // / 72; on a 720 px ruler the swipe runs from x 100 to x 110.
        AliPlayers.swipe(ruler, 100, 100 + ruler.getWidth() * 300f / (6 * 3600));
        View ballVod = sd.findViewById(R.id.card_player_texture_view), ballLive = sd.findViewById(R.id.ali_live_textureview);
        assertTrue("the recording plays instead of live", AppTestSupport.waitFor(() -> ballLive.getVisibility() != View.VISIBLE
                && ballVod.getVisibility() == View.VISIBLE));
        // The gun lens's recorded view must show as well, and the no-video notice stays hidden
        // over the recording.
        assertEquals(View.VISIBLE, sd.findViewById(R.id.card_gun1_player_texture_view).getVisibility());
        assertEquals(View.GONE, sd.findViewById(R.id.tv_no_video_time).getVisibility());
    }
}
