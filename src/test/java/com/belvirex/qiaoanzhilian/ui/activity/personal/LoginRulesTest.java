/*
 * Checks two ways a login on LoginActivity fails: a blank account refused before any request, and
 * a server that cannot be reached. Each test sets up its own server or address. stopServer undoes
 * both afterwards: it stops the server if one was started and clears the server property, so later
 * tests use the default address.
 */
package com.belvirex.qiaoanzhilian.ui.activity.personal;

import static com.belvirex.qiaoanzhilian.AppTestSupport.click;
import static com.belvirex.qiaoanzhilian.AppTestSupport.lastToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.belvirex.common.http.RetrofitWrapper;
import com.belvirex.qiaoanzhilian.AppTestSupport;
import com.belvirex.qiaoanzhilian.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import java.net.ServerSocket;

import standin.server.StandInServer;

/** The login presenter's rules on what the user typed, and a login that cannot reach the server. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class LoginRulesTest {
    /**
     * Stays null unless a test starts a server, which is why stopServer checks it.
     */
    private StandInServer server;

    @After
    public void stopServer() {
        if (server != null) {
            server.stop();
        }
        // Cleared after every case because aServerThatCannotBeReachedMeansTheLoginFailed points
        // RetrofitWrapper at a closed port through this property.
        System.clearProperty(RetrofitWrapper.SERVER_PROPERTY);
    }

    private static LoginActivity logIn(String user, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login.findViewById(R.id.lin_select));
        ((EditText) login.findViewById(R.id.et_clear_edittext)).setText(user);
        ((EditText) login.findViewById(R.id.et_show_edittext)).setText(password);
        click(login.findViewById(R.id.tv_login));
        return login;
    }

    @Test
    public void aBlankAccountIsReportedWithoutAskingTheServer() throws Exception {
        server = AppTestSupport.startServer();

        // An account of spaces only: the field isn't empty, yet the account is still refused.
        LoginActivity login = logIn("   ", AppTestSupport.PASSWORD);

        // Read at once without waitFor, so the refusal and its toast must happen within the click
        // itself.
        assertEquals(login.getString(R.string.user_name_error), lastToast());
        // An empty login_records collection shows that no request reached the server.
        assertTrue(server.collection("login_records").isEmpty());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void aServerThatCannotBeReachedMeansTheLoginFailed() throws Exception {
        int closedPort;
        // Binding port 0 gets a free port from the system; closing the socket leaves nothing
        // listening there, so a connection to it is refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        System.setProperty(RetrofitWrapper.SERVER_PROPERTY, "http://127.0.0.1:" + closedPort);

        LoginActivity login = logIn(AppTestSupport.PHONE, AppTestSupport.PASSWORD);

        // The connection failure must surface as the login_fail toast, with no screen started.
        assertTrue(AppTestSupport.waitFor(() -> login.getString(R.string.login_fail).equals(lastToast())));
        assertNull(shadowOf(login).getNextStartedActivity());
    }
}
