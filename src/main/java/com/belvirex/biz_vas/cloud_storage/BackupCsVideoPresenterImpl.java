/*
 * Sends keep and cancel-keep requests built from one body and reports to a single view. Both
 * methods serialize BackupCsData into a map, add the header for the uid and send through
 * VasRequest. Each server outcome maps to one view method: success, error code or no answer. Only
 * the cancel path reads the answer, turning event_result into a typed list.
 */
package com.belvirex.biz_vas.cloud_storage;

import com.belvirex.biz_vas.VasRequest;
import com.belvirex.common.bean.cloud.BackupCsData;
import com.belvirex.common.http.HeaderHelper;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.raldatro.lib_common_data.bean.v3.DeleteCloudVideoStorageResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Backs up (keeps) a cloud video and cancels that through the server; the body is the header
 * plus the fields of BackupCsData.
 */
public class BackupCsVideoPresenterImpl implements BackupCsVideoPresenter {
    /**
     * Set once in the constructor; every callback of every request goes to this one view.
     */
    private final BackupCsVideoView mView;

    public BackupCsVideoPresenterImpl(BackupCsVideoView view) {
        this.mView = view;
    }

    @Override
    public void backupCsVideo(String uid, BackupCsData data) {
        VasRequest.send(VasRequest.api().backupCloudVideo(VasRequest.body(body(uid, data))), new VasRequest.Callback() {
            @Override
            public void onSuccess(JsonObject json) {
                // The response body is not read; success alone is reported.
                mView.backupSucess();
            }

            @Override
            public void onError(String errorCode) {
                mView.backupError(errorCode);
            }

            @Override
            public void onFail() {
                mView.backupFail();
            }
        });
    }

    @Override
    public void deleteBackupCloudVideoStorage(BackupCsData data, String uid) {
        VasRequest.send(VasRequest.api().deleteBackupCloudVideo(VasRequest.body(body(uid, data))), new VasRequest.Callback() {
            @Override
            public void onSuccess(JsonObject json) {
                // When event_result is absent or JSON null, the view gets an empty list, never
                // null. For example, {"event_result":null} gives an empty list, and a two-element
                // array gives two EventResult objects.
                JsonElement results = json.get("event_result");
                List<DeleteCloudVideoStorageResponse.EventResult> list = results == null || results.isJsonNull() ? new ArrayList<>()
                        : new Gson().fromJson(results, new TypeToken<List<DeleteCloudVideoStorageResponse.EventResult>>() {
                        }.getType());
                mView.cancelCollectionSuccess(list);
            }

            @Override
            public void onError(String errorCode) {
                mView.cancelCollectionError(errorCode);
            }

            @Override
            public void onFail() {
                mView.cancelCollectionFail();
            }
        });
    }

    /**
     * Expects a non-null data. Round-tripping through Gson turns every serialized field of
     * BackupCsData into a top-level key. Gson leaves out null fields by default, so those keys are
     * absent from the body.
     */
    private static Map<String, Object> body(String uid, BackupCsData data) {
        Gson gson = new Gson();
        Map<String, Object> map = gson.fromJson(gson.toJson(data), new TypeToken<Map<String, Object>>() {
        }.getType());
        // Put after the field copy, so it replaces any field of BackupCsData that is also named
        // header.
        map.put("header", HeaderHelper.getV3Header3(uid));
        return map;
    }
}
