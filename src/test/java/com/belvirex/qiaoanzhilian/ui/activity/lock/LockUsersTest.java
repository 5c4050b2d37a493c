/*
 * Covers the lock's user screens against users the server already holds. Judging by the
 * assertions, there are two users, "Alice" and "Admin"; Alice has a fingerprint shown as "002",
 * and one credential remains after Admin is deleted. The screens are opened through
 * LockTestSupport: the user list from the dashboard tile, and a user's detail from a list row. The
 * results are checked both on screen and in the server's "lock_users" and "lock_credentials"
 * collections.
 */
package com.belvirex.qiaoanzhilian.ui.activity.lock;

import static com.belvirex.qiaoanzhilian.AppTestSupport.click;
import static com.belvirex.qiaoanzhilian.AppTestSupport.waitFor;
import static com.belvirex.qiaoanzhilian.ui.activity.lock.LockTestSupport.openNext;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;


import com.belvirex.qiaoanzhilian.AppTestSupport;
import com.belvirex.qiaoanzhilian.R;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import java.util.List;
import java.util.Map;

import standin.server.StandInServer;

/** The lock's users — list, add, rename, delete a credential, delete a user. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class LockUsersTest {
    private StandInServer server;
    private NewDeviceInfo lock;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer();
        lock = LockTestSupport.signInAndReadLock(server);
    }

    @After
    public void tearDown() {
        LockTestSupport.leaveBroker();
        server.stop();
    }

    private LockUserManagerActivity openUserList() {
        return LockTestSupport.openUserList(lock);
    }

    private LockUserDetailActivity openUser(String name) {
        return LockTestSupport.openUser(lock, name);
    }

    /**
     * Returns the first user whose userName equals the name, or null when there is none.
     */
    private Map<String, Object> lockUser(String name) {
        for (Map<String, Object> u : server.collection("lock_users")) {
            if (name.equals(u.get("userName"))) return u;
        }
        return null;
    }

    @Test
    public void aNewNormalUserIsAddedAndOpened() {
        LockUserManagerActivity list = openUserList();
        // Waiting for Alice's row makes sure the list has loaded before the add flow starts.
        assertNotNull(LockTestSupport.rowShowing(list.findViewById(R.id.lock_user_rv), "Alice"));

        click(list.findViewById(R.id.lock_user_tv));
        LockAddUserActivity kind = openNext(list, LockAddUserActivity.class);
        click(kind.findViewById(R.id.lock_normal_user_layout));
        LockInputUserNameActivity name = openNext(kind, LockInputUserNameActivity.class);
        ((EditText) name.findViewById(R.id.lock_user_name_edt)).setText("Bob");
        click(name.findViewById(R.id.input_user_name_complete_tv));

        LockUserDetailActivity detail = openNext(name, LockUserDetailActivity.class);
        assertEquals("Bob", ((TextView) detail.findViewById(R.id.lock_nick_tv)).getText().toString());
        assertEquals(detail.getString(R.string.lock_normal_user), ((TextView) detail.findViewById(R.id.lock_user_type_tv)).getText().toString());
        assertNotNull(lockUser("Bob"));
        // The type is compared as text, so a stored Integer 1 matches. A stored 1.0 would read
        // "1.0".
        assertEquals("1", String.valueOf(lockUser("Bob").get("type")));
    }

    @Test
    public void aNameAlreadyTakenIsRefusedWithoutAsking() {
        LockUserManagerActivity list = openUserList();
        assertNotNull(LockTestSupport.rowShowing(list.findViewById(R.id.lock_user_rv), "Alice"));
        click(list.findViewById(R.id.lock_user_tv));
        LockAddUserActivity kind = openNext(list, LockAddUserActivity.class);
        click(kind.findViewById(R.id.lock_normal_user_layout));
        LockInputUserNameActivity name = openNext(kind, LockInputUserNameActivity.class);
        ((EditText) name.findViewById(R.id.lock_user_name_edt)).setText("Alice");
        click(name.findViewById(R.id.input_user_name_complete_tv));

        // A duplicate name must produce the toast, and the server must still hold only its two
        // users, so nothing was added.
        assertEquals(name.getString(R.string.lock_user_name_is_exist), AppTestSupport.lastToast());
        assertEquals(2, server.collection("lock_users").size());
    }

    @Test
    public void renamingAUserChangesItOnTheServerAndTheDetail() {
        LockUserDetailActivity detail = openUser("Alice");
        click(detail.findViewById(R.id.lock_nick_tv));
        // The started Intent is opened by hand and kept. receiveResult below needs that same
        // Intent to match the detail's request.
        Intent toName = LockTestSupport.startedTo(detail, LockInputUserNameActivity.class);
        LockInputUserNameActivity name = LockTestSupport.open(LockInputUserNameActivity.class, toName);
        ((EditText) name.findViewById(R.id.lock_user_name_edt)).setText("Carol");
        click(name.findViewById(R.id.input_user_name_complete_tv));

        assertTrue(waitFor(name::isFinishing));
        assertNotNull(lockUser("Carol"));
        assertNull(lockUser("Alice"));
        // The rename screen's result code and data are fed back to the detail, which must then
        // show the new name.
        shadowOf(detail).receiveResult(toName, shadowOf(name).getResultCode(), shadowOf(name).getResultIntent());
        assertEquals("Carol", ((TextView) detail.findViewById(R.id.lock_nick_tv)).getText().toString());
    }

    @Test
    public void deletingAFingerprintRemovesItFromTheLock() {
        LockUserDetailActivity detail = openUser("Alice");
        TextView finger = detail.findViewById(R.id.lock_finger_print_name_tv);
        // The fingerprint row must show "002" before the delete, so the empty text after it can
        // only come from the deletion.
        assertTrue(finger.getText().toString().contains("002"));

        click(detail.findViewById(R.id.lock_finger_print_delete_tv));
        LockTestSupport.confirmDialog(R.id.tv_ok);

        assertTrue(waitFor(() -> detail.getString(R.string.lock_user_empty).equals(finger.getText().toString())));
        for (Map<String, Object> c : server.collection("lock_credentials")) {
            // pwdId is read as text with ".0" removed, so both 2 and 2.0 count as fingerprint 2.
            assertFalse("fingerprint 2 is gone", "2".equals(String.valueOf(c.get("pwdId")).replace(".0", "")));
        }
    }

    @Test
    public void deletingAUserWithCredentialsGoesThroughTheLock() {
        LockUserDetailActivity detail = openUser("Admin");

        click(detail.findViewById(R.id.lock_delete_user_btn));
        LockTestSupport.confirmDialog(R.id.tv_ok);

        assertTrue(waitFor(detail::isFinishing));
        assertNull(lockUser("Admin"));
        List<Map<String, Object>> creds = server.collection("lock_credentials");
        // Of the server's credentials, exactly one must remain after the user is deleted.
        assertEquals(1, creds.size());
    }
}
