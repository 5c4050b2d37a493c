/*
 * Builds a query from the bind token, the optional platform domain and the SSID, and sends it
 * through CameraHttp. It reports one of three outcomes to IAddDeviceView on OkHttp's thread.
 * Before a parsed reply reaches getDeviceUidSuccess, its two id fields are filled from each other
 * and the token is attached. A reply carrying a non-empty rtspAuth is also passed to
 * DeviceConstant.setDEVICE_SERVER_DOMAIN.
 */
package com.belvirex.biz_dm.add_device;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz_dm.bean.ali.SendData2DeviceBean;
import com.belvirex.biz_dm.view.IAddDeviceView;
import com.belvirex.common.wifi.WifiBean;
import com.raldatro.lib_common_data.constant.DeviceConstant;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Asks the camera, with the phone on its hotspot, who it is: GET /goform/getPlatformID, handing
 * it the Aliyun bind token and the platform domain. A reply with an id is a success; a reply
 * without one an error; no reply a failure.
 */
public class AddDevicePresenter {
    private static final String TAG = "AddDevicePresenter";
    private final IAddDeviceView mView;

    public AddDevicePresenter(IAddDeviceView view) {
        mView = view;
    }

    /**
     * isLastCount is only passed back through getDeviceUidFailure, and the other outcomes ignore
     * it.
     */
    public void getDeviceUid(final boolean isLastCount, WifiBean wifiBean, final String token, Integer devDomain) {
        Map<String, String> query = new HashMap<>();
        query.put("token", token);
        // A null domain stays null here. CameraHttp.get drops null values, so the parameter is
        // left out of the URL instead of being sent as "null".
        query.put("domain", devDomain == null ? null : String.valueOf(devDomain));
        if (wifiBean != null) {
            query.put("ssid", wifiBean.getSsid());
        }
        CameraHttp.get(DeviceConstant.GET_DEVICE_INFO, query, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.e(TAG, "getPlatformID: " + e.getMessage());
                mView.getDeviceUidFailure(isLastCount);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String text = CameraHttp.body(response);
                SendData2DeviceBean bean = null;
                try {
                    // A non-2xx reply is treated like an unparseable one: bean stays null and the
                    // error path runs.
                    bean = response.isSuccessful() ? new Gson().fromJson(text, SendData2DeviceBean.class) : null;
                } catch (RuntimeException e) {
                    LogUtil.e(TAG, "getPlatformID reply: " + text);
                }
                // Any one of tutkid, uid or dn is enough, so only a reply with all three empty
                // counts as an error.
                if (bean == null || TextUtils.isEmpty(bean.getTutkid()) && TextUtils.isEmpty(bean.getUid())
                        && TextUtils.isEmpty(bean.getDn())) {
                    mView.getDeviceUidError();
                    return;
                }
                // tutkid and uid mirror each other. For example, a reply with only uid gets tutkid
                // = uid, so later code can read either one.
                if (TextUtils.isEmpty(bean.getTutkid())) {
                    bean.setTutkid(bean.getUid());
                }
                if (TextUtils.isEmpty(bean.getUid())) {
                    bean.setUid(bean.getTutkid());
                }
                // The token given to the camera travels on with the bean, and the Aliyun check and
                // bind later read it back.
                bean.setToken(token);
                // The camera says whether it wants its web interface over https.
                if (!TextUtils.isEmpty(bean.getRtspAuth())) {
                    DeviceConstant.setDEVICE_SERVER_DOMAIN(bean.getRtspAuth());
                }
                mView.getDeviceUidSuccess(bean);
            }
        });
    }
}
