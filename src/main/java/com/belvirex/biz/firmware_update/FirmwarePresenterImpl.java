/*
 * Both public checks build the same JSON request through the static request method and receive a
 * parsed answer or a failure. The single-device check sorts the answer by task count into three
 * view callbacks. The device-list check stores its answer in a static field that
 * firmwareForceUpdate and getFirmwareUpdateInfo search afterwards. Those two queries therefore
 * return false or null until a device-list check has succeeded, and they see the latest answer
 * from any instance.
 */
package com.belvirex.biz.firmware_update;

import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz.MainApiV2;
import com.belvirex.common.bean.FirmwareUpdateResponse;
import com.belvirex.common.http.HeaderHelper;
import com.belvirex.common.http.RetrofitWrapper;
import com.google.gson.Gson;
import com.raldatro.lib_common_data.bean.FirmwareUpdateInfoBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Asks the server which devices have new firmware ({"header": V2Header(uids), "device_version"})
 * and keeps the last answer of the device list, from which the forced upgrades are read.
 */
public class FirmwarePresenterImpl {
    private static final String TAG = "FirmwarePresenterImpl";
    /**
     * Upgrade type of a task the user can't skip.
     */
    static final String FORCE_UPGRADE = "1";
    /**
     * Shared by every instance; only a successful device-list answer replaces it, so a failed
     * check leaves the previous answer in place.
     */
    private static FirmwareUpdateResponse sLastResponse;
    private final FirmwareUpdateView mView;

    public FirmwarePresenterImpl(FirmwareUpdateView view) {
        this.mView = view;
    }

    /**
     * Firmware check of one device (its id in the list) running the given version.
     */
    public void onGetFirmwareData(List<String> uids, String version) {
        request(uids, version, new Result() {
            @Override
            public void onResult(FirmwareUpdateResponse response) {
                // A null task list counts as zero tasks; for example, two tasks in the answer lead
                // to onFirmSuccessMore.
                int count = response.getUpgrade_task() == null ? 0 : response.getUpgrade_task().size();
                if (count == 0) {
                    mView.onNoFirmware();
                } else if (count == 1) {
                    mView.onFirmSuccess(response);
                } else {
                    mView.onFirmSuccessMore(response);
                }
            }

            @Override
            public void onFail() {
                mView.onInternetFailed();
            }
        });
    }

    /**
     * Upgrade tasks of all the user's devices; the answer is kept for firmwareForceUpdate.
     */
    public void getFirmwareV2Data(List<String> uids) {
        // A null version leaves device_version out of the body.
        request(uids, null, new Result() {
            @Override
            public void onResult(FirmwareUpdateResponse response) {
                // Stored before the view is told, so onGetFirmwareSuccess can already call
                // firmwareForceUpdate or getFirmwareUpdateInfo.
                sLastResponse = response;
                mView.onGetFirmwareSuccess(response);
            }

            @Override
            public void onFail() {
                mView.onGetFirmwareFailed();
            }
        });
    }

    /**
     * Whether the last device-list answer holds a forced upgrade for the device.
     */
    public boolean firmwareForceUpdate(String uid) {
        FirmwareUpdateResponse.UpgradeTaskBean task = findTask(sLastResponse, uid);
        return task != null && FORCE_UPGRADE.equals(task.getUpgrade_type());
    }

    /**
     * The upgrade waiting for the device in the last device-list answer, or null.
     */
    public FirmwareUpdateInfoBean getFirmwareUpdateInfo(String uid) {
        return toInfo(findTask(sLastResponse, uid));
    }

    static FirmwareUpdateResponse.UpgradeTaskBean findTask(FirmwareUpdateResponse response, String uid) {
        // A missing answer, task list or uid yields null rather than an exception.
        if (response == null || response.getUpgrade_task() == null || uid == null) {
            return null;
        }
        for (FirmwareUpdateResponse.UpgradeTaskBean task : response.getUpgrade_task()) {
            // Device ids are compared ignoring case, and with duplicates the first matching task
            // wins.
            if (uid.equalsIgnoreCase(task.getDevice_id())) {
                return task;
            }
        }
        return null;
    }

    static FirmwareUpdateInfoBean toInfo(FirmwareUpdateResponse.UpgradeTaskBean task) {
        // A task without main_version gives null, so getFirmwareUpdateInfo can return null even
        // when findTask found the device.
        if (task == null || task.getMain_version() == null) {
            return null;
        }
        FirmwareUpdateInfoBean info = new FirmwareUpdateInfoBean();
        // hasNew is always true here, because an info object exists only for a found task.
        info.setHasNew(true);
        info.setVersion(task.getMain_version().getDevice_version());
        info.setUrl(task.getMain_version().getUrl());
        info.setMd5(task.getMain_version().getMd5sum());
        info.setRemark(task.getMain_version().getRemark());
        // force uses the same "1" test as firmwareForceUpdate, so both agree for the same task.
        info.setForce(FORCE_UPGRADE.equals(task.getUpgrade_type()));
        return info;
    }

    interface Result {
        void onResult(FirmwareUpdateResponse response);

        void onFail();
    }

    /**
     * Static so both public checks share it; the Result is called on the main thread because of
     * observeOn.
     */
    static void request(List<String> uids, String version, Result result) {
        Map<String, Object> map = new HashMap<>();
        map.put("header", HeaderHelper.getV2Header(uids));
        if (version != null) {
            map.put("device_version", version);
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(map));
        RetrofitWrapper.getV2Instance().create(MainApiV2.class)
                .getFirmwareUpdate(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<FirmwareUpdateResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(FirmwareUpdateResponse response) {
                        // Any error code other than "0" becomes onFail, and the code itself is not
                        // passed on.
                        if (response != null && "0".equals(response.getError_code())) {
                            result.onResult(response);
                        } else {
                            result.onFail();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.i(TAG, "onError -> " + e.getMessage());
                        // Transport errors end in the same onFail as a server error code, so
                        // callers cannot tell them apart.
                        result.onFail();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
