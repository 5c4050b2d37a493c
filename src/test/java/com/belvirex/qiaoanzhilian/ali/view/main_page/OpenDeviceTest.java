/*
 * Taps each device card's background on the main page and checks which screen the next started
 * intent targets for a plain camera, the Garage camera and the lock. For the camera, it also
 * checks the device info passed in the intent.
 */
package com.belvirex.qiaoanzhilian.ali.view.main_page;

import static com.belvirex.qiaoanzhilian.AppTestSupport.nextStarted;
import static com.belvirex.qiaoanzhilian.AppTestSupport.targetOf;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.belvirex.qiaoanzhilian.AppTestSupport;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.play.AliCameraPlayerActivity;
import com.belvirex.qiaoanzhilian.ui.activity.lock.LockDetailActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.CameraPlayerNewActivity;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

/** A tap on a device card opens the screen for its type and platform. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class OpenDeviceTest extends MainPageTestBase {

    /**
     * Clicks roundiv_bg of the named card and returns the intent that click started.
     */
    private static Intent tap(NewMainDeviceListActivity main, String name) {
        AppTestSupport.click(cardView(main, name, R.id.roundiv_bg));
        return nextStarted(main);
    }

    @Test
    public void eachDeviceOpensTheScreenForItsTypeAndPlatform() {
        NewMainDeviceListActivity main = openMainPage();

        Intent camera = tap(main, "Front door");
        assertEquals(CameraPlayerNewActivity.class.getName(), targetOf(camera));
        // DEVICE_INFO holds a serialised NewDeviceInfo, whose uid must be Front door's.
        assertEquals("AAAA111A000001", ((NewDeviceInfo) camera.getSerializableExtra("DEVICE_INFO")).getUId());

        // The two other cards go to different activities: the Ali player for Garage and the lock
        // detail for Lock.
        assertEquals(AliCameraPlayerActivity.class.getName(), targetOf(tap(main, "Garage")));
        assertEquals(LockDetailActivity.class.getName(), targetOf(tap(main, "Lock")));
    }
}
