/*
 * Drives password enrolment for the user Alice. enterPassword opens the password screen from
 * Alice's detail screen, types both entries and taps complete. LockTestSupport.lockReplies then
 * gives the screen the lock's answer. After a yes, the new credential is looked up in the server's
 * lock_credentials collection, and the success screen's back intent is delivered to Alice's screen
 * to check what it shows. tearDown clears the singleton connect-status map, leaves the broker and
 * stops the server.
 */
package com.belvirex.qiaoanzhilian.ui.activity.lock;

import static com.belvirex.qiaoanzhilian.AppTestSupport.click;
import static com.belvirex.qiaoanzhilian.AppTestSupport.waitFor;
import static com.belvirex.qiaoanzhilian.ui.activity.lock.LockTestSupport.openNext;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.belvirex.qiaoanzhilian.AppTestSupport;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ui.activity.lock.utils.LockDoorBleManager;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import java.util.Map;

import standin.server.StandInServer;

/**
 * Enrolling a credential. The Bluetooth write to the lock has no GATT stand-in: the tests
 * mark the link as up and hand the screen the lock's parsed reply, then check what runs here:
 * the REST upload of the credential id and the screens that follow.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class LockEnrolTest {
    private StandInServer server;
    private NewDeviceInfo lock;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer();
        lock = LockTestSupport.signInAndReadLock(server);
    }

    @After
    public void tearDown() {
        LockDoorBleManager.getInstance().clearConnectStatusMap(true);
        LockTestSupport.leaveBroker();
        server.stop();
    }

    /**
     * Returns the password screen so the caller can feed it the lock's reply or read its error
     * tip.
     */
    private LockInputPwdActivity enterPassword(LockUserDetailActivity alice, String first, String second) {
        click(alice.findViewById(R.id.lock_user_pwd_layout));
        LockInputPwdActivity input = openNext(alice, LockInputPwdActivity.class);
        ((EditText) input.findViewById(R.id.input_first_pwd_edt)).setText(first);
        ((EditText) input.findViewById(R.id.input_second_pwd_edt)).setText(second);
        click(input.findViewById(R.id.input_pwd_complete_tv));
        return input;
    }

    /**
     * Finds a stored credential by pwdId. Numbers may read back as doubles, so 9.0 becomes 9
     * before comparing; returns null when nothing matches.
     */
    private Map<String, Object> credential(int pwdId) {
        for (Map<String, Object> c : server.collection("lock_credentials")) {
            if (String.valueOf(c.get("pwdId")).replace(".0", "").equals(String.valueOf(pwdId))) return c;
        }
        return null;
    }

    @Test
    public void aPasswordTheLockTookIsUploadedAndShownOnTheUser() {
        LockUserDetailActivity alice = LockTestSupport.openUser(lock, "Alice");
        LockTestSupport.bluetoothLinkUp(lock);
        LockInputPwdActivity input = enterPassword(alice, "135790", "135790");

        // The reply carries 9 as the new credential id, which the checks below expect as pwdId 9;
        // the refusal test passes -1 and no id.
        LockTestSupport.lockReplies("4", "0", "9");

        LockAddUserInfoSuccessActivity done = openNext(input, LockAddUserInfoSuccessActivity.class);
        Map<String, Object> stored = credential(9);
        assertNotNull(stored);
        // The upload must store pwdType 1 and smartLockUserId 2 for Alice's password.
        assertEquals("1", String.valueOf(stored.get("pwdType")).replace(".0", ""));
        assertEquals("2", String.valueOf(stored.get("smartLockUserId")).replace(".0", ""));

        click(done.findViewById(R.id.lock_back_tv));
        Intent back = LockTestSupport.startedTo(done, LockUserDetailActivity.class);
        // The intent the success screen fired back is handed to Alice's still-open screen, which
        // then refreshes its password row.
        LockTestSupport.deliver(alice, back);
        // Id 9 is shown padded to three digits, 009, after the recorded-id label.
        assertEquals(alice.getString(R.string.lock_recorded_pwd_id) + "009",
                ((TextView) alice.findViewById(R.id.lock_user_pwd_name_tv)).getText().toString());
        assertEquals(View.VISIBLE, alice.findViewById(R.id.lock_pwd_delete_tv).getVisibility());
    }

    @Test
    public void passwordsThatDifferAreNotSent() {
        LockUserDetailActivity alice = LockTestSupport.openUser(lock, "Alice");
        LockTestSupport.bluetoothLinkUp(lock);
        LockInputPwdActivity input = enterPassword(alice, "135790", "135791");

        TextView tip = input.findViewById(R.id.input_pwd_error_tips_tv);
        // Mismatched entries only show this tip; no lock reply is fed in this test.
        assertEquals(input.getString(R.string.lock_input_pwd_is_different), tip.getText().toString());
        assertEquals(View.VISIBLE, tip.getVisibility());
    }

    @Test
    public void aRefusalOfTheLockOpensTheFailurePageAndStoresNothing() {
        LockUserDetailActivity alice = LockTestSupport.openUser(lock, "Alice");
        LockTestSupport.bluetoothLinkUp(lock);
        LockInputPwdActivity input = enterPassword(alice, "135790", "135790");

        LockTestSupport.lockReplies("4", "-1", null);

        openNext(input, LockAddUserInfoFailedActivity.class);
        // lock_credentials holds two entries before the test, and the refusal leaves the count at
        // 2.
        assertEquals(2, server.collection("lock_credentials").size());
    }
}
