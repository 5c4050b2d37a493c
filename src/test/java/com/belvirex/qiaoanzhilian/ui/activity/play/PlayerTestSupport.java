package com.belvirex.qiaoanzhilian.ui.activity.play;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;

import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.common.config.PathConfig;
import com.belvirex.p2p.P2PManager;
import com.belvirex.p2p.camera.P2PCamera;
import com.belvirex.qiaoanzhilian.AppTestSupport;
import com.belvirex.qiaoanzhilian.ali.view.main_page.SearchDevicePresenterImpl;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** What the player tests share: the user's devices loaded as the home list loads them, and the player Intent. */
public final class PlayerTestSupport {

    private PlayerTestSupport() {
    }

    /**
     * Loads the devices' details from the server through the app's presenter (which also registers a P2P camera
     * for each) and makes them the home list; returns the first.
     */
    public static NewDeviceInfo loadDevices(String... uids) {
        List<NewDeviceInfo> loaded = new ArrayList<>();
        boolean[] done = {false};
        new SearchDevicePresenterImpl().queryDeviceDetail(Arrays.asList(uids), new SearchDevicePresenterImpl.DeviceDetailCallback() {
            @Override
            public void getDeviceDetailSuccess(List<NewDeviceInfo> devices) {
                loaded.addAll(devices);
                done[0] = true;
            }

            @Override
            public void getDeviceDetailFail(String error) {
                done[0] = true;
            }
        });
        AppTestSupport.waitFor(() -> done[0]);
        assertNotNull("device detail from the server", loaded.isEmpty() ? null : loaded.get(0));
        MainPageHelper.setDeviceListData(new ArrayList<>(loaded));
        return loaded.get(0);
    }

    /** The Intent HomeFragment.toPlayerActivity builds for a device. */
    public static Intent playerIntent(Class<? extends Activity> player, NewDeviceInfo device) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), player);
        intent.putExtra("DEVICE_INFO", device);
        intent.putExtra("isBindDevice", false);
        intent.putExtra("ptz_calibrate", false);
        return intent;
    }

    /** The phone's storage as on a phone: shared storage mounted, with 4 GB free. */
    public static void phoneStorage() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        int blocks = (int) (4L * 1024 * 1024 * 1024 / ShadowStatFs.BLOCK_SIZE);
        ShadowStatFs.registerStats("/", blocks, blocks, blocks);
        File dir = new File(PathConfig.PATH_ROOT);
        while (dir != null && !dir.exists()) {
            dir = dir.getParentFile();
        }
        if (dir != null) {
            ShadowStatFs.registerStats(dir, blocks, blocks, blocks);
        }
    }

    /** Drops the cameras and list a test left (they are process-wide statics). */
    public static void reset() {
        for (P2PCamera camera : P2PManager.mP2PCameraList) {
            camera.TK_disconnect();
        }
        P2PManager.mP2PCameraList.clear();
        MainPageHelper.setDeviceListData(new ArrayList<>());
        // The players' double-tap guard keeps the last tap time for the process; each test's clock starts anew.
        try {
            Field lastClick = CommonUiHelper.class.getDeclaredField("lastClick");
            lastClick.setAccessible(true);
            lastClick.setLong(null, 0L);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
