/*
 * Opens the single-lens player with the device as the home list would pass it, waits for the first
 * frame, then picks a quality in the bottom popup and checks the camera's stored setting. The
 * server is shared by every test in the class, so it starts once in BeforeClass, while signing in
 * happens in each test. The static helpers settings, tapRow and withText are also used by
 * PlayerDataRepoTest.
 */
package com.belvirex.qiaoanzhilian.ali.view.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvirex.qiaoanzhilian.AppTestSupport;
import com.belvirex.qiaoanzhilian.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import standin.server.StandInServer;

/** The single-lens Aliyun player, opened from the home list. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class AliCameraPlayerTest {
    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // Started once for the class; AliPlayers adds the multi-lens devices to the seed.
        server = AliPlayers.startServer();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void liveVideoPlaysAndTheChosenQualityReachesTheCamera() throws Exception {
        AliPlayers.signIn(server);
        AliCameraPlayerActivity player = Robolectric.buildActivity(AliCameraPlayerActivity.class,
                AliPlayers.intent(AliCameraPlayerActivity.class, AliPlayers.device(AliPlayers.SINGLE))).setup().get();

        View background = player.findViewById(R.id.acp_player_bg);
        // The background going GONE is taken as the first frame, and the loading view must be
        // hidden too.
        assertTrue("first frame", AppTestSupport.waitFor(() -> background.getVisibility() == View.GONE));
        assertEquals(View.GONE, player.findViewById(R.id.acp_loading).getVisibility());

        AppTestSupport.click(player.findViewById(R.id.acp_quality));
        // The popup row's label comes from the common UI strings, while the button then shows the
        // app's own super_clear string.
        tapRow(ShadowDialog.getLatestDialog(), player.getString(com.belvirex.lib_common_ui.R.string.quality_ultra));

        TextView quality = player.findViewById(R.id.acp_quality);
        assertTrue(AppTestSupport.waitFor(() -> player.getString(R.string.super_clear).contentEquals(quality.getText())));
        // 2L, because the server keeps the stored number as a long.
        assertEquals(2L, settings(AliPlayers.SINGLE).get("StreamVideoQuality"));
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> settings(String uid) {
        return (Map<String, Object>) StandInServer.device(uid).get("settings");
    }

    /** Taps the label of a bottom list popup's row. */
    static void tapRow(Dialog dialog, String label) {
        RecyclerView rows = dialog.findViewById(com.belvirex.lib_common_ui.R.id.rcy_date);
        // Rows bind after the dialog shows. The wait's result is ignored, so a missing row is
        // reported by the check below instead.
        AppTestSupport.waitFor(() -> rows.getChildCount() > 0);
        View text = withText(rows, label);
        if (text == null) throw new AssertionError("no row " + label);
        AppTestSupport.click(text);
    }

    /**
     * Depth-first search that returns the first TextView whose text equals the label, or null.
     */
    static View withText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View hit = withText(((ViewGroup) v).getChildAt(i), text);
                if (hit != null) return hit;
            }
        }
        return null;
    }
}
