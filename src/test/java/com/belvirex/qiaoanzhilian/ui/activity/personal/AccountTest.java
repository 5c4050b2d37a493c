/*
 * Drives the account screens under Robolectric against one StandInServer started for the whole
 * class. The tests cover a first login on a new phone confirmed by SMS code, a rejected code,
 * registration, registering an existing account, and a password reset. Each test opens an activity
 * with open, types into its EditTexts and clicks. It then builds the next screen from the Intent
 * the current one started, found with nextStarted and checked with targetOf. Codes come back from
 * the server through codeSentTo, which waits until one is recorded. The server outlives each test,
 * so signOut clears the stored account after every case, and a test must not mistake an earlier
 * test's code for its own.
 */
package com.belvirex.qiaoanzhilian.ui.activity.personal;

import static com.belvirex.qiaoanzhilian.AppTestSupport.click;
import static com.belvirex.qiaoanzhilian.AppTestSupport.lastToast;
import static com.belvirex.qiaoanzhilian.AppTestSupport.nextStarted;
import static com.belvirex.qiaoanzhilian.AppTestSupport.targetOf;
import static com.belvirex.qiaoanzhilian.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;

import com.belvirex.common.AccountManager;
import com.belvirex.qiaoanzhilian.AppTestSupport;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.main_page.NewMainDeviceListActivity;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import standin.server.StandInServer;

/** New-phone SMS confirmation, register, forgotten password. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class AccountTest {
    /**
     * Logging in with this account leads to the new-device confirmation screen rather than
     * straight to the main page, as the first test asserts.
     */
    private static final String NEW_PHONE_USER = "13800000002";
    private static final String NEW_PHONE_PASSWORD = "Passw0rd2";

    /**
     * Started once in startServer and shared by every test, so the codes it records carry over
     * from one test to the next.
     */
    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = AppTestSupport.startServer();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /**
     * Blanks the stored user id and token so the next test starts signed out;
     * aWrongSmsCodeKeepsTheUserOnTheCodeScreen checks that the token stays empty, which depends on
     * this reset.
     */
    @After
    public void signOut() {
        AccountManager.saveUserIdAndToken("", "", "", "");
    }

    /**
     * setup() takes the activity through create, start and resume, so its views exist and its
     * startup requests are queued before the test types; intent may be null for a screen that
     * needs no extras.
     */
    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /**
     * Builds the login screen from intent, which carries prefilled values when coming back from
     * another screen, then fills account and password and presses login. The login screen is
     * returned so the caller can inspect the activity it starts.
     */
    private static LoginActivity logIn(Intent intent, String user, String password) {
        LoginActivity login = open(LoginActivity.class, intent);
        click(login.findViewById(R.id.lin_select));
        type(login, R.id.et_clear_edittext, user);
        type(login, R.id.et_show_edittext, password);
        click(login.findViewById(R.id.tv_login));
        return login;
    }

    /**
     * Polls through waitFor until the server holds a code for account, failing the test if none
     * arrives, then returns it; because it reads the latest code, a code left from an earlier test
     * also satisfies it.
     */
    private static String codeSentTo(String account) {
        assertTrue(waitFor(() -> server.lastCode(account) != null));
        return server.lastCode(account);
    }

    @Test
    public void aFirstLoginOnThisPhoneIsConfirmedWithTheSmsCode() {
        LoginActivity login = logIn(null, NEW_PHONE_USER, NEW_PHONE_PASSWORD);
        // Login does not go to the main page here; it must start the confirmation screen.
        Intent confirm = nextStarted(login);
        assertEquals(NewDeviceLoginActivity.class.getName(), targetOf(confirm));

        // The confirmation screen is built from the very intent login started, so it gets whatever
        // extras login put in it.
        NewDeviceLoginActivity screen = open(NewDeviceLoginActivity.class, confirm);
        type(screen, R.id.et_get_code, codeSentTo(NEW_PHONE_USER));
        click(screen.findViewById(R.id.tv_login));

        assertEquals(NewMainDeviceListActivity.class.getName(), targetOf(nextStarted(screen)));
    }

    @Test
    public void aWrongSmsCodeKeepsTheUserOnTheCodeScreen() {
        // Builds the intent by hand with the username and password extras, skipping the login step
        // entirely.
        Intent confirm = new Intent(RuntimeEnvironment.getApplication(), NewDeviceLoginActivity.class)
                .putExtra("username", NEW_PHONE_USER).putExtra("password", NEW_PHONE_PASSWORD);
        NewDeviceLoginActivity screen = open(NewDeviceLoginActivity.class, confirm);
        // The screen asks for a code as it opens; its answer (and toast) must be in before the
        // login is tried, or it may land after the refusal and hide its toast (and
        // codeSentTo could still read an earlier test's code).
        assertTrue(waitFor(() -> screen.getString(R.string.get_verification_code_success).equals(lastToast())));
        String code = codeSentTo(NEW_PHONE_USER);
        // Chooses a code that is certain to differ from the real one: "000000", unless the server
        // sent exactly that, in which case "111111".
        type(screen, R.id.et_get_code, code.equals("000000") ? "111111" : "000000");
        click(screen.findViewById(R.id.tv_login));

        assertTrue(waitFor(() -> screen.getString(R.string.http_result_verification_code_error).equals(lastToast())));
        // A refused code starts no activity, and the check on the next line shows that no token
        // was stored.
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertEquals("", AccountManager.getToken());
    }

    @Test
    public void registeringReturnsToLoginFilledIn() {
        // An address with no account yet, so registration goes on to the code screen.
        String email = "carol@example.com";
        RegisterActivity register = open(RegisterActivity.class, null);
        type(register, R.id.et_clear_register_edittext, email);
        type(register, R.id.et_show_register_edittext, "Secret123");
        // agree_layout is clicked before next, in the same order in both registration tests.
        click(register.findViewById(R.id.agree_layout));
        click(register.findViewById(R.id.tv_register_next_button));
        Intent codeScreen = nextStarted(register);
        assertEquals(IdentifyCodeActivity.class.getName(), targetOf(codeScreen));

        IdentifyCodeActivity identify = open(IdentifyCodeActivity.class, codeScreen);
        ((EditText) ((ViewGroup) identify.findViewById(R.id.vf_code_view)).getChildAt(0)).setText(codeSentTo(email));
        click(identify.findViewById(R.id.tv_register_button));
        Intent back = nextStarted(identify);

        // Registration ends back at login, and that screen opens with the new address and password
        // already filled in from the intent.
        assertEquals(LoginActivity.class.getName(), targetOf(back));
        LoginActivity login = open(LoginActivity.class, back);
        assertEquals(email, ((EditText) login.findViewById(R.id.et_clear_edittext)).getText().toString());
        assertEquals("Secret123", ((EditText) login.findViewById(R.id.et_show_edittext)).getText().toString());
    }

    @Test
    public void anAccountThatExistsCannotBeRegisteredAgain() {
        RegisterActivity register = open(RegisterActivity.class, null);
        // AppTestSupport.PHONE already has an account on the server, so next is refused.
        type(register, R.id.et_clear_register_edittext, AppTestSupport.PHONE);
        type(register, R.id.et_show_register_edittext, "Secret123");
        click(register.findViewById(R.id.agree_layout));
        click(register.findViewById(R.id.tv_register_next_button));

        // Waits for any toast, then compares it exactly, so a wrong toast fails with a mismatch
        // rather than a timeout.
        assertTrue(waitFor(() -> lastToast() != null));
        assertEquals(register.getString(R.string.account_already_registered), lastToast());
        // No code was sent to the existing account, so the refusal came before any code was
        // requested.
        assertNull(server.lastCode(AppTestSupport.PHONE));
    }

    @Test
    public void aForgottenPasswordIsResetWithAnEmailedCode() {
        String email = "alice@example.com";
        // Granted on the shadow application before the screen opens, so a READ_SMS check in this
        // flow succeeds without a prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_SMS);
        ForgetPasswordActivity forget = open(ForgetPasswordActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ForgetPasswordActivity.class).putExtra("username", email));
        // No code exists until get_code is clicked; codeSentTo then waits for the one sent to the
        // address.
        click(forget.findViewById(R.id.tv_retrieve_get_code));
        type(forget, R.id.et_get_code, codeSentTo(email));
        // Waiting for the success toast before pressing next ensures the code request has
        // finished.
        assertTrue(waitFor(() -> forget.getString(R.string.toast_success_get_code).equals(lastToast())));
        click(forget.findViewById(R.id.tv_retrieve_next_button));
        Intent setPassword = nextStarted(forget);
        assertEquals(SetPasswordActivity.class.getName(), targetOf(setPassword));

        SetPasswordActivity set = open(SetPasswordActivity.class, setPassword);
        type(set, R.id.et_new_password, "NewSecret9");
        type(set, R.id.et_confirm_password, "NewSecret9");
        click(set.findViewById(R.id.tv_set_password_button));
        Intent back = nextStarted(set);
        assertEquals(LoginActivity.class.getName(), targetOf(back));

        // Logging in with the new password from the intent the reset screen started proves that
        // the server stored it.
        LoginActivity login = logIn(back, email, "NewSecret9");
        assertEquals(NewMainDeviceListActivity.class.getName(), targetOf(nextStarted(login)));
    }
}
