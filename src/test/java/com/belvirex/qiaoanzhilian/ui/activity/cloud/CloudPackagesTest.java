/*
 * Robolectric tests for the My packages screen, CloudStorageSetActivity, and the screens it leads
 * to: choosing a device to bind a package, and managing auto-pay agreements. Each test gets a new
 * signed-in StandInServer and edits its collections or paid flags to set up its case. It then
 * opens the screen with the account's device ids and polls with waitFor until the lists or the
 * server state match. Row lookups scan only laid-out child views, so they return null until the
 * list has drawn that row.
 */
package com.belvirex.qiaoanzhilian.ui.activity.cloud;

import static com.belvirex.qiaoanzhilian.AppTestSupport.nextStarted;
import static com.belvirex.qiaoanzhilian.AppTestSupport.targetOf;
import static com.belvirex.qiaoanzhilian.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvirex.biz_vas.bean.CloudComboResponse;
import com.belvirex.qiaoanzhilian.AppTestSupport;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.main_page.NewMainDeviceListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

import standin.server.StandInServer;

/** My packages, unbind a package, bind a package to a device, auto-pay agreements. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class CloudPackagesTest {
    private static final String CAMERA = "AAAA111A000001";
    /**
     * A new server is started for each test, so edits to its collections do not carry over.
     */
    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = AppTestSupport.startServer();
        AppTestSupport.signIn(server);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** "My packages" as the Mine page opens it, with the account's device ids. */
    private CloudStorageSetActivity openMyPackages() {
        // The device_list extra carries three ids: CAMERA, a second camera and a lock.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CloudStorageSetActivity.class)
                .putStringArrayListExtra("device_list", new ArrayList<>(Arrays.asList(CAMERA, "AAAA111A000002", "MQA-LOCK0001")));
        return Robolectric.buildActivity(CloudStorageSetActivity.class, intent).setup().get();
    }

    private static RecyclerView packages(Activity a) {
        return a.findViewById(R.id.lv_cloud_storage);
    }

    /** The row showing this package name, once laid out. */
    private static View row(Activity a, String name) {
        // Matches tv_pkg_name text exactly through contentEquals, and only among attached
        // children, so rows not yet laid out give null and callers wait for a non-null result.
        RecyclerView rv = packages(a);
        for (int i = 0; i < rv.getChildCount(); i++) {
            TextView t = rv.getChildAt(i).findViewById(R.id.tv_pkg_name);
            if (t != null && name.contentEquals(t.getText())) {
                return rv.getChildAt(i);
            }
        }
        return null;
    }

    /**
     * Adds one agreement for CAMERA straight to the server's auto_pay_agreements collection; its
     * product_name is the title the manage list shows later.
     */
    private void addAgreement() {
        Map<String, Object> a = new java.util.LinkedHashMap<>();
        a.put("user_id", "u1001");
        a.put("device_id", CAMERA);
        a.put("device_name", "Front door");
        a.put("product_name", "Cloud storage monthly");
        a.put("account", AppTestSupport.PHONE);
        a.put("next_pay_amount", "9.90");
        a.put("pay_channel", "1");
        server.collection("auto_pay_agreements").add(a);
    }

    @Test
    public void myPackagesListsTheAccountsPackagesAndDataPlans() {
        server.setPaid(CAMERA, "cloud", true);
        CloudStorageSetActivity mine = openMyPackages();

        // Two seeded packages, the bought cloud storage, one data plan.
        assertTrue(waitFor(() -> packages(mine).getAdapter().getItemCount() == 4));
        // With packages present the error view is gone, and function_tv stays INVISIBLE while
        // there is no auto-pay agreement.
        assertEquals(View.GONE, mine.findViewById(R.id.rl_cloud_storage_error).getVisibility());
        assertEquals(View.INVISIBLE, mine.findViewById(R.id.function_tv).getVisibility());
    }

    @Test
    public void anAccountWithoutPackagesSeesTheEmptyPage() {
        // Emptying both collections leaves nothing to list, so the test expects the empty view
        // rl_cloud_storage_error to show.
        server.collection("vas_pkgs").clear();
        server.collection("flow_pkgs").clear();
        CloudStorageSetActivity mine = openMyPackages();

        assertTrue(waitFor(() -> mine.findViewById(R.id.rl_cloud_storage_error).getVisibility() == View.VISIBLE));
        assertEquals(0, packages(mine).getAdapter().getItemCount());
    }

    @Test
    public void packagesThatExpiredLeaveTheListWhenItReloads() {
        CloudStorageSetActivity mine = openMyPackages();
        // Without a paid cloud flag three items are listed (two packages and one data plan); once
        // every vas_pkgs entry is marked EXPIRED, the reload leaves one.
        assertTrue(waitFor(() -> packages(mine).getAdapter().getItemCount() == 3));
        for (Map<String, Object> p : server.collection("vas_pkgs")) {
            p.put("status", "EXPIRED");
        }

        // As after a bind made on the device list.
        mine.onSuccessFresh();

        assertTrue(waitFor(() -> packages(mine).getAdapter().getItemCount() == 1));
    }

    @Test
    public void unbindingACloudPackageTakesItOffTheDevice() {
        server.setPaid(CAMERA, "cloud", true);
        CloudStorageSetActivity mine = openMyPackages();
        assertTrue(waitFor(() -> row(mine, "cloud") != null));

        // tv_action on the cloud row asks for confirmation, and tv_ok in the latest dialog
        // confirms the unbind.
        AppTestSupport.click(row(mine, "cloud").findViewById(R.id.tv_action));
        AppTestSupport.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok));

        // A successful unbind finishes the screen with RESULT_OK and clears CAMERA's cloud flag on
        // the server.
        assertTrue(waitFor(mine::isFinishing));
        assertFalse(server.isPaid(CAMERA, "cloud"));
        assertEquals(Activity.RESULT_OK, shadowOf(mine).getResultCode());
    }

    @Test
    public void aPackageIsBoundToTheChosenDevice() {
        CloudStorageSetActivity mine = openMyPackages();
        assertTrue(waitFor(() -> row(mine, "Cloud storage 30 days") != null));
        // Clicking the package row starts CloudDeviceListActivity, which is then built from that
        // same intent.
        AppTestSupport.click(row(mine, "Cloud storage 30 days"));
        Intent choose = nextStarted(mine);
        assertEquals(CloudDeviceListActivity.class.getName(), targetOf(choose));

        CloudDeviceListActivity devices = Robolectric.buildActivity(CloudDeviceListActivity.class, choose).setup().get();
        ListView list = devices.findViewById(R.id.lv_cloud_device_list);
        assertTrue(waitFor(() -> list.getAdapter().getCount() > 0));
        // -1 stands for not found; the loop keeps the last index whose row's device id is CAMERA.
        int camera = -1;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (CAMERA.equals(((CloudComboResponse.DataBean.RowsBean) list.getAdapter().getItem(i)).getDeviceId())) {
                camera = i;
            }
        }
        assertTrue(camera >= 0);
        // performItemClick selects the CAMERA row; tv_cloud_device_foot then confirms the bind,
        // which returns to the main device list.
        list.performItemClick(null, camera, camera);
        AppTestSupport.click(devices.findViewById(R.id.tv_cloud_device_foot));

        assertEquals(NewMainDeviceListActivity.class.getName(), targetOf(nextStarted(devices)));
        assertTrue(server.isPaid(CAMERA, "cloud"));
    }

    @Test
    public void anAutoPayAgreementIsListedAndCancelled() {
        addAgreement();
        CloudStorageSetActivity mine = openMyPackages();
        // function_tv becomes visible once the agreement has loaded; clicking it opens
        // AutoPayManageActivity.
        assertTrue(waitFor(() -> mine.findViewById(R.id.function_tv).getVisibility() == View.VISIBLE));
        AppTestSupport.click(mine.findViewById(R.id.function_tv));
        Intent manage = nextStarted(mine);
        assertEquals(AutoPayManageActivity.class.getName(), targetOf(manage));

        AutoPayManageActivity autoPay = Robolectric.buildActivity(AutoPayManageActivity.class, manage).setup().get();
        RecyclerView rv = autoPay.findViewById(R.id.rv_auto_pay);
        // getChildCount counts laid-out rows, so exactly one child means the single agreement is
        // shown.
        assertTrue(waitFor(() -> rv.getChildCount() == 1));
        assertEquals("Cloud storage monthly", ((TextView) rv.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());

        AppTestSupport.click(rv.getChildAt(0).findViewById(R.id.tv_btn));
        Dialog confirm = ShadowDialog.getLatestDialog();
        AppTestSupport.click(confirm.findViewById(R.id.tv_ok));

        // Confirming removes the agreement from the server's collection, which is polled until it
        // is empty.
        assertTrue(waitFor(() -> server.collection("auto_pay_agreements").isEmpty()));
    }
}
