/*
 * Builds the state the player tests need, in the order they need it. startServer extends the seed
 * file with two NVR-type devices and their lenses. signIn opens both the app's session and the
 * Aliyun session. device replays what the home page does before a tap (list, properties, lenses,
 * detail) and returns the resulting NewDeviceInfo, which intent wraps as the player's launch
 * intent. device clears and refills the shared MainPageHelper list, so its calls must not overlap.
 */
package com.belvirex.qiaoanzhilian.ali.view.play;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.biz_am.ali.AliAccountHelper;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.common.AccountManager;
import com.belvirex.common.util.CommonUtil;
import com.belvirex.qiaoanzhilian.ComponentManager;
import com.belvirex.qiaoanzhilian.AppTestSupport;
import com.belvirex.qiaoanzhilian.ali.view.main_page.DeviceInfoPresenterImpl;
import com.belvirex.qiaoanzhilian.ali.view.main_page.IMainPageViewV3;
import com.belvirex.qiaoanzhilian.ali.view.main_page.NewMainPagePresenter;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.v3.device_list.DeviceInfo;
import com.raldatro.lib_common_data.bean.v3.device_list.GetDeviceListResponse;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Calendar;

import standin.server.StandInServer;

/**
 * What the Aliyun player tests share: the seed plus a two-lens NVR and a three-lens camera on the
 * Aliyun platform, both accounts signed in (the app's server and the Aliyun session the login opens),
 * and the device as the home list holds it when a row is tapped, opened with HomeFragment's extras.
 */
public final class AliPlayers {
    /**
     * Uid of a device already in the seed file; only the other two are added here.
     */
    public static final String SINGLE = "a1pk.garage01";
    public static final String TWO_LENS = "a1pk.nvr02";
    public static final String THREE_LENS = "a1pk.tri03";

    private AliPlayers() {
    }

    public static StandInServer startServer() throws Exception {
        // The path is resolved against the working directory the tests run in.
        JsonObject seed = JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/standin/server/seed.json")),
                StandardCharsets.UTF_8)).getAsJsonObject();
        JsonArray devices = seed.getAsJsonArray("devices");
        addLensDevice(devices, TWO_LENS, "nvr02", "{}");
        addLensDevice(devices, THREE_LENS, "tri03", "{\"software_framework\":\"IRONMAN\",\"false_yuntai_control\":\"Y\"}");
        // Index size-3 is the three-lens parent. Each addLensDevice call appends a parent then its
        // two lenses, so the list ends tri03, tri031, tri032, and size-3 points at tri03.
        devices.get(devices.size() - 3).getAsJsonObject().getAsJsonObject("settings")
                .addProperty("CameraSpeakerPickupVolume", "{\"ai_volume\":60,\"ao_volume\":80}");
        return StandInServer.start(seed.toString());
    }

    /** Start of today's SD recording (local time): 00:01:00 to 00:11:00. */
    public static long todayRecordStart() {
        // The calendar uses the default time zone, so the seconds value depends on the zone the
        // tests run in.
        Calendar day = Calendar.getInstance();
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 1);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        // Seconds since the epoch, the unit the sdRecords entries use.
        return day.getTimeInMillis() / 1000;
    }

    /**
     * An NVR-type Aliyun device in the phone's time zone and its two lenses (sub-devices named ...1 and ...2), each
     * with today's recording.
     */
    private static void addLensDevice(JsonArray devices, String uid, String name, String features) {
        // Two records: one at a fixed earlier time, and one lasting 600 seconds from
        // todayRecordStart, that is 00:01 to 00:11 today.
        String records = "[{\"start\":1714550400,\"end\":1714550700,\"type\":0},{\"start\":" + todayRecordStart()
                + ",\"end\":" + (todayRecordStart() + 600) + ",\"type\":0}]";
        // The parent row has type NVR, which makes device() fetch its lenses. TimeZoneInfo is the
        // phone's own zone, so the device and the test agree on when today starts.
        devices.add(JsonParser.parseString("{\"uid\":\"" + uid + "\",\"type\":\"NVR\",\"platform\":\"ALILV\",\"owner\":\"u1001\","
                + "\"name\":\"" + name + "\",\"online\":true,\"product_key\":\"a1pk\",\"device_name\":\"" + name + "\","
                + "\"cloud\":\"NOT_SUPPORT\",\"features\":" + features + ",\"settings\":{\"StreamVideoQuality\":1,\"ImageFlipState\":0,"
                + "\"TimeZoneInfo\":{\"TimeZone\":\"" + CommonUtil.getPhoneTimeZone() + "\"},"
                + "\"sdTotalMB\":30000,\"StorageTotalCapacity\":30000,\"StorageRemainCapacity\":20000,\"StorageStatus\":1,"
                + "\"sdRecords\":" + records + "}}"));
        // Lenses get the parent uid plus 1 and 2 and point back through parent; for example
        // a1pk.nvr02 yields a1pk.nvr021 and a1pk.nvr022.
        for (int lens = 1; lens <= 2; lens++) {
            devices.add(JsonParser.parseString("{\"uid\":\"" + uid + lens + "\",\"platform\":\"ALILV\",\"owner\":\"u1001\","
                    + "\"parent\":\"" + uid + "\",\"online\":true,\"product_key\":\"a1pk\",\"device_name\":\"" + name + lens + "\","
                    + "\"settings\":{\"sdTotalMB\":30000,\"sdRecords\":" + records + "}}"));
        }
    }

    /**
     * The user agreed to the privacy policy (the SDKs start, as the login screen's agree box does), the
     * app's login and, as the login model does after it, the Aliyun session with the login's auth code.
     */
    public static void signIn(StandInServer server) throws Exception {
        // The agree flag and the SDK init take the place of the login screen's agree box; isInit
        // keeps the init to one run per process.
        SharedPrefsManager.putBoolean("is_read_agree_protocal", true);
        if (!ComponentManager.isInit) {
            ComponentManager.agreePrivacyPolicyInit();
        }
        AppTestSupport.signIn(server);
        // A one-element array lets the anonymous callback set a flag that the lambda below can
        // read, since captured locals must be effectively final.
        boolean[] done = new boolean[1];
        AliAccountHelper.authCodeLogin(AccountManager.getLoginSuccesCode(), new AliAccountHelper.AuthCodeLoginCallback() {
            @Override
            public void onLoginSuccess() {
                done[0] = true;
            }

            // A failure leaves done false, so the wait ends unsuccessfully and the assertion names
            // the Aliyun session.
            @Override
            public void onLoginFailed(String msg) {
            }
        });
        assertTrue("Aliyun session", AppTestSupport.waitFor(() -> done[0]));
    }

    /**
     * The device as HomeFragment has it when its row is tapped: the list row (v5 list), the Aliyun
     * properties and, for an NVR, its lenses fetched after the list, then the detail query of the tap.
     */
    public static NewDeviceInfo device(String uid) {
        // Cleared first, so a device left by an earlier call cannot be found by id.
        MainPageHelper.getDeviceListData().clear();
        boolean[] listed = new boolean[1];
        new DeviceInfoPresenterImpl().getDeviceListV5("", uid, "", new DeviceInfoPresenterImpl.DeviceInfoCallBack() {
            @Override
            public void getDeviceInfoSuccess(GetDeviceListResponse response) {
                for (DeviceInfo d : response.getDevice_info_list()) {
                    if (uid.equals(d.getUId())) {
                        MainPageHelper.getDeviceListData().add(new NewDeviceInfo(d));
                    }
                }
                // Set even when no row matched. A missing device then surfaces as a null from
                // getNewDeviceBeanById below, not as a timeout.
                listed[0] = true;
            }

            @Override
            public void getDeviceInfoFail() {
            }
        });
        assertTrue("device list", AppTestSupport.waitFor(() -> listed[0]));
        NewDeviceInfo listedInfo = MainPageHelper.getNewDeviceBeanById(uid);
        // The presenter gets a view that does nothing, since only its effects on listedInfo matter
        // here.
        NewMainPagePresenter presenter = new NewMainPagePresenter(quietView());
        presenter.getAliDeviceProperties(listedInfo, false);
        // An NVR also needs its lens list before the detail query, as on the home page.
        boolean nvr = "NVR".equalsIgnoreCase(listedInfo.getAliInfo().getDevice_type());
        if (nvr) {
            presenter.getSubdeviceList(listedInfo);
        }
        // Properties and, for an NVR, the lens list fill listedInfo asynchronously; the wait
        // covers both.
        assertTrue("properties", AppTestSupport.waitFor(() -> listedInfo.getAliProperties() != null
                && (!nvr || listedInfo.getAliInfo().getAliSonDeviceList() != null)));
        NewDeviceInfo[] tapped = new NewDeviceInfo[1];
        // The detail query's result is what a tap passes on, so that object is returned rather
        // than listedInfo.
        presenter.queryDeviceDetail(uid, info -> tapped[0] = info);
        assertTrue("device detail", AppTestSupport.waitFor(() -> tapped[0] != null));
        return tapped[0];
    }

    /** HomeFragment.toAliCameraPlayerActivity's intent for a tapped row. */
    public static Intent intent(Class<?> player, NewDeviceInfo device) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), player);
        intent.putExtra("DEVICE_INFO", device);
        intent.putExtra("isBindDevice", false);
        intent.putExtra("ptz_calibrate", false);
        return intent;
    }

    /** A finger put down at fromX, moved to toX and lifted, half way up the view. */
    public static void swipe(View v, float fromX, float toX) {
        // All four events share downTime now, and their event times step by 20 ms. The move passes
        // the midpoint first, so the view sees a continuous drag.
        long now = SystemClock.uptimeMillis();
        float y = v.getHeight() / 2f;
        v.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, fromX, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(now, now + 40, MotionEvent.ACTION_MOVE, toX, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(now, now + 60, MotionEvent.ACTION_UP, toX, y, 0));
        AppTestSupport.waitFor(() -> true);
    }

    /** The main page's view, with nothing on screen. */
    private static IMainPageViewV3 quietView() {
        // Dynamic proxy: calls returning boolean, int or long get false, 0 or 0L, and every other
        // call gets null, so presenter callbacks show nothing.
        return (IMainPageViewV3) Proxy.newProxyInstance(IMainPageViewV3.class.getClassLoader(), new Class<?>[]{IMainPageViewV3.class},
                (proxy, method, args) -> {
                    Class<?> type = method.getReturnType();
                    if (type == boolean.class) return false;
                    if (type == int.class) return 0;
                    if (type == long.class) return 0L;
                    return null;
                });
    }
}
