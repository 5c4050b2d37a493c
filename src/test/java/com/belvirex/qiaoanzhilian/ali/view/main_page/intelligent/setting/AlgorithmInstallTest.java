/*
 * Robolectric tests for AlgorithmInstallActivity, a per-device screen with a list of algorithms
 * not yet installed and a list of recommended ones. Each test gets a fresh StandInServer in
 * @Before, signed in and connected over MQTT for CAMERA, and cleaned up in @After. A test opens
 * the screen the way a caller does: AlgorithmInstallActivity.start on a plain host activity, then
 * buildActivity on the intent that the host started. Two helpers scan the fragment manager for the
 * not-installed and installed fragments and return their lists only once those fragments have
 * views.
 */
package com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.setting;

import static com.belvirex.qiaoanzhilian.AppTestSupport.click;
import static com.belvirex.qiaoanzhilian.AppTestSupport.nextStarted;
import static com.belvirex.qiaoanzhilian.AppTestSupport.waitFor;
import static com.belvirex.qiaoanzhilian.ali.view.setting.SettingsTestSupport.settings;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.belvirex.qiaoanzhilian.AppTestSupport;
import com.google.gson.Gson;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.IntelligentDetailsH5Activity;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.setting.bean.AlgorithmRecommendResponse;
import com.belvirex.qiaoanzhilian.ali.view.setting.SettingsTestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import standin.server.StandInServer;

/** A device's bought algorithm installed from its algorithm screen. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class AlgorithmInstallTest {
    /**
     * Device id used both on the server and as the key for the settings the device receives over
     * MQTT.
     */
    private static final String CAMERA = "AAAA111A000001";
    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = AppTestSupport.startServer();
        AppTestSupport.signIn(server);
        // The install test reads what the device received through settings(CAMERA), which needs
        // this MQTT connection.
        SettingsTestSupport.connectMqtt(server, CAMERA);
    }

    /**
     * Runs SettingsTestSupport.cleanUp and then stops this test's server; a new server is started
     * for every test.
     */
    @After
    public void stopServer() {
        SettingsTestSupport.cleanUp();
        server.stop();
    }

    /**
     * Returns null until an AlgorithmNoInstallFragment is attached and has a view, so callers poll
     * it with waitFor instead of reading it once.
     */
    private static RecyclerView notInstalledList(AlgorithmInstallActivity screen) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof AlgorithmNoInstallFragment && f.getView() != null) {
                return f.getView().findViewById(R.id.recycler_view);
            }
        }
        return null;
    }

    /**
     * Same lookup as notInstalledList, but returns recommend_recycler_view from
     * AlgorithmInstalledFragment.
     */
    private static RecyclerView installedTabRecommended(AlgorithmInstallActivity screen) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof AlgorithmInstalledFragment && f.getView() != null) {
                return f.getView().findViewById(R.id.recommend_recycler_view);
            }
        }
        return null;
    }

    @Test
    public void aShownRecommendationStillOpensAfterAReplyWithoutRecommendations() {
        SettingsTestSupport.device(CAMERA);
        Activity settings = Robolectric.buildActivity(Activity.class).setup().get();
        // start only records an intent on the host; nextStarted hands that intent to
        // buildActivity, so the screen is built with the same extras.
        AlgorithmInstallActivity.start(settings, CAMERA, 1001);
        AlgorithmInstallActivity screen = Robolectric.buildActivity(AlgorithmInstallActivity.class, nextStarted(settings)).setup().get();
        // Switches to tab 1, whose fragment holds the recommended list; the wait then needs
        // exactly one recommended row.
        screen.switchToFragment(1);
        assertTrue(waitFor(() -> installedTabRecommended(screen) != null && installedTabRecommended(screen).getAdapter().getItemCount() == 1));

        // A reload whose reply carries no recommendProduct; the shown row stays.
        screen.getRecommendIntelligentSuccess(new Gson().fromJson("{\"error_code\":\"0\"}", AlgorithmRecommendResponse.class));
        RecyclerView list = installedTabRecommended(screen);
        // Measuring and laying the list out in a 1080×1920 area gives
        // findViewHolderForAdapterPosition(0) a bound row to click.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        click(list.findViewHolderForAdapterPosition(0).itemView);

        // The click still opens IntelligentDetailsH5Activity, which shows that the adapter kept
        // its earlier row after the empty reply.
        assertEquals(IntelligentDetailsH5Activity.class.getName(), AppTestSupport.targetOf(nextStarted(screen)));
    }

    @Test
    public void aBoughtAlgorithmIsSentToTheDeviceToInstall() {
        // Marks "ai" as paid for CAMERA before the screen opens; the wait below expects exactly
        // one not-installed row.
        server.setPaid(CAMERA, "ai", true);
        SettingsTestSupport.device(CAMERA); // on the home page's list
        Activity settings = Robolectric.buildActivity(Activity.class).setup().get();
        AlgorithmInstallActivity.start(settings, CAMERA, 1001);
        AlgorithmInstallActivity screen = Robolectric.buildActivity(AlgorithmInstallActivity.class, nextStarted(settings)).setup().get();
        assertTrue(waitFor(() -> notInstalledList(screen) != null && notInstalledList(screen).getAdapter().getItemCount() == 1));
        RecyclerView list = notInstalledList(screen);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Person detection", ((TextView) row.findViewById(R.id.name_tv)).getText().toString());

        // Clicking install_tv sends the install; the fields checked below are read from the
        // settings the device received.
        click(row.findViewById(R.id.install_tv));

        // buz_sn must equal CAMERA followed by "-101". download_url is checked only by its suffix,
        // so the host part of the address does not matter.
        assertTrue(waitFor(() -> (CAMERA + "-101").equals(settings(CAMERA).get("buz_sn"))));
        assertTrue(String.valueOf(settings(CAMERA).get("download_url")).endsWith("/h5/alg/101-2.bin"));
    }
}
