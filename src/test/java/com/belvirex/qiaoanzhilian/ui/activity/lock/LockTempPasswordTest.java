/*
 * Covers the temporary-password screens, all reached from the dashboard's tile. The first test
 * goes through the full flow: choose one-time, enter a code, check it was stored on the server,
 * copy its share link, then return to the running list. The second test seeds a password on the
 * server and deletes it from the list through a confirm dialog. The third opens the failure page
 * directly and checks where its back button leads. The server collection "lock_tempwds" is the
 * store every assertion reads.
 */
package com.belvirex.qiaoanzhilian.ui.activity.lock;

import static com.belvirex.qiaoanzhilian.AppTestSupport.click;
import static com.belvirex.qiaoanzhilian.AppTestSupport.waitFor;
import static com.belvirex.qiaoanzhilian.ui.activity.lock.LockTestSupport.openNext;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvirex.lib_common_ui.view.VerifyCodeView;
import com.belvirex.qiaoanzhilian.AppTestSupport;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ui.activity.lock.constant.LockConstant;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import java.util.LinkedHashMap;
import java.util.Map;

import standin.server.StandInServer;

/** Temporary passwords — list, a one-time password made on the lock, share, delete. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class LockTempPasswordTest {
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

    private LockTempPwdListActivity openList() {
        // The dashboard must first hold the lock's info answer; only then is the
        // temporary-password tile tapped.
        LockDetailActivity dashboard = LockTestSupport.openDashboardWithLockInfo(lock);
        click(dashboard.findViewById(R.id.temp_pwd_click_layout));
        return openNext(dashboard, LockTempPwdListActivity.class);
    }

    @Test
    public void aOneTimePasswordIsMadeOnTheLockSharedAndListed() {
        LockTempPwdListActivity list = openList();
        click(list.findViewById(R.id.lock_add_temp_pwd_img));
        LockAddNewTempPwdActivity kind = openNext(list, LockAddNewTempPwdActivity.class);
        click(kind.findViewById(R.id.lock_one_time_pwd_layout));
        LockInputTempPwdActivity input = openNext(kind, LockInputTempPwdActivity.class);
        VerifyCodeView code = input.findViewById(R.id.input_pwd_view);
        ((EditText) code.getChildAt(0)).setText("482913");
        click(input.findViewById(R.id.sure_product_pwd_tv));

        LockAddNewPwdSuccessActivity made = openNext(input, LockAddNewPwdSuccessActivity.class);
        assertEquals("482913", ((TextView) made.findViewById(R.id.lock_pwd_tv)).getText().toString());
        // get(0) assumes the collection started empty, so the first stored entry is the password
        // just made.
        Map<String, Object> stored = server.collection("lock_tempwds").get(0);
        assertEquals("482913", stored.get("tempwd"));

        click(made.findViewById(R.id.share_now_tv));
        // Sharing opens a dialog. Its copy button puts the stored shareUrl on the clipboard, and
        // that is compared below.
        LockTestSupport.confirmDialog(R.id.copy_layout);
        ClipboardManager clipboard = (ClipboardManager) made.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(stored.get("shareUrl"), clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        click(made.findViewById(R.id.share_back_tv));
        // The list is already running, so the Intent share_back_tv starts is handed to the list
        // through newIntent rather than opening a second list. The list must then show the new
        // password.
        LockTestSupport.deliver(list, LockTestSupport.startedTo(made, LockTempPwdListActivity.class));
        assertNotNull(LockTestSupport.rowShowing(list.findViewById(R.id.lock_pwd_lv), "482913"));
    }

    @Test
    public void aPasswordNotYetUsedIsDeletedOnTheLock() {
        // Effective and expiry times far in the future keep this password unused. The tempwd text
        // is what the row is found by.
        Map<String, Object> pwd = new LinkedHashMap<>();
        pwd.put("smartLockTempwdId", 77);
        pwd.put("device_id", LockTestSupport.LOCK);
        pwd.put("tempwdLockId", 3);
        pwd.put("type", 1);
        pwd.put("status", 0);
        pwd.put("tempwd", "246810");
        pwd.put("effectiveTime", "2030-01-01 10:00");
        pwd.put("expiredTime", "2030-01-01 12:00");
        server.collection("lock_tempwds").add(pwd);
        LockTempPwdListActivity list = openList();
        RecyclerView rows = list.findViewById(R.id.lock_pwd_lv);
        View row = LockTestSupport.rowShowing(rows, "246810");

        click(row.findViewById(R.id.lock_pwd_delete_img));
        LockTestSupport.confirmDialog(R.id.tv_ok);

        // Removal from the server's collection is awaited first. The list's empty-state layout
        // must then become visible.
        assertTrue(waitFor(() -> server.collection("lock_tempwds").isEmpty()));
        assertTrue(waitFor(() -> list.findViewById(R.id.lock_no_data_layout).getVisibility() == View.VISIBLE));
    }

    @Test
    public void backFromAFailedTemporaryPasswordClosesTheFailurePage() {
        // The failure page is built straight from an Intent, with a title, a content text and the
        // result-type flag set to true.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LockAddUserInfoFailedActivity.class)
                .putExtra(LockConstant.INTENT_TITLE, "Add one-time password")
                .putExtra(LockConstant.INTENT_CONTENT, "Adding failed")
                .putExtra(LockConstant.INTENT_LOCK_ADD_RESULT_TYPE, true);
        LockAddUserInfoFailedActivity failed = LockTestSupport.open(LockAddUserInfoFailedActivity.class, intent);

        click(failed.findViewById(R.id.return_back));

        // Back must both start the screen for choosing a password type and finish the failure
        // page.
        assertNotNull(LockTestSupport.startedTo(failed, LockAddNewTempPwdActivity.class));
        assertTrue(failed.isFinishing());
    }
}
