/*
 * Checks three 4G card paths. The card's 4G button opens the data recharge web page. The free
 * traffic of a 4G device is offered and claimed from a dialog. An unchecked SIM leads to its
 * carrier's real-name web page. The first two bind the 4G camera on the server before openMainPage
 * so its card is in the home list. The third skips the main page: it asks the server for the card
 * status and builds RealNameAuthenticationActivity from those cards.
 */
package com.belvirex.qiaoanzhilian.ali.view.main_page;

import static com.belvirex.qiaoanzhilian.AppTestSupport.nextStarted;
import static com.belvirex.qiaoanzhilian.AppTestSupport.targetOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.belvirex.lib_common_ui.dialog.TrafficRedEnvelopDialog;
import com.belvirex.qiaoanzhilian.AppTestSupport;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.cloud.CloudToH5Activity;
import com.belvirex.qiaoanzhilian.ui.activity.play.CameraPlayerNewActivity;
import com.google.gson.Gson;
import com.raldatro.lib_common_data.bean.v3.CardInfoListResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;

import standin.server.StandInServer;

/** The 4G card of a device: data recharge from the card, SIM real-name check. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class DataCardTest extends MainPageTestBase {

    @Test
    public void the4gButtonOfACardOpensTheDataRechargePage() {
        // Binds the 4G device to account u1001 on the server before the main page loads its list.
        server.deviceSelfBind("AAAA4G0A000010", "u1001");
        NewMainDeviceListActivity main = openMainPage();

        // cardView fails the test if the named card is missing, then returns the 4G button inside
        // it.
        AppTestSupport.click(cardView(main, "4G camera", R.id.layout_4g));

        Intent recharge = nextStarted(main);
        assertEquals(CloudToH5Activity.class.getName(), targetOf(recharge));
        assertEquals(main.getString(R.string.traffic_recharge), recharge.getStringExtra("page_name"));
        // The URL joins the server's /h5/vas/ path with the VAS_TYPE_CLOUD extra from the same
        // Intent, so this checks the join, not that extra's value.
        assertEquals(server.baseUrl() + "/h5/vas/" + recharge.getStringExtra("VAS_TYPE_CLOUD"), recharge.getStringExtra("page_url"));
    }

    @Test
    public void theFreeTrafficOfA4gCardIsOfferedOnceItsDeviceIsReadAndClaimed() {
        server.deviceSelfBind("AAAA4G0A000010", "u1001");
        NewMainDeviceListActivity main = openMainPage();
        // The first tap on the card opens the player.
        AppTestSupport.click(cardView(main, "4G camera", R.id.roundiv_bg));
        assertEquals(CameraPlayerNewActivity.class.getName(), targetOf(nextStarted(main)));

        // After the device has been opened once, a second tap on its card must bring up the gift
        // dialog.
        AppTestSupport.click(cardView(main, "4G camera", R.id.roundiv_bg));

        // Polled until the latest dialog is the gift dialog and is showing.
        assertTrue(AppTestSupport.waitFor(() -> ShadowDialog.getLatestDialog() instanceof TrafficRedEnvelopDialog
                && ShadowDialog.getLatestDialog().isShowing()));
        AppTestSupport.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok));
        assertTrue(AppTestSupport.waitFor(() -> main.getString(R.string.claim_traffic_success).equals(AppTestSupport.lastToast())));
        // Claiming clears the device's flow_gift on the server, read straight from the device
        // record.
        assertEquals(false, StandInServer.device("AAAA4G0A000010").get("flow_gift"));
    }

    @Test
    public void anUncheckedSimIsSentToItsCarriersRealNamePage() {
        // What the add-device screen got for the scanned 4G camera: its card is not checked yet.
        CardInfoListResponse cards = new Gson().fromJson(ask("/v3/fc/queryCardRealNameStatus",
                "\"device_ids\":[\"AAAA4G0A000010\"],\"iccid\":\"8986000000000000001\""), CardInfoListResponse.class);
        // The seeded card for this device has real-name status 0.
        assertEquals(0, cards.getCardInfoList().get(0).getRealNameStatus());
        Intent intent = new Intent();
        // Gson builds list fields as ArrayList, so the Serializable cast holds.
        intent.putExtra("cardInfoList", (Serializable) cards.getCardInfoList());
        intent.putStringArrayListExtra("deviceIdList", new ArrayList<>(Collections.singletonList("AAAA4G0A000010")));
        RealNameAuthenticationActivity check = Robolectric.buildActivity(RealNameAuthenticationActivity.class, intent).setup().get();

        // Clicking tv_copy is what starts the carrier's page here.
        AppTestSupport.click(check.findViewById(R.id.tv_copy));

        Intent carrierPage = nextStarted(check);
        assertEquals(RealNameH5Activity.class.getName(), targetOf(carrierPage));
        // The carrier travels as an extra; the seeded card gives China Mobile.
        assertEquals("China Mobile", carrierPage.getStringExtra("carrier"));
        RealNameH5Activity page = Robolectric.buildActivity(RealNameH5Activity.class, carrierPage).setup().get();
        WebView web = page.findViewById(R.id.webview);
        // The web view loads the server's /h5/realname page with an iccid query; getLastLoadedUrl
        // records the URL without fetching it.
        assertEquals(server.baseUrl() + "/h5/realname?iccid=89860000000000000010", shadowOf(web).getLastLoadedUrl());
    }
}
