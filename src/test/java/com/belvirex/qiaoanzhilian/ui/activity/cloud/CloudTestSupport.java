/*
 * Static helpers used by the cloud tests to set up state the app would normally build at launch
 * and on the main page. launchServiceUrl runs the splash screen's service-address request and
 * blocks until H5Helper has the allowed domains. device() requests the signed-in account's device
 * list from the server. It converts each row the way MainPageHelper does and stores the whole list
 * in MainPageHelper. It then returns the device with the requested uid. Both need a started server
 * and a signed-in account first.
 */
package com.belvirex.qiaoanzhilian.ui.activity.cloud;

import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.biz_am.getservice_url.GetServiceUrlImpl;
import com.belvirex.common.http.HeaderHelper;
import com.belvirex.common.http.RetrofitWrapper;
import com.belvirex.lib_common_ui.util.H5Helper;
import com.belvirex.qiaoanzhilian.AppTestSupport;
import com.belvirex.qiaoanzhilian.ali.data.api.v5.CloudApiV5;
import com.google.gson.Gson;
import com.raldatro.lib_common_data.bean.v3.device_list.DeviceInfo;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.v3.device_list.GetDeviceListResponseV5;
import com.raldatro.lib_common_data.bean.v3.device_list.RowsBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.robolectric.RuntimeEnvironment;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/** The signed-in account's devices as the main page builds them from the server's list. */
final class CloudTestSupport {
    /**
     * Holds only static helpers and is never instantiated.
     */
    private CloudTestSupport() {
    }

    /** What the splash screen fetches at launch: the service address and the H5 domains the server allows. */
    static void launchServiceUrl() {
        // The request completes asynchronously. The wait below polls until the domain list it
        // fills is non-empty.
        new GetServiceUrlImpl(RuntimeEnvironment.getApplication()).getServiceUrl("1");
        AppTestSupport.waitFor(() -> !H5Helper.getNetDomainVerificationList().isEmpty());
    }

    /** Loads the device list the way the main page does and returns the device with this uid. */
    static NewDeviceInfo device(String uid) {
        Map<String, Object> map = new HashMap<>();
        map.put("header", HeaderHelper.getV5Header());
        // The request body is a JSON object holding the V5 header under "header".
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(map));
        // blockingFirst blocks the test thread until the first response arrives, so the rows are
        // ready on return.
        GetDeviceListResponseV5 rsp = RetrofitWrapper.getV2Instance().create(CloudApiV5.class).getDeviceListV5(body).blockingFirst();
        List<NewDeviceInfo> list = new ArrayList<>();
        NewDeviceInfo found = null;
        for (RowsBean row : rsp.getData().getRows()) {
            // Each row is copied onto a new DeviceInfo through MainPageHelper and then wrapped,
            // matching the objects the main page hands to other screens.
            NewDeviceInfo info = new NewDeviceInfo(MainPageHelper.setDeviceInfoData(new DeviceInfo(), row));
            list.add(info);
            // If the uid appears more than once, the last match wins. If it never appears, found
            // stays null and the caller gets null.
            if (uid.equals(info.getUId())) {
                found = info;
            }
        }
        // The full converted list is stored even though only one device is returned. Every call to
        // device() therefore also replaces MainPageHelper's device list.
        MainPageHelper.setDeviceListData(list);
        return found;
    }
}
