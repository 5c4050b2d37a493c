/*
 * Checks the one-touch call flow under Robolectric with a paused main looper. A push bundle naming
 * a camera uid is handed to the main page, and the intent that page starts next is the ringing
 * screen. The first test builds that screen, checks the caller name, taps answer and expects live
 * view flagged as a call while the ringing screen finishes. The second test only checks which call
 * screen another uid is routed to.
 */
package com.belvirex.qiaoanzhilian.ali.view;

import static com.belvirex.qiaoanzhilian.AppTestSupport.nextStarted;
import static com.belvirex.qiaoanzhilian.AppTestSupport.targetOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.belvirex.qiaoanzhilian.AppTestSupport;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.main_page.MainPageTestBase;
import com.belvirex.qiaoanzhilian.ali.view.main_page.NewMainDeviceListActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.CameraPlayerNewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

/** A one-touch call from a camera rings on the phone and answering opens live view. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class OneTouchCallTest extends MainPageTestBase {

    /**
     * Opening the main page with this bundle is what makes it start a call screen. Returning its
     * next started intent lets each test check the main page's routing choice rather than build
     * the call intent by hand.
     */
    private static Intent callFrom(String uid) {
        Bundle push = new Bundle();
        push.putString("dev_uid", uid);
        push.putString("INTENT_FROM", "INTENT_FROM_NOTIFICATION_ON_TOUCH_CALL");
        NewMainDeviceListActivity main = openMainPage(push);
        return nextStarted(main);
    }

    @Test
    public void answeringACameraCallOpensItsLiveViewAsACall() {
        Intent call = callFrom("AAAA111A000001");
        assertEquals(OneTouchCallActivity.class.getName(), targetOf(call));

        // The ringing screen is built from the exact intent the main page produced, so the uid and
        // caller extras it reads are the ones the main page put in.
        OneTouchCallActivity ringing = Robolectric.buildActivity(OneTouchCallActivity.class, call).setup().get();
        assertEquals("Front door", ((TextView) ringing.findViewById(R.id.tx_name)).getText().toString());
        AppTestSupport.click(ringing.findViewById(R.id.iv_call_answer));

        Intent live = nextStarted(ringing);
        assertEquals(CameraPlayerNewActivity.class.getName(), targetOf(live));
        // getBooleanExtra falls back to false, so this passes only when the ringing screen sets
        // the flag explicitly on the live-view intent.
        assertTrue(live.getBooleanExtra("isOnTouchCall", false));
        // Answering must also close the ringing screen, not just start live view over it.
        assertTrue(ringing.isFinishing());
    }

    @Test
    public void aDoorbellCallUsesTheDoorbellCallScreen() {
        assertEquals(DoorbellOneTouchCallActivity.class.getName(), targetOf(callFrom("AAAA111A000002")));
    }
}
