/*
 * Runs LenovoLoginActivity under Robolectric against a shared StandInServer, with the phone's
 * Lenovo ID account set or left empty through LenovoIDApi. tapLogin ticks the terms and taps
 * login, and each test then checks where the app went and what AccountManager holds. After each
 * test the account is cleared and the stored user id and token are blanked, so the next test
 * starts signed out.
 */
package com.belvirex.qiaoanzhilian.ui.activity;

import static com.belvirex.qiaoanzhilian.AppTestSupport.click;
import static com.belvirex.qiaoanzhilian.AppTestSupport.lastToast;
import static com.belvirex.qiaoanzhilian.AppTestSupport.nextStarted;
import static com.belvirex.qiaoanzhilian.AppTestSupport.targetOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import com.belvirex.common.AccountManager;
import com.belvirex.qiaoanzhilian.AppTestSupport;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.main_page.NewMainDeviceListActivity;
import com.lenovo.lsf.lenovoid.LenovoIDApi;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import standin.server.StandInServer;

/** Lenovo-build login with the Lenovo ID signed in on the phone. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class LenovoLoginTest {
    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = AppTestSupport.startServer();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @After
    public void signOut() {
        LenovoIDApi.setSignedInAccount(null);
        AccountManager.saveUserIdAndToken("", "", "", "");
    }

    /**
     * Builds a fresh login screen each time and makes the same two taps in order: the terms first,
     * then the login button.
     */
    private static LenovoLoginActivity tapLogin() {
        LenovoLoginActivity login = Robolectric.buildActivity(LenovoLoginActivity.class).setup().get();
        click(login.findViewById(R.id.tx_agree));
        click(login.findViewById(R.id.bt_login));
        return login;
    }

    @Test
    public void theLenovoIdOfThePhoneOpensItsAccount() {
        LenovoIDApi.setSignedInAccount("lenovo-alice");

        LenovoLoginActivity login = tapLogin();

        assertEquals(NewMainDeviceListActivity.class.getName(), targetOf(nextStarted(login)));
        // A signed-in ID leads to the device list and leaves the account's user id, u1001, stored.
        assertEquals("u1001", AccountManager.getUserId());
    }

    @Test
    public void withoutALenovoIdNothingIsSignedIn() {
        LenovoLoginActivity login = tapLogin();

        // Without an ID the app shows lenovo_id_unavailable, starts nothing, and the token stays
        // empty.
        assertEquals(login.getString(R.string.lenovo_id_unavailable), lastToast());
        assertNull(shadowOf(login).getNextStartedActivity());
        assertEquals("", AccountManager.getToken());
    }
}
