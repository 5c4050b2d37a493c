/*
 * Covers what starts from the personal information screen: changing the password, deleting the
 * account after a captcha and a code, logging out, and the main page meeting an expired token.
 * signIn gives each test its own freshly seeded server and signed-in account. stopServer clears
 * the stored account and stops that server. Screens are reached by clicking a row and following
 * the started Intent through fromPersonalInformation. errorCodeFor asks the server directly how it
 * judges a token, and solveCaptcha plays the part of the captcha web page.
 */
package com.belvirex.qiaoanzhilian.ui.activity.personal;

import static com.belvirex.qiaoanzhilian.AppTestSupport.click;
import static com.belvirex.qiaoanzhilian.AppTestSupport.lastToast;
import static com.belvirex.qiaoanzhilian.AppTestSupport.nextStarted;
import static com.belvirex.qiaoanzhilian.AppTestSupport.targetOf;
import static com.belvirex.qiaoanzhilian.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.EditText;

import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.common.AccountManager;
import com.belvirex.lib_common_ui.view.VerificationCodeView;
import com.belvirex.qiaoanzhilian.AppTestSupport;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.main_page.NewMainDeviceListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowWebView;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import standin.server.StandInServer;

/** From personal information: change password, delete the account, log out and token expiry. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class PersonalInformationTest {
    /**
     * Replaced before every test by signIn and stopped after it by stopServer.
     */
    private StandInServer server;

    /** Each case changes the account, so each gets the seed afresh. */
    @Before
    public void signIn() throws Exception {
        server = AppTestSupport.startServer();
        AppTestSupport.signIn(server);
    }

    @After
    public void stopServer() {
        AccountManager.saveUserIdAndToken("", "", "", "");
        server.stop();
    }

    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Opens the screen the given row of personal information leads to. */
    private static <T extends Activity> T fromPersonalInformation(int row, Class<T> screen) {
        PersonalInformationActivity info = open(PersonalInformationActivity.class, null);
        click(info.findViewById(row));
        Intent next = nextStarted(info);
        // Fails if the row leads anywhere other than screen, then opens screen from that intent so
        // it receives its extras.
        assertEquals(screen.getName(), targetOf(next));
        return open(screen, next);
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** The answer of the server to a call with this token, as error_code. */
    private String errorCodeFor(String token) throws IOException {
        // The body carries only the token, in its header.
        String body = "{\"header\":{\"token\":\"" + token + "\"}}";
        // A plain OkHttp client posts straight to queryUserInfo, outside the app's own client, so
        // the answer depends only on how the server judges the token.
        try (Response r = new OkHttpClient().newCall(new Request.Builder().url(server.baseUrl() + "/v5/am/queryUserInfo")
                .post(RequestBody.create(MediaType.parse("application/json"), body)).build()).execute()) {
            // Replaces the whole body with the captured error_code value. If the body has no
            // error_code, the pattern doesn't match and the whole body comes back, which then
            // fails the caller's comparison.
            return r.body().string().replaceAll(".*\"error_code\":\"([^\"]*)\".*", "$1");
        }
    }

    /** The person solves the captcha page the code view shows; the page answers through its JS bridge. */
    private static void solveCaptcha(VerificationCodeView captcha) {
        WebView web = captcha.findViewById(com.belvirex.lib_common_ui.R.id.verified_code_web);
        ShadowWebView page = shadowOf(web);
        String url = page.getLastLoadedUrl();
        // Fails, showing the url, unless the view loaded the captcha page.
        assertTrue(url, url.endsWith("/verify_code/index.html"));
        // Calls the view's client in the order a real load would, start then finish, because the
        // shadow WebView loads nothing by itself.
        page.getWebViewClient().onPageStarted(web, url, null);
        page.getWebViewClient().onPageFinished(web, url);
        ((VerificationCodeView.VerificationCodeJsInterface) page.getJavascriptInterface("webkit")).verifyResult(
                "{\"status\":0,\"code\":0,\"desc\":\"\",\"data\":{\"lotNumber\":\"l1\",\"captchaOutput\":\"c1\","
                        + "\"passToken\":\"p1\",\"genTime\":\"1700000000\"}}");
        // Runs the tasks the result posted to the main looper, so the code screen has been started
        // before the test looks for it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void changingThePasswordSignsOutAndTheNewOneLogsIn() {
        ChangePasswordActivity change = fromPersonalInformation(R.id.rl_change_password, ChangePasswordActivity.class);
        type(change, R.id.et_old_password, AppTestSupport.PASSWORD);
        type(change, R.id.et_new_password, "Changed77");
        type(change, R.id.et_confirm_password, "Changed77");
        click(change.findViewById(R.id.tv_change_password_button));

        assertEquals(LoginActivity.class.getName(), targetOf(nextStarted(change)));
        // A successful change also clears the stored token, so the user must log in again.
        assertEquals("", AccountManager.getToken());
        // Logging in with the new password reaches the main page, proving the server stored it.
        LoginActivity login = open(LoginActivity.class, null);
        click(login.findViewById(R.id.lin_select));
        type(login, R.id.et_clear_edittext, AppTestSupport.PHONE);
        type(login, R.id.et_show_edittext, "Changed77");
        click(login.findViewById(R.id.tv_login));
        assertEquals(NewMainDeviceListActivity.class.getName(), targetOf(nextStarted(login)));
    }

    @Test
    public void aWrongOldPasswordChangesNothing() {
        // Kept to show that the failed change leaves the session untouched.
        String token = AccountManager.getToken();
        // Opened directly, without going through personal information.
        ChangePasswordActivity change = open(ChangePasswordActivity.class, null);
        type(change, R.id.et_old_password, "NotMine99");
        type(change, R.id.et_new_password, "Changed77");
        type(change, R.id.et_confirm_password, "Changed77");
        click(change.findViewById(R.id.tv_change_password_button));

        assertTrue(waitFor(() -> change.getString(R.string.http_result_account_or_password_error).equals(lastToast())));
        assertNull(shadowOf(change).getNextStartedActivity());
        assertEquals(token, AccountManager.getToken());
    }

    @Test
    public void deletingTheAccountWithItsCodeReleasesItsDevices() {
        LogoffAccountActivity logoff = fromPersonalInformation(R.id.rl_logoff_account, LogoffAccountActivity.class);
        // tx_log_out3 shows the captcha in web_view_code, and the code screen starts only after
        // the captcha is solved.
        click(logoff.findViewById(R.id.tx_log_out3));
        solveCaptcha(logoff.findViewById(R.id.web_view_code));
        Intent codeScreen = nextStarted(logoff);
        assertEquals(LogoffAccountIdentifyCodeActivity.class.getName(), targetOf(codeScreen));

        LogoffAccountIdentifyCodeActivity confirm = open(LogoffAccountIdentifyCodeActivity.class, codeScreen);
        // Read directly, without waiting, so the code must already be recorded by the time the
        // code screen opens.
        type(confirm, R.id.et_get_code, server.lastCode(AppTestSupport.PHONE));
        click(confirm.findViewById(R.id.tv_log_off_button));

        assertEquals(LoginActivity.class.getName(), targetOf(nextStarted(confirm)));
        assertEquals("", AccountManager.getToken());
        assertEquals("", AccountManager.getPhone());
        // Once the account is gone, the seeded device has no owner on the server.
        assertNull(StandInServer.device("AAAA111A000001").get("owner"));
    }

    @Test
    public void loggingOutEndsTheSessionOnTheServerToo() throws Exception {
        // The token is kept before logging out so the server can be asked about it afterwards.
        String token = AccountManager.getToken();
        PersonalInformationActivity info = open(PersonalInformationActivity.class, null);
        click(info.findViewById(R.id.tv_log_out));

        assertEquals(LoginActivity.class.getName(), targetOf(nextStarted(info)));
        assertEquals("", AccountManager.getToken());
        // Polls because the server may end the session after the local sign-out. The old token
        // must come to draw E_000_003, and an IOException counts as not yet.
        assertTrue(waitFor(() -> {
            try {
                return "E_000_003".equals(errorCodeFor(token));
            } catch (IOException e) {
                return false;
            }
        }));
    }

    @Test
    public void anExpiredTokenSendsTheMainPageBackToLogin() throws Exception {
        // The seeded token draws error_code "0", so the redirect below comes from the replaced
        // token alone.
        assertEquals("0", errorCodeFor(AccountManager.getToken()));
        // Keeps the phone and user id but stores a token the server never issued.
        AccountManager.saveUserIdAndToken(AppTestSupport.PHONE, AccountManager.getUserId(), "expired-token", "");
        SharedPrefsManager.putBoolean("is_read_agree_protocal", true);

        NewMainDeviceListActivity main = open(NewMainDeviceListActivity.class, null);

        assertEquals(LoginActivity.class.getName(), targetOf(nextStarted(main)));
        // The error_str_430 toast is shown along with the redirect, and the stored token is wiped.
        assertEquals(main.getString(R.string.error_str_430), lastToast());
        assertEquals("", AccountManager.getToken());
        // The main page finishes itself instead of staying on the back stack under login.
        assertTrue("the main page closes behind the login screen", main.isFinishing());
    }
}
