/*
 * Drives WeChat login, binding a WeChat account to an existing account, and unbinding, through the
 * app's real screens under Robolectric. Each test runs against a fresh StandInServer. Screens are
 * built with open, views are tapped with click, and each test follows the next started Intent from
 * screen to screen. weChatAnswers packs a SendAuth.Resp into a Bundle and sends it through
 * MMessageActV2, so WXEntryActivity receives it as a delivered Intent. The server and the
 * AccountManager session are shared process state, so stopServer clears the saved account after
 * every test. The call helper posts to the server directly to set up or check state the screens
 * cannot show.
 */
package com.belvirex.qiaoanzhilian.ui.activity.personal;

import static com.belvirex.qiaoanzhilian.AppTestSupport.click;
import static com.belvirex.qiaoanzhilian.AppTestSupport.lastToast;
import static com.belvirex.qiaoanzhilian.AppTestSupport.nextStarted;
import static com.belvirex.qiaoanzhilian.AppTestSupport.targetOf;
import static com.belvirex.qiaoanzhilian.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.belvirex.common.AccountManager;
import com.belvirex.qalink.wxapi.WXEntryActivity;
import com.belvirex.qiaoanzhilian.AppTestSupport;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.main_page.NewMainDeviceListActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import standin.server.StandInServer;

/**
 * WeChat login, binding WeChat to an old account, unbinding. The WeChat app is not on this phone:
 * asking it shows so, and its answer to an authorisation is sent here as WeChat sends it, through the SDK's
 * own message channel to WXEntryActivity.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class WeChatTest {
    /**
     * Replaced for every test in startServer; call builds its URLs from this server's baseUrl.
     */
    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = AppTestSupport.startServer();
    }

    @After
    public void stopServer() {
        // Clears the saved user id and token before the server stops, so the next test starts
        // signed out however this one ended.
        AccountManager.saveUserIdAndToken("", "", "", "");
        server.stop();
    }

    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // setup() runs the whole start-up lifecycle through resume and makes the activity visible,
        // so its views are laid out and its onResume work has run; with a null intent Robolectric
        // builds a default one for the class.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static LoginActivity agreedLogin() {
        LoginActivity login = open(LoginActivity.class, null);
        // Every login in these tests begins with this tap on lin_select; the WeChat paths below
        // run only after it.
        click(login.findViewById(R.id.lin_select));
        return login;
    }

    /** WeChat's answer to an authorisation that the user allowed, as WeChat delivers it; the opened entry screen. */
    private static WXEntryActivity weChatAnswers(String authCode) {
        Application app = RuntimeEnvironment.getApplication();
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = authCode;
        // The state goes into the bundle with the code, so WXEntryActivity receives both together.
        resp.state = "wx_login";
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = WXEntryActivity.class.getName();
        args.content = "weixin://sendresp?appid=YOUR_WX_APP_ID";
        args.bundle = bundle;
        // A false result means no Intent was started; asserting here keeps the failure at its
        // cause instead of at the null Intent read below.
        assertTrue(MMessageActV2.send(app, args));
        // Under the paused looper nothing launches the target. The started Intent is only recorded
        // by the shadow application, so it is taken from there and the activity is built from it
        // by hand.
        Intent answer = shadowOf(app).getNextStartedActivity();
        assertEquals(WXEntryActivity.class.getName(), targetOf(answer));
        return open(WXEntryActivity.class, answer);
    }

    private String call(String path, String token, String extra) throws IOException {
        // The token is placed in a header object and extra is spliced in unescaped after it, so
        // extra must begin with a comma. For example, extra ",\"wx_auth_code\":\"X\"" with token T
        // gives {"header":{"token":"T"},"wx_auth_code":"X"}, and an empty extra leaves only the
        // header.
        String body = "{\"header\":{\"token\":\"" + token + "\"}" + extra + "}";
        // try-with-resources closes the Response after body().string() has read the whole body.
        try (Response r = new OkHttpClient().newCall(new Request.Builder().url(server.baseUrl() + path)
                .post(RequestBody.create(MediaType.parse("application/json"), body)).build()).execute()) {
            return r.body().string();
        }
    }

    @Test
    public void withoutTheWeChatAppTheLoginAsksToInstallIt() {
        LoginActivity login = agreedLogin();

        click(login.findViewById(R.id.iv_wechat_login));

        assertEquals(login.getString(R.string.ensure_install_wechat), lastToast());
        // A null here shows the tap started no screen at all, the WeChat app included.
        assertEquals(null, shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void anUnboundWeChatIsBoundToTheOldAccountAndThenLogsInByItself() {
        agreedLogin();
        WXEntryActivity entry = weChatAnswers("wx-alice");
        // The choice dialog appears only after WXEntryActivity's asynchronous request, so the test
        // waits until it both exists and is showing.
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        Dialog choice = ShadowDialog.getLatestDialog();
        // tv_ok is the choice that leads to binding an existing account, as the target checked
        // below shows.
        click(choice.findViewById(R.id.tv_ok));
        Intent bind = nextStarted(entry);
        assertEquals(WxBindOldAccountAcitvity.class.getName(), targetOf(bind));

        WxBindOldAccountAcitvity old = open(WxBindOldAccountAcitvity.class, bind);
        ((EditText) old.findViewById(R.id.et_clear_register_edittext)).setText(AppTestSupport.PHONE);
        ((EditText) old.findViewById(R.id.et_show_register_edittext)).setText(AppTestSupport.PASSWORD);
        // With the phone number and password filled in, this tap binds the WeChat code to that
        // account and logs in.
        click(old.findViewById(R.id.tv_register_next_button));
        assertEquals(NewMainDeviceListActivity.class.getName(), targetOf(nextStarted(old)));

        // Signs out so the second answer has no session to reuse; the account must now be found
        // from the WeChat code alone.
        AccountManager.saveUserIdAndToken("", "", "", "");
        WXEntryActivity again = weChatAnswers("wx-alice");
        assertEquals(NewMainDeviceListActivity.class.getName(), targetOf(nextStarted(again)));
        // The user id restored by the WeChat code alone is the one the old account's login
        // produced.
        assertEquals("u1001", AccountManager.getUserId());
    }

    @Test
    public void aWeChatLoginAfterAnotherAccountLoggedOutShowsItsOwnAccount() throws Exception {
        // A different account is signed in first, so any of its data left behind after logout
        // would show on the account page below.
        AppTestSupport.signIn(server);
        PersonalInformationActivity first = open(PersonalInformationActivity.class, null);
        click(first.findViewById(R.id.tv_log_out));
        assertEquals(LoginActivity.class.getName(), targetOf(nextStarted(first)));
        agreedLogin();

        WXEntryActivity entry = weChatAnswers("wx-bob");
        // This auth code leads straight to the device list, with no bind choice in between.
        assertEquals(NewMainDeviceListActivity.class.getName(), targetOf(nextStarted(entry)));

        PersonalInformationActivity info = open(PersonalInformationActivity.class, null);
        // The masked number must belong to the WeChat login's account, not to the account that
        // logged out.
        assertEquals("138****0002", ((TextView) info.findViewById(R.id.tv_account)).getText().toString());
    }

    @Test
    public void theBoundWeChatIsUnboundFromTheAccountPage() throws Exception {
        AppTestSupport.signIn(server);
        // Binds the code on the server before the page opens, so the page reads an already bound
        // state.
        call("/v3/am/wx_authcode_bind", AccountManager.getToken(), ",\"wx_auth_code\":\"wx-alice\"");
        ThirdLoginAccountBindInfoActivity page = open(ThirdLoginAccountBindInfoActivity.class, null);
        // The selected state of iv_wechat_bind is the page's sign of a bound WeChat, and it is set
        // only after the page's own request returns.
        assertTrue(waitFor(() -> page.findViewById(R.id.iv_wechat_bind).isSelected()));

        click(page.findViewById(R.id.iv_wechat_bind));
        // Confirms the dialog the tap opened.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok));

        assertTrue(waitFor(() -> !page.findViewById(R.id.iv_wechat_bind).isSelected()));
        // Asks the server on its own, so the test proves the unbind reached the server and did not
        // just change the icon.
        assertTrue(call("/v5/am/queryUserInfo", AccountManager.getToken(), "").contains("\"wxBind\":false"));
    }
}
