/*
 * Drives the two-lens player screen under Robolectric with a paused main looper, against one
 * StandInServer shared by the whole class. Each test signs in, builds the activity from the intent
 * AliPlayers makes for the TWO_LENS device, then checks views or the device's settings map, which
 * the server fills as the app writes to the device. The static helpers feed touches straight into
 * a view and read that settings map back.
 */
package com.belvirex.qiaoanzhilian.ali.view.play.new_gun_ball;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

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

/** The two-lens Aliyun player, opened from the home list. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class AliGunBallCameraPlayerNewTest {
    /**
     * Started once before the first test and stopped after the last, so every test here sees the
     * same server and device state.
     */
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
    public void bothLensesPlayAndHoldingRightTurnsTheCamera() throws Exception {
        AliPlayers.signIn(server);
        AliGunBallCameraPlayerNewActivity player = Robolectric.buildActivity(AliGunBallCameraPlayerNewActivity.class,
                AliPlayers.intent(AliGunBallCameraPlayerNewActivity.class, AliPlayers.device(AliPlayers.TWO_LENS))).setup().get();

        View ball = player.findViewById(R.id.img_ball_bg), gun = player.findViewById(R.id.img_gun_bg); // placeholders until a lens plays
        // Both placeholders must be GONE together; waitFor polls until then or its limit runs out.
        assertTrue("both lenses play", AppTestSupport.waitFor(() -> ball.getVisibility() == View.GONE && gun.getVisibility() == View.GONE));

        View right = player.findViewById(R.id.img_ptz_right);
        touch(right, MotionEvent.ACTION_DOWN);
        // Holding right must raise the device's ptzX above 50. A device with no ptzX yet reads as
        // 50, so the check stays false until a write arrives: 50 fails, 51 passes.
        assertTrue(AppTestSupport.waitFor(() -> ((Number) settings().getOrDefault("ptzX", 50L)).longValue() > 50));
        touch(right, MotionEvent.ACTION_UP);
    }

    @Test
    public void withoutANetworkOnThePhoneTheOnlineCameraIsNotShownOffline() throws Exception {
        AliPlayers.signIn(server);
        Intent intent = AliPlayers.intent(AliGunBallCameraPlayerNewActivity.class, AliPlayers.device(AliPlayers.TWO_LENS));
        // The phone reports no active network before the activity is built, so its creation
        // already sees that state.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);

        AliGunBallCameraPlayerNewActivity player = Robolectric.buildActivity(AliGunBallCameraPlayerNewActivity.class, intent).setup().get();

        assertEquals(player.getString(R.string.current_network_unavailable), AppTestSupport.lastToast());
        // Only the toast reports the missing network; the offline panel stays hidden.
        assertEquals("no offline panel", View.GONE, player.findViewById(R.id.linOffLine).getVisibility());
    }

    @Test
    public void openedWithoutADeviceTheScreenClosesWithoutACrash() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AliGunBallCameraPlayerNewActivity.class); // no DEVICE_INFO
        // Only create() runs, so the check sees the state onCreate left; destroy() then ends the
        // activity the controller holds.
        ActivityController<AliGunBallCameraPlayerNewActivity> player = Robolectric.buildActivity(AliGunBallCameraPlayerNewActivity.class, intent).create();

        assertTrue(player.get().isFinishing());
        player.destroy();
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> settings() {
        return (Map<String, Object>) StandInServer.device(AliPlayers.TWO_LENS).get("settings");
    }

    static void touch(View v, int action) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are the same instant, the point is (1, 1) near the view's
        // top-left corner, and no meta keys are set.
        v.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 1, 1, 0));
        // The condition holds at once, so this returns at its first check.
        AppTestSupport.waitFor(() -> true);
    }
}
