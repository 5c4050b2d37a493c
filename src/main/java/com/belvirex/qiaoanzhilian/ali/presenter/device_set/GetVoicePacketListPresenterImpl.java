/*
 * Asks the server for the voice packets that fit one device and reports the outcome to a
 * GetVoicePacketListView. getVoicePacket posts a JSON body of header, device id, model and version
 * through DMApiV3 on an io thread and calls back on the main thread. Only error code "0" counts as
 * success.
 */
package com.belvirex.qiaoanzhilian.ali.presenter.device_set;

import com.google.gson.Gson;
import com.belvirex.biz_dm.DMApiV3;
import com.belvirex.biz_dm.view.GetVoicePacketListView;
import com.belvirex.common.http.HeaderHelper;
import com.belvirex.common.http.RetrofitWrapper;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Fetches the alarm voice packets a device can play, by its model and firmware version; the
 * result (or the server's error code, "" without a reply) goes to the view on the main thread.
 */
public class GetVoicePacketListPresenterImpl {
    private final GetVoicePacketListView mView;

    public GetVoicePacketListPresenterImpl(GetVoicePacketListView view) {
        mView = view;
    }

    public void getVoicePacket(String deviceId, String deviceModel, int deviceVersion) {
        Map<String, Object> map = new HashMap<>();
        map.put("header", HeaderHelper.getV3Header3(deviceId));
        map.put("device_id", deviceId);
        map.put("device_model", deviceModel);
        // device_version is sent as a JSON number, not a string.
        map.put("device_version", deviceVersion);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(map));
        // The second lambda is the error consumer; without it, a network failure would go to
        // RxJava's global error handler instead of the view.
        RetrofitWrapper.getV2Instance().create(DMApiV3.class).getVoicePacketList(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // Any other code, a null one included, is handed to getVoicePacketListFail
                    // unchanged.
                    if ("0".equals(response.getError_code())) {
                        mView.getVoicePacketListSuccess(response);
                    } else {
                        mView.getVoicePacketListFail(response.getError_code());
                    }
                }, e -> mView.getVoicePacketListFail(""));
    }
}
