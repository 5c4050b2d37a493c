package com.belvirex.qiaoanzhilian.ali.view.main_page;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.aliyun.iot.aep.sdk.login.LoginBusiness;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.biz_am.ali.AliAccountHelper;
import com.belvirex.common.AccountManager;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.lib_common_ui.view.SuperSwipeRefreshLayout;
import com.belvirex.qiaoanzhilian.AppTestSupport;
import com.belvirex.qiaoanzhilian.ComponentManager;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.main_page.fragment.HomeFragment;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.io.UncheckedIOException;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import standin.server.StandInServer;

/** Signed in with consent given, the main page opened as the launcher opens it, its home list loaded. */
public abstract class MainPageTestBase {
    protected static StandInServer server;

    /** A fresh server (its seed) for each test, as the tests change its state. */
    @Before
    public void startServerAndSignIn() throws Exception {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        server = AppTestSupport.startServer();
        SharedPrefsManager.putBoolean("is_read_agree_protocal", true);
        if (!ComponentManager.isInit) {
            ComponentManager.agreePrivacyPolicyInit();
        }
        AppTestSupport.signIn(server);
        // Signed in at Aliyun too with the login's auth code, as the login screen does (the
        // session of an earlier test belongs to a server that is gone).
        AliAccountHelper.logout();
        AliAccountHelper.authCodeLogin(AccountManager.getLoginSuccesCode(), null);
        assertTrue(AppTestSupport.waitFor(LoginBusiness::isLogin));
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** The main page opened with the given extras (the Intent the app's callers build), its device list loaded. */
    protected static NewMainDeviceListActivity openMainPage(Bundle extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewMainDeviceListActivity.class);
        if (extras != null) {
            intent.putExtras(extras);
        }
        ActivityController<NewMainDeviceListActivity> controller = Robolectric.buildActivity(NewMainDeviceListActivity.class, intent);
        NewMainDeviceListActivity main = controller.setup().get();
        assertTrue("device list loaded", AppTestSupport.waitFor(() -> cardNamed(main, "Lock") != null
                && !((SuperSwipeRefreshLayout) home(main).getView().findViewById(R.id.swip_refresh_device_list)).isRefreshing()));
        return main;
    }

    protected static NewMainDeviceListActivity openMainPage() {
        return openMainPage(null);
    }

    protected static HomeFragment home(NewMainDeviceListActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragment) {
                return (HomeFragment) f;
            }
        }
        return null;
    }

    /** The device card showing this name in the home list, or null. */
    protected static View cardNamed(NewMainDeviceListActivity main, String name) {
        HomeFragment home = home(main);
        if (home == null || home.getView() == null) {
            return null;
        }
        RecyclerView list = home.getView().findViewById(R.id.recycler_view_device_list);
        for (int i = 0; i < list.getChildCount(); i++) {
            View card = list.getChildAt(i);
            TextView title = card.findViewById(R.id.tv_camera_name);
            if (title != null && name.equals(title.getText().toString())) {
                return card;
            }
        }
        // Cards below the screen: bring each position in and look again.
        for (int pos = 0; list.getAdapter() != null && pos < list.getAdapter().getItemCount(); pos++) {
            list.scrollToPosition(pos);
            layOut(list);
            for (int i = 0; i < list.getChildCount(); i++) {
                View card = list.getChildAt(i);
                TextView title = card.findViewById(R.id.tv_camera_name);
                if (title != null && name.equals(title.getText().toString())) {
                    return card;
                }
            }
        }
        return null;
    }

    /** Lays the list out on a phone-sized area so that its cards are bound (the test window is small). */
    protected static void layOut(View list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
    }

    /** The header row of the home list (device count, add-device and tutorial tiles, banner). */
    protected static View cardHeader(NewMainDeviceListActivity main) {
        RecyclerView list = home(main).getView().findViewById(R.id.recycler_view_device_list);
        list.scrollToPosition(0);
        layOut(list);
        return list.getChildAt(0);
    }

    protected static View cardView(NewMainDeviceListActivity main, String name, int id) {
        View card = cardNamed(main, name);
        assertNotNull("card " + name, card);
        return card.findViewById(id);
    }

    protected static ViewGroup root(android.app.Activity activity) {
        return (ViewGroup) activity.getWindow().getDecorView();
    }

    /** Asks the server directly as the signed-in account (what the app would read); fields is the JSON body without the header. */
    protected static String ask(String path, String fields) {
        String body = "{\"header\":{\"token\":\"" + AccountManager.getToken() + "\"}" + (fields.isEmpty() ? "" : "," + fields) + "}";
        try (Response r = new OkHttpClient().newCall(new Request.Builder().url(server.baseUrl() + path)
                .post(RequestBody.create(MediaType.parse("application/json"), body)).build()).execute()) {
            return r.body().string();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    protected static int deviceCount() {
        return MainPageHelper.getDeviceListData().size();
    }
}
