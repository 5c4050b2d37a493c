/*
 * Opens TweCallBuyActivity directly with the device extras. It checks how the paid state of
 * CAMERA's call package on a shared StandInServer sets the status text and what the buy button
 * does. setPaid is applied before the screen opens, so the status fetched during setup reflects
 * it. Only sign-in comes before each test; no MQTT connection is made here.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.twecall;

import static com.belvirex.qiaoanzhilian.AppTestSupport.click;
import static com.belvirex.qiaoanzhilian.AppTestSupport.nextStarted;
import static com.belvirex.qiaoanzhilian.AppTestSupport.targetOf;
import static com.belvirex.qiaoanzhilian.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.belvirex.qiaoanzhilian.AppTestSupport;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.setting.SettingsTestSupport;
import com.belvirex.qiaoanzhilian.ali.view.cloud.CloudToH5Activity;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import standin.server.StandInServer;

/** Buying the video-call package for a device, as the settings hub opens it. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class TweCallBuyTest {
    private static final String CAMERA = "AAAA111A000001";
    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = AppTestSupport.startServer();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void signIn() throws Exception {
        AppTestSupport.signIn(server);
    }

    private TweCallBuyActivity open() {
        // The extras are those the hub passes: red_pkg off, and the device object under
        // DEVICE_INFO.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TweCallBuyActivity.class)
                .putExtra("red_pkg", false).putExtra("DEVICE_INFO", SettingsTestSupport.device(CAMERA));
        return Robolectric.buildActivity(TweCallBuyActivity.class, intent).setup().get();
    }

    @After
    public void cleanUp() {
        SettingsTestSupport.cleanUp();
    }

    @Test
    public void notOpenedBuysOnlyOnceTheTermsAreAgreed() {
        server.setPaid(CAMERA, "call", false);
        TweCallBuyActivity screen = open();
        TextView status = screen.findViewById(R.id.textView3);
        // The status arrives asynchronously, so the test waits for twecall_not_open before
        // tapping.
        assertTrue(waitFor(() -> screen.getString(R.string.twecall_not_open).equals(status.getText().toString())));

        // Before agree_switch_view is ticked, the buy button only shows the twecall_agree toast
        // and starts no activity.
        click(screen.findViewById(R.id.tv_buy_twecall_confirm));
        assertEquals(screen.getString(R.string.twecall_agree), AppTestSupport.lastToast());
        assertNull(shadowOf(screen).getNextStartedActivity());

        click(screen.findViewById(R.id.agree_switch_view));
        click(screen.findViewById(R.id.tv_buy_twecall_confirm));

        // Once the terms are agreed, the tap starts CloudToH5Activity with a page_url ending in
        // /h5/vas/22. If it does not, the URL is printed as the failure message.
        Intent pay = nextStarted(screen);
        assertEquals(CloudToH5Activity.class.getName(), targetOf(pay));
        assertTrue(pay.getStringExtra("page_url"), pay.getStringExtra("page_url").endsWith("/h5/vas/22"));
    }

    @Test
    public void aPaidPackageOffersToRecharge() {
        // For a paid package the status reads twecall_opened, and the button's text becomes
        // continue_recharge.
        server.setPaid(CAMERA, "call", true);
        TweCallBuyActivity screen = open();
        TextView status = screen.findViewById(R.id.textView3);

        assertTrue(waitFor(() -> screen.getString(R.string.twecall_opened).equals(status.getText().toString())));
        assertEquals(screen.getString(R.string.continue_recharge),
                ((TextView) screen.findViewById(R.id.tv_buy_twecall_confirm)).getText().toString());
    }
}
