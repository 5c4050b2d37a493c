package com.belvirex.qiaoanzhilian;

import static com.belvirex.qiaoanzhilian.AppTestSupport.nextStarted;
import static com.belvirex.qiaoanzhilian.AppTestSupport.targetOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.belvirex.qiaoanzhilian.ali.view.main_page.NewMainDeviceListActivity;
import com.belvirex.qiaoanzhilian.ui.activity.personal.LoginActivity;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import standin.server.StandInServer;

/** Log in with phone and password against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class LoginTest {
    private static StandInServer server;
    private LoginActivity login;

    @BeforeClass
    public static void startServer() throws Exception {
        server = AppTestSupport.startServer();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void openLogin() {
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        AppTestSupport.click(login.findViewById(R.id.lin_select));
    }

    private void logIn(String user, String password) {
        ((EditText) login.findViewById(R.id.et_clear_edittext)).setText(user);
        ((EditText) login.findViewById(R.id.et_show_edittext)).setText(password);
        AppTestSupport.click(login.findViewById(R.id.tv_login));
    }

    @Test
    public void theRightPasswordOpensTheMainPage() {
        logIn(AppTestSupport.PHONE, AppTestSupport.PASSWORD);

        assertEquals(NewMainDeviceListActivity.class.getName(), targetOf(nextStarted(login)));
    }

    @Test
    public void aWrongPasswordShowsTheServersMessage() {
        logIn(AppTestSupport.PHONE, "wrong-password");

        assertTrue(AppTestSupport.waitFor(() -> AppTestSupport.lastToast() != null));
        assertEquals(login.getString(R.string.http_result_account_or_password_error), AppTestSupport.lastToast());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void anEmptyPasswordIsReportedWithoutAsking() {
        logIn(AppTestSupport.PHONE, "");

        assertEquals(login.getString(R.string.password_error), AppTestSupport.lastToast());
    }
}
