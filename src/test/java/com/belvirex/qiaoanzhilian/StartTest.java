package com.belvirex.qiaoanzhilian;

import static com.belvirex.qiaoanzhilian.AppTestSupport.nextStarted;
import static com.belvirex.qiaoanzhilian.AppTestSupport.targetOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.common.AccountManager;
import com.belvirex.biz_am.launcher.SplashActivity;
import com.belvirex.common.util.SharedPreferencesUtil;
import com.belvirex.qiaoanzhilian.ali.view.main_page.NewMainDeviceListActivity;
import com.belvirex.qiaoanzhilian.ui.activity.personal.LoginActivity;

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

/** Launch, first-run guide, privacy consent. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class StartTest {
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
        // The account is also kept in memory for the process; the next launch starts signed out.
        AccountManager.saveUserIdAndToken("", "", "", "");
    }

    @Test
    public void firstRunShowsTheGuideThenLogin() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(View.VISIBLE, splash.findViewById(R.id.vp_guide).getVisibility());

        AppTestSupport.click(splash.findViewById(R.id.iv_start));

        assertEquals(LoginActivity.class.getName(), targetOf(nextStarted(splash)));
        assertFalse((Boolean) SharedPreferencesUtil.getInstance().getParam(splash, "belvirex", "firstOpen", true));
    }

    @Test
    public void launchWithAStoredTokenOpensTheMainPage() throws Exception {
        SharedPreferencesUtil.getInstance().setData(RuntimeEnvironment.getApplication(), "belvirex", "firstOpen", false);
        AppTestSupport.signIn(server);

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        assertEquals(NewMainDeviceListActivity.class.getName(), targetOf(nextStarted(splash)));
    }

    @Test
    public void launchWithoutATokenOpensLogin() {
        SharedPreferencesUtil.getInstance().setData(RuntimeEnvironment.getApplication(), "belvirex", "firstOpen", false);

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        assertEquals(LoginActivity.class.getName(), targetOf(nextStarted(splash)));
    }

    @Test
    public void withoutConsentTheMainPageSendsToLoginAndCloses() throws Exception {
        AppTestSupport.signIn(server);

        NewMainDeviceListActivity main = Robolectric.buildActivity(NewMainDeviceListActivity.class).create().get();

        assertEquals(LoginActivity.class.getName(), targetOf(nextStarted(main)));
        assertTrue(main.isFinishing());
        // Nothing left posted (the delayed update check) runs against the parts it never built.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
    }

    @Test
    public void agreeingToThePrivacyPolicyIsStoredAndStartsTheSdks() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();

        AppTestSupport.click(login.findViewById(R.id.lin_select));

        assertTrue(SharedPrefsManager.getBoolean("is_read_agree_protocal", false));
        assertTrue(ComponentManager.isInit);
    }
}
