/*
 * Robolectric tests of device search. Two tests open SearchDeviceActivity, type a name and tap
 * search, then poll the result list or the empty text. The third test calls
 * SearchDevicePresenterImpl.queryDeviceDetail directly against a one-route HTTP server. That
 * server sends details where one device's settings have no properties, and the test checks that
 * both devices still reach the success callback.
 */
package com.belvirex.qiaoanzhilian.ali.view.main_page;

import static com.belvirex.qiaoanzhilian.AppTestSupport.nextStarted;
import static com.belvirex.qiaoanzhilian.AppTestSupport.targetOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvirex.common.http.RetrofitWrapper;
import com.belvirex.qiaoanzhilian.AppTestSupport;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.play.AliCameraPlayerActivity;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;

/** Search my devices by name from the main page's search icon. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class SearchDeviceTest extends MainPageTestBase {

    /**
     * Builds the screen from the given intent, types the name and taps search. It returns at once,
     * and results arrive asynchronously.
     */
    private static SearchDeviceActivity search(Intent intent, String name) {
        SearchDeviceActivity search = Robolectric.buildActivity(SearchDeviceActivity.class, intent).setup().get();
        ((EditText) search.findViewById(R.id.name_et)).setText(name);
        AppTestSupport.click(search.findViewById(R.id.search_tv));
        return search;
    }

    /**
     * The list is laid out first so that its children exist. Returns null when no row carries the
     * name.
     */
    private static View resultNamed(SearchDeviceActivity search, String name) {
        RecyclerView list = search.findViewById(R.id.rv_name_list);
        layOut(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.tv_device_name);
            if (name.equals(title.getText().toString())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void withMoreThanFiveDevicesTheSearchFindsAndOpensADevice() {
        // Two more bindings give the account more than five devices, the case this test's name is
        // about, and the search icon is expected to show.
        server.deviceSelfBind("AAAA4G0A000010", "u1001");
        server.deviceSelfBind("AAAA111A000009", "u1001");
        NewMainDeviceListActivity main = openMainPage();
        View icon = main.findViewById(R.id.img_search);
        assertEquals(View.VISIBLE, icon.getVisibility());
        AppTestSupport.click(icon);
        Intent opened = nextStarted(main);
        assertEquals(SearchDeviceActivity.class.getName(), targetOf(opened));

        // "Gar" is part of a name, and only "Garage" matches, so exactly one row appears.
        SearchDeviceActivity search = search(opened, "Gar");
        assertTrue(AppTestSupport.waitFor(() -> resultNamed(search, "Garage") != null));
        assertEquals(1, ((RecyclerView) search.findViewById(R.id.rv_name_list)).getAdapter().getItemCount());

        AppTestSupport.click(resultNamed(search, "Garage"));
        // Tapping the result starts the player activity for that device.
        assertEquals(AliCameraPlayerActivity.class.getName(), targetOf(nextStarted(search)));
    }

    @Test
    public void aNameNoDeviceHasShowsTheEmptyResult() {
        // An empty intent is enough for the screen, and no device's name contains "Attic".
        SearchDeviceActivity search = search(new Intent(), "Attic");

        TextView empty = search.findViewById(R.id.empty_tv);
        assertTrue(AppTestSupport.waitFor(() -> search.getString(R.string.search_empty_tv).equals(empty.getText().toString())));
        assertEquals(0, ((RecyclerView) search.findViewById(R.id.rv_name_list)).getAdapter().getItemCount());
    }

    /** The details of two devices, the second one's settings without properties (as a server may send them): both arrive. */
    @Test
    public void theDetailsOfEveryDeviceArriveWhenOneHasNoSettingsProperties() throws Exception {
        // The first device has an empty properties object, and the second has no properties key at
        // all.
        byte[] reply = ("{\"error_code\":\"0\",\"data\":["
                + "{\"deviceListInfo\":{\"uid\":\"AAAA111A000001\"},\"featureList\":[],\"deviceSettingsInfo\":{\"properties\":{}}},"
                + "{\"deviceListInfo\":{\"uid\":\"AAAA111A000002\"},\"featureList\":[],\"deviceSettingsInfo\":{}}]}").getBytes(StandardCharsets.UTF_8);
        // Port 0 lets the system choose a free port, which is read back below.
        HttpServer detailServer = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        detailServer.createContext("/v5/da/queryDeviceInfo", exchange -> {
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            // The length sent is the reply's byte count, so the client reads the whole body.
            exchange.sendResponseHeaders(200, reply.length);
            exchange.getResponseBody().write(reply);
            exchange.close();
        });
        detailServer.start();
        // The previous server property is saved so the finally block can put it back for other
        // tests.
        String server = System.getProperty(RetrofitWrapper.SERVER_PROPERTY);
        // The request in this test goes to the local server through this property.
        System.setProperty(RetrofitWrapper.SERVER_PROPERTY, "http://127.0.0.1:" + detailServer.getAddress().getPort());
        // A one-element array lets the anonymous callback store the result, which the lambda in
        // waitFor then reads.
        List<?>[] got = new List<?>[1];
        try {
            new SearchDevicePresenterImpl().queryDeviceDetail(Arrays.asList("AAAA111A000001", "AAAA111A000002"), new SearchDevicePresenterImpl.DeviceDetailCallback() {
                @Override
                public void getDeviceDetailSuccess(List<NewDeviceInfo> devices) {
                    got[0] = devices;
                }

                @Override
                public void getDeviceDetailFail(String error) {
                }
            });
            assertTrue(AppTestSupport.waitFor(() -> got[0] != null));
            // Both devices arrive, including the one whose settings have no properties.
            assertEquals(2, got[0].size());
        } finally {
            System.setProperty(RetrofitWrapper.SERVER_PROPERTY, server);
            detailServer.stop(0);
        }
    }
}
