/*
 * Presents the device-list main page: it fetches notices, banners, groupings, paged device lists,
 * per-device detail and call info through JSON POST requests, and device properties, status,
 * sub-devices and firmware through the IoT API client, then hands each result to the view.
 * mMainPageView and mDeviceListView hold the same view object through two interfaces, and every
 * outcome is delivered as a call on it or on a callback the caller passes in. Much of the state it
 * changes lives outside the class: the habit map in OldDeviceConfig, the device list in
 * MainPageHelper and the camera list in P2PManager. The list form of updateUserHabitsList creates
 * the habit map when it is null, while deviceListSort, the single-bean form and
 * uploadUserHabitsSuccess use it without that check, so the map must exist before they run.
 */
package com.belvirex.qiaoanzhilian.ali.view.main_page;

import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.Log;

import com.aliyun.iot.aep.sdk.apiclient.IoTAPIClient;
import com.aliyun.iot.aep.sdk.apiclient.IoTAPIClientFactory;
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTCallback;
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTResponse;
import com.aliyun.iot.aep.sdk.apiclient.emuns.Scheme;
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequest;
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequestBuilder;
import com.google.gson.Gson;
import com.belvirex.basic.arch.mvp.BasePresenter;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz.main_page.DeviceListSortCallback;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.biz.msg_list.TimeUtil;
import com.belvirex.biz_am.AMManager;
import com.belvirex.biz_am.ali.AliAccountHelper;
import com.belvirex.biz_am.person_info.UploadUserHabitsView;
import com.belvirex.biz_am.person_info.UserHabitsPresenter;
import com.belvirex.biz_am.person_info.UserHabitsPresenterImpl;
import com.belvirex.biz_dm.bean.notice.Notice;
import com.belvirex.biz_dm.config.OldDeviceConfig;
import com.belvirex.biz_dm.nick_name.NicknameChangedPresenterImpl;
import com.belvirex.biz_dm.view.GetBannerViewListener;
import com.belvirex.biz_dm.view.V3.IDeviceListV3;
import com.belvirex.common.AccountManager;
import com.belvirex.common.CommonManager;
import com.belvirex.common.http.HeaderHelper;
import com.belvirex.common.http.RetrofitWrapper;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.p2p.P2PManager;
import com.belvirex.p2p.camera.P2PCamera;
import com.belvirex.qiaoanzhilian.BelvirexApplication;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.data.api.v2.CloudApiV2;
import com.belvirex.qiaoanzhilian.ali.data.api.v3.CloudApiV3;
import com.belvirex.qiaoanzhilian.ali.data.api.v5.CloudApiV5;
import com.belvirex.qiaoanzhilian.ali.view.main_page.request.PageRequestInfo;
import com.belvirex.qiaoanzhilian.ui.activity.setting.share.ShareDevicePresenter;
import com.raldatro.lib_common_data.HttpResultUtil_Ali;
import com.raldatro.lib_common_data.bean.BaseResponseV2;
import com.raldatro.lib_common_data.bean.NewBaseHeader;
import com.raldatro.lib_common_data.bean.UserHabitInfoBean;
import com.raldatro.lib_common_data.bean.ali.AliFirmwareBean;
import com.raldatro.lib_common_data.bean.ali.AliProperties;
import com.raldatro.lib_common_data.bean.ali.AliSonDeviceList;
import com.raldatro.lib_common_data.bean.ali.BelvirexDeviceProperties;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.v3.GetBannerDetailResponse;
import com.raldatro.lib_common_data.bean.v3.GetBannerSwitchResponse;
import com.raldatro.lib_common_data.bean.v3.QueryGroupingListResponse;
import com.raldatro.lib_common_data.bean.v3.device_list.CUCardInfo;
import com.raldatro.lib_common_data.bean.v3.device_list.CallInfoResponse;
import com.raldatro.lib_common_data.bean.v3.device_list.DeviceDetailResponse;
import com.raldatro.lib_common_data.bean.v3.device_list.DeviceInfo;
import com.raldatro.lib_common_data.bean.v3.device_list.DeviceSettingResponse;
import com.raldatro.lib_common_data.bean.v3.device_list.FlowCardInfo;
import com.raldatro.lib_common_data.bean.v3.device_list.GetDeviceListResponse;
import com.raldatro.lib_common_data.bean.v3.device_list.GetDeviceListResponseV5;
import com.raldatro.lib_common_data.bean.v3.device_list.GroupingBean;
import com.raldatro.lib_common_data.bean.v3.device_list.RowsBean;
import com.raldatro.lib_common_data.bean.v3.device_list.UserHabitsResponse;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

/**
 * Also implements UploadUserHabitsView so that the habits presenter built in the constructor can
 * report upload results back to this object.
 */
public class NewMainPagePresenter extends BasePresenter<IMainPageViewV3> implements IMainPagePresenter, UploadUserHabitsView {
    private static final String TAG = "MainPagePresenter";

    /**
     * The same object as mDeviceListView; the two fields only differ in the interface used to
     * reach it.
     */
    private IMainPageViewV3 mMainPageView;
    /**
     * Assigned from the constructor argument, so it is never a different view than mMainPageView;
     * list-specific callbacks such as judgeToken and showErrMessage go through this field.
     */
    private IDeviceListV3 mDeviceListView;
    /**
     * Built once with this presenter as its callback target, so upload results arrive in
     * uploadUserHabitsSuccess and uploadUserHabitsFail.
     */
    private UserHabitsPresenter userHabitsPresenter;

    /**
     * Created on the first nickname change and reused for later ones.
     */
    private NicknameChangedPresenterImpl nicknameChangedPresenter;

    /**
     * The view is stored in both fields; no null check is made, so the view passed in is assumed
     * to stay usable for every callback below.
     */
    public NewMainPagePresenter(IMainPageViewV3 mainPageView) {
        mMainPageView = mainPageView;
        mDeviceListView = mainPageView;

        // Passing this here ties habit uploads started by setUserHabits to the callbacks further
        // down.
        userHabitsPresenter = new UserHabitsPresenterImpl(this);

    }

    @Override
    public void deleteShareDevice(String device_id) {
        // A new share presenter is made per call and given the main page view, so its results are
        // reported straight to that view rather than through this class.
        ShareDevicePresenter sharePresenter = new ShareDevicePresenter(mMainPageView);
        // The current account phone and the fixed literal arguments are passed as they stand; what
        // they select is decided inside the share presenter.
        sharePresenter.shareDevice(device_id, AccountManager.getPhone(), "3", "", "BELVIREX");
    }

    @Override
    public void unBindDevice(String device_id) {
        // A fresh bind helper is used per call; the callback captures device_id so the view learns
        // which device was removed.
        DeviceBindOrUnbindPresenter presenter = new DeviceBindOrUnbindPresenter();
        presenter.belvirexUnBindDevice(device_id, new DeviceBindOrUnbindPresenter.belvirexUnbindCallBack() {
            @Override
            public void belvirexUnbindDeviceSuccess(String message) {
                mMainPageView.unbindDeviceSuccess(device_id);
            }

            @Override
            public void belvirexUnbindDeviceFail() {
                mMainPageView.unbindDeviceFail();
            }
        });
    }

    @Override
    public void queryNotice() {
        HashMap<String, Object> map = new HashMap<>();

        // The header object is serialized by Gson as a nested JSON object beside the plain string
        // field.
        map.put("header", HeaderHelper.getV3Header2());
        map.put("notice_type", "0");

        // Every JSON request in this class is built the same way: a map turned into a JSON string
        // by Gson and wrapped as an application/json body.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(map));

        // Work runs on the IO scheduler and results are observed on the Android main thread, so
        // the observer methods below can touch the view directly.
        RetrofitWrapper.getV2Instance().create(CloudApiV2.class)
                .queryNotice(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new Observer<BaseResponseV2<Notice>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponseV2<Notice> baseResponseV2) {
                        LogUtil.i(TAG, new Gson().toJson(baseResponseV2));
                        // Only an error code of "0", compared case-insensitively, reaches the
                        // view; any other code is logged above and then dropped without telling
                        // the view.
                        if ("0".equalsIgnoreCase(baseResponseV2.getErrorCode())) {
                            mMainPageView.queryNoticeSuccess(baseResponseV2.getBody_info());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A transport failure is only logged here; the view is not informed.
                        LogUtil.d(TAG, "onError -> " + e.getStackTrace());
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }


    @Override
    public void ali_unbindDevice(final String iotid) {
        DeviceBindOrUnbindPresenter presenter = new DeviceBindOrUnbindPresenter();
        presenter.ali_unbindDevice(iotid, new DeviceBindOrUnbindPresenter.aliUnbindCallBack() {
            @Override
            public void aliUnbindDeviceSuccess(String message) {
                // The view reference is checked before each callback, so a null view makes the
                // outcome silent instead of failing.
                if (mMainPageView != null) {
                    mMainPageView.aliUnbindDeviceSuccess(iotid);
                }

            }

            @Override
            public void aliUnbindDeviceFail() {
                if (mMainPageView != null) {
                    mMainPageView.aliUnbindDeviceFail();
                }

            }
        });
    }


    @Override
    public void getAliDeviceProperties(final NewDeviceInfo newDeviceInfo, final boolean isJump) {
        // The device UId is sent as the iotId, so NewDeviceInfo.getUId must hold the IoT
        // identifier for these IoT requests to match a device.
        Map<String, Object> deviceProperties = new HashMap<>();
        deviceProperties.put("iotId", newDeviceInfo.getUId());
        IoTRequest request = new IoTRequestBuilder()
                .setPath("/thing/properties/get")//请求path
                .setScheme(Scheme.HTTPS)//请求协议
                .setApiVersion("1.0.2")//请求version
                .setAuthType("iotAuth") //鉴权类型
                .setParams(deviceProperties).build();//请求参数

        IoTAPIClient ioTAPIClient = new IoTAPIClientFactory().getClient();

        // Reply handling: only code 200 with data and a non-null AliInfo counts as success and
        // returns early; every other path, including a parse exception, ends in
        // aliGetDevicePropertiesFail.
        ioTAPIClient.send(request, new IoTCallback() {
            @Override
            public void onFailure(IoTRequest ioTRequest, Exception e) {
                // A network-level failure reports the same failure callback as a bad reply, so the
                // view cannot tell them apart.
                LogUtil.d("getAliDeviceProperties, onFailure");
                mMainPageView.aliGetDevicePropertiesFail();
            }

            @Override
            public void onResponse(IoTRequest ioTRequest, IoTResponse response) {
                LogUtil.d("getAliDeviceProperties, onResponse, code = " + response.getCode());
                // The numeric code is turned into a string by appending an empty string before
                // comparing.
                if ("200".equals(response.getCode() + "") && response.getData() != null) {
                    try {
                        JSONObject jsonObject = (JSONObject) response.getData();
                        LogUtil.d(TAG, "getAliDeviceProperties, onResponse, Properties = " + jsonObject.toString());
                        AliProperties properties = new Gson().fromJson(jsonObject.toString(), AliProperties.class);
                        // When AliInfo is null the parsed properties have nowhere to go, so
                        // control falls out of the try block to the failure callback below.
                        if (newDeviceInfo.getAliInfo() != null) {
                            newDeviceInfo.getAliInfo().setAliProperties(properties);
                            mMainPageView.aliGetDevicePropertiesSuccess(newDeviceInfo, isJump);
                            return;
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if ("401".equals(response.getCode() + "") && isJump) {
                    String authCode = AccountManager.getLoginSuccesCode();
                    if (!TextUtils.isEmpty(authCode)) {
                        aliAuthCodeLogin(authCode);
                    }
                    // The toast text comes from HttpResultUtil_Ali for the received code with an
                    // empty fallback message.
                    ToastUtil.showToast(HttpResultUtil_Ali.requestSuccessShow(response.getCode() + "", ""));
                }
                // Reached on every path that did not return above, so the view always gets exactly
                // one callback from a reply.
                mMainPageView.aliGetDevicePropertiesFail();
            }
        });
    }

    @Override
    public void getSubdeviceList(final NewDeviceInfo newDeviceInfo) {
        Map<String, Object> deviceProperties = new HashMap<>();
        deviceProperties.put("iotId", newDeviceInfo.getUId());
        // Only the first page of ten sub-devices is requested; sub-devices past the tenth are not
        // fetched by this method.
        deviceProperties.put("pageNo", "1");
        deviceProperties.put("pageSize", "10");
        IoTRequest request = new IoTRequestBuilder()
                .setPath("/subdevices/list")//请求path
                .setScheme(Scheme.HTTPS)//请求协议
                .setApiVersion("1.0.6")//请求version
                .setAuthType("iotAuth") //鉴权类型
                .setParams(deviceProperties).build();//请求参数

        IoTAPIClient ioTAPIClient = new IoTAPIClientFactory().getClient();

        // A successful reply is only stored on the device's AliInfo and no success callback is
        // made; the view sees the data the next time it reads that object.
        ioTAPIClient.send(request, new IoTCallback() {
            @Override
            public void onFailure(IoTRequest ioTRequest, Exception e) {
                LogUtil.d("getSubdeviceList, onFailure");
                // A failure reuses the properties failure callback, as the view has no separate
                // sub-device failure hook.
                mMainPageView.aliGetDevicePropertiesFail();
            }

            @Override
            public void onResponse(IoTRequest ioTRequest, IoTResponse response) {
                LogUtil.d("getSubdeviceList, onResponse, code = " + response.getCode());
                // Non-200 replies are ignored without any callback.
                if ("200".equals(response.getCode() + "") && response.getData() != null) {
                    try {
                        JSONObject jsonObject = (JSONObject) response.getData();
                        LogUtil.d("getSubdeviceList, onResponse, Properties = " + jsonObject.toString());
                        AliSonDeviceList sonDeviceList = new Gson().fromJson(jsonObject.toString(), AliSonDeviceList.class);
                        if (newDeviceInfo.getAliInfo() != null) {
                            newDeviceInfo.getAliInfo().setAliSonDeviceList(sonDeviceList);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }


    @Override
    public void getAliDeviceStatus(final NewDeviceInfo newDeviceInfo) {
        Map<String, Object> deviceStatus = new HashMap<>();
        deviceStatus.put("iotId", newDeviceInfo.getUId());
        IoTRequest request = new IoTRequestBuilder()
                .setPath("/thing/info/get")//请求path
                .setScheme(Scheme.HTTPS)//请求协议
                .setApiVersion("1.0.2")//请求version
                .setAuthType("iotAuth") //鉴权类型
                .setParams(deviceStatus).build();//请求参数

        IoTAPIClient ioTAPIClient = new IoTAPIClientFactory().getClient();

        // Network failures are only logged, so a status request can end without any callback to
        // the view.
        ioTAPIClient.send(request, new IoTCallback() {
            @Override
            public void onFailure(IoTRequest ioTRequest, Exception e) {
                LogUtil.d("aliDeviceGetStatus, onFailure");
            }

            @Override
            public void onResponse(IoTRequest ioTRequest, IoTResponse response) {
                LogUtil.d("aliDeviceGetStatus, onResponse, code = " + response.getCode());
                if ("200".equals(response.getCode() + "") && response.getData() != null) {
                    try {
                        LogUtil.d("aliDeviceGetStatus, onResponse, data = " + response.getData());
                        JSONObject jsonObject = (JSONObject) response.getData();
                        // getString throws when the field is missing; that exception is caught
                        // below and the reply is ignored.
                        String status = jsonObject.getString("status");
                        LogUtil.d("aliDeviceGetStatus, onResponse, status" + status);
                        // The view is called only when the status differs from the cached one; for
                        // example a cached value equal to the reply changes nothing and makes no
                        // callback.
                        if (newDeviceInfo.getAliInfo() != null && !status.equals(newDeviceInfo.getAliInfo().getStatus())) {
                            newDeviceInfo.getAliInfo().setStatus(status);
                            mMainPageView.getAliDeviceStatusSuccess(newDeviceInfo);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    @Override
    public void getFirmware(final NewDeviceInfo newDeviceInfo) {
        Map<String, Object> apiRequest = new HashMap<>();
        apiRequest.put("iotId", newDeviceInfo.getUId());
        // Unlike the other IoT requests here, no scheme is set, so the client's default scheme is
        // used.
        IoTRequest request = new IoTRequestBuilder()
                .setPath("/thing/ota/info/queryByUser")
                .setApiVersion("1.0.2")
                .setAuthType("iotAuth")
                .setParams(apiRequest)
                .build();

        IoTAPIClient ioTAPIClient = new IoTAPIClientFactory().getClient();
        // Network failures are ignored and no callback is made.
        ioTAPIClient.send(request, new IoTCallback() {
            @Override
            public void onFailure(IoTRequest ioTRequest, Exception e) {

            }

            @Override
            public void onResponse(IoTRequest ioTRequest, IoTResponse response) {
                // Here the code is compared as an int, unlike the string comparison used in the
                // other IoT callbacks.
                if (response.getCode() == 200) {
                    String data = response.getData().toString();
                    Log.e(TAG, "IoTResponse--阿里：" + data);

                    AliFirmwareBean firmwareBean = new Gson().fromJson(data, AliFirmwareBean.class);

                    String vFirmware = firmwareBean.getVersion();
                    String cFirmware = firmwareBean.getCurrentVersion();
                    // hasNew is only set to true when both versions are present and differ
                    // ignoring case, for example "2.1" against "2.0"; it is never set back to
                    // false here, so a stale true stays until changed elsewhere.
                    if (!TextUtils.isEmpty(vFirmware) && !TextUtils.isEmpty(cFirmware) &&
                            !vFirmware.equalsIgnoreCase(cFirmware)) {
                        newDeviceInfo.setHasNew(true);
                    }
                    // The view is told on every 200 reply, whether or not a newer version was
                    // found.
                    mMainPageView.getFirmwareSuccess(newDeviceInfo);
                } else if (response.getCode() == 9132) {//查不到该job record
                    // That code is only logged; other non-200 codes are ignored silently.
                    LogUtil.d("not-existent job record.");
                }
            }
        });

    }

    @Override
    public void addManualUnbindDevice(String deviceID) {
        DeviceBindOrUnbindPresenter presenter = new DeviceBindOrUnbindPresenter();
        // Both outcomes are forwarded unchanged to the device list view, including the header
        // returned on success.
        presenter.addManualUnbindDevice(deviceID, new DeviceBindOrUnbindPresenter.aliAddManualUnbindDeviceCallBack() {
            @Override
            public void addManualUnbindDeviceSuccess(String deviceID, NewBaseHeader header) {
                mDeviceListView.addManualUnbindDeviceSuccess(deviceID, header);
            }

            @Override
            public void addManualUnbindDeviceError(String message) {
                mDeviceListView.addManualUnbindDeviceError(message);

            }
        });
    }


    @Override
    public void modifyAliDeviceNickName(String deviceId, String nickName) {

        // Created lazily and kept, so repeated renames share one instance.
        if (nicknameChangedPresenter == null) {
            nicknameChangedPresenter = new NicknameChangedPresenterImpl();
        }

        // Both callback methods are empty, so the view is never told whether the rename reached
        // the server.
        nicknameChangedPresenter.notifyNicknameChanged(deviceId, nickName, new NicknameChangedPresenterImpl.NicknameChangedCallback() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onFailed(String error) {

            }
        });
    }


    @Override
    public void updateUserHabitsList(List<UserHabitInfoBean> userHabitInfoBeanList) {
        // The shared static map is emptied, or created when null, before filling, so after this
        // call it holds only the beans in this list.
        if (OldDeviceConfig.mHabitInfoBeanList != null) {
            OldDeviceConfig.mHabitInfoBeanList.clear();
        } else {
            OldDeviceConfig.mHabitInfoBeanList = new ArrayMap<>();
        }
        // A null list leaves the map empty but non-null.
        if (userHabitInfoBeanList != null) {
            for (UserHabitInfoBean bean : userHabitInfoBeanList) {
                // Level "1" habits are keyed by name plus device id so each device keeps its own
                // value; level "0" habits are keyed by name alone. For example name "x", device
                // "abc" at level "1" gives key "xabc", while level "0" gives key "x".
                if ("1".equals(bean.getHabit_level())) {
                    // Beans with any other level are skipped, and for a repeated key the later
                    // bean replaces the earlier one.
                    OldDeviceConfig.mHabitInfoBeanList.put(bean.getHabit_name() + bean.getDevice_id(), bean);
                } else if ("0".equals(bean.getHabit_level())) {
                    OldDeviceConfig.mHabitInfoBeanList.put(bean.getHabit_name(), bean);
                }
            }
        }

    }

    /**
     * Adds or replaces one entry using the same key rules as the list form, without clearing the
     * rest of the map; the map must already exist.
     */
    public void updateUserHabitsList(UserHabitInfoBean info) {
        if (info != null) {
            // Here the level is read before comparing, so the bean must carry a non-null level to
            // reach the "0" branch.
            if (info.getHabit_level().equals("1")) {
                OldDeviceConfig.mHabitInfoBeanList.put(info.getHabit_name() + info.getDevice_id(), info);
            } else if ("0".equals(info.getHabit_level())) {
                OldDeviceConfig.mHabitInfoBeanList.put(info.getHabit_name(), info);
            }
        }
    }

    @Override
    public void addToCameraList(NewDeviceInfo newDeviceInfo, int number) {

        // Looks up the shared camera list by UID; null entries are skipped and the first match
        // ends the search.
        P2PCamera curCamera = null;
        if (!P2PManager.mP2PCameraList.isEmpty()) {
            for (int i = 0; i < P2PManager.mP2PCameraList.size(); i++) {
                if (P2PManager.mP2PCameraList.get(i) != null) {
                    if (P2PManager.mP2PCameraList.get(i).getUID().equals(newDeviceInfo.getUId())) {
                        curCamera = P2PManager.mP2PCameraList.get(i);
                        break;
                    }
                }
            }
        }

        // A camera is only created when no entry has the same UID, so calling again for the same
        // device adds nothing and leaves the existing camera's online flag as it was.
        if (curCamera == null) {
            // The new camera gets the given number, the nickname, the UId, an empty string and the
            // device password, in that order.
            curCamera = P2PManager.getInstance().createCamera(number,
                    newDeviceInfo.getNickName(), newDeviceInfo.getUId(), "", newDeviceInfo.getDevicePasswd());
            curCamera.setOnLine(newDeviceInfo.isDeviceOnline());
            // Added to the shared static list so later calls and other users of P2PManager find
            // it.
            P2PManager.mP2PCameraList.add(curCamera);
        }
    }


    @Override
    public void deviceListSort(DeviceListSortCallback callback) {
        // With no devices loaded the method returns before reading the habit map, and the callback
        // is not called.
        if (MainPageHelper.getDeviceListData().size() <= 0) {
            return;
        }

        // The saved order lives under the account-level key used by level "0" habits; without that
        // habit or with an empty value the list is left as is and the callback is not called.
        UserHabitInfoBean bean = OldDeviceConfig.mHabitInfoBeanList.get("device_list_sort");
        if (bean != null) {
            String curSort = bean.getHabit_value();
            if (!TextUtils.isEmpty(curSort)) {
                // The pipe is escaped because split takes a regular expression, where a bare pipe
                // means alternation.
                String[] sort = curSort.split("\\|");
                List<NewDeviceInfo> sortList = new ArrayList<>();
                // Builds the front of the new list in the saved order; blank entries and ids with
                // no matching device are skipped. For example devices [A, B, C] with saved value
                // "C||A|Z" give [C, A].
                for (int i = 0; i < sort.length; i++) {
                    if (!TextUtils.isEmpty(sort[i])) {
                        for (NewDeviceInfo info : MainPageHelper.getDeviceListData()) {
                            if (sort[i].equals(info.getUId())) {
                                sortList.add(info);
                                break;
                            }
                        }
                    }
                }
                // Removing the ordered devices first means the remainder appended next holds only
                // devices not named in the saved order, kept in their previous relative order;
                // with the example above the final list is [C, A, B]. An id listed twice adds that
                // device twice.
                MainPageHelper.getDeviceListData().removeAll(sortList);
                sortList.addAll(MainPageHelper.getDeviceListData());
                // The list returned by getDeviceListData is emptied and refilled in place rather
                // than replaced.
                MainPageHelper.getDeviceListData().clear();
                MainPageHelper.getDeviceListData().addAll(sortList);
                callback.addComplete();
            }
        }
    }

    @Override
    public void setUserHabits(UserHabitInfoBean info) {
        // The result comes back asynchronously through uploadUserHabitsSuccess or
        // uploadUserHabitsFail below.
        userHabitsPresenter.uploadUserHabits(info);
    }

    @Override
    public void uploadUserHabitsSuccess(UserHabitInfoBean info) {
        // Only the device sort habit is cached locally after an upload, so the next deviceListSort
        // uses the new order without querying the server again; other uploaded habits are not
        // written to the map here.
        if (info != null && info.getHabit_name().equals("device_list_sort")) {
            OldDeviceConfig.mHabitInfoBeanList.put("device_list_sort", info);
        }
    }

    @Override
    public void uploadUserHabitsFail() {

    }


    private void aliAuthCodeLogin(String authCode) {
        // Started from the 401 path of getAliDeviceProperties; success needs no action here and
        // failure is only logged, so the caller is never told the outcome.
        AliAccountHelper.authCodeLogin(authCode, new AliAccountHelper.AuthCodeLoginCallback() {
            @Override
            public void onLoginSuccess() {

            }

            @Override
            public void onLoginFailed(String errorCode) {
                LogUtil.e(TAG, "authCodeLogin error ->" + errorCode);
            }
        });
    }

    //获取 banner 开关状态
    @Override
    public void getBannerSwitch(final GetBannerViewListener getBannerViewListener) {
        // The package name identifies which app's banner setting is asked for.
        Map<String, Object> map = new HashMap<>();
        map.put("header", HeaderHelper.getV3Header2());
        map.put("pkg_name", CommonManager.sAppId);

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(map));

        RetrofitWrapper.getV2Instance().create(CloudApiV3.class)
                .getBannerSwitch(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new Observer<GetBannerSwitchResponse>() {

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(GetBannerSwitchResponse response) {
                        // The listener is called only for error code "0" with non-null data, and
                        // receives true only when the status string equals "1"; errors and other
                        // codes never reach it.
                        if (response != null && "0".equals(response.getError_code())) {
                            if(response.getData() != null){
                                getBannerViewListener.getBannerSwitchSuccess(response.getData().getStatus().equals("1"));
                            }
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                });
    }

    //获取 banner 详情
    @Override
    public void getBannerDetails(final GetBannerViewListener getBannerViewListener) {
        // Same body as the banner switch request, sent to the banner detail endpoint.
        Map<String, Object> map = new HashMap<>();
        map.put("header", HeaderHelper.getV3Header2());
        map.put("pkg_name", CommonManager.sAppId);

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(map));

        RetrofitWrapper.getV2Instance().create(CloudApiV3.class)
                .getBannerDetails(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new Observer<GetBannerDetailResponse>() {
                    @Override
                    public void onNext(GetBannerDetailResponse getBannerDetailResponse) {
                        // The whole response is passed to the listener only for error code "0"
                        // with data present; any failure leaves the listener uncalled.
                        if (getBannerDetailResponse != null && "0".equals(getBannerDetailResponse.getError_code())
                                && getBannerDetailResponse.getData() != null) {
                            getBannerViewListener.getBannerDetailSuccess(getBannerDetailResponse);
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });

    }

    /**
     * Every paged request here asks for ten rows; a null nextStartRowKey is dropped by Gson's
     * default settings, which omit null fields, so the server sees no start key and returns the
     * first page.
     */
    private PageRequestInfo getPageRequestInfo(String nextStartRowKey) {
        PageRequestInfo pageRequestInfo = new PageRequestInfo();
        pageRequestInfo.setNextStartRowKey(nextStartRowKey);
        pageRequestInfo.setSize(10);
        return pageRequestInfo;
    }

    /**
     * A groupingId of 0 stands for the whole device list, so the groupingId field is left out of
     * the request instead of being sent as 0.
     */
    @Override
    public void getDeviceListV5(String nextStartRowKey, int groupingId) {
        Map<String, Object> map = new HashMap<>();
        map.put("header", HeaderHelper.getV5Header());
        map.put("page", getPageRequestInfo(nextStartRowKey));
        if (groupingId != 0) {
            map.put("groupingId", groupingId);
        }

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(map));

        RetrofitWrapper.getV2Instance().create(CloudApiV5.class)
                .getDeviceListV5(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new Observer<GetDeviceListResponseV5>() {

                    @Override
                    public void onNext(GetDeviceListResponseV5 getDeviceListResponseV5) {
                        // Success goes through setDeviceListData, which updates preferences and
                        // account flags before the view is called; any other code is passed to the
                        // view as an error code.
                        if ("0".equalsIgnoreCase(getDeviceListResponseV5.getError_code())) {
                            setDeviceListData(getDeviceListResponseV5, groupingId);
                            return;
                        }

                        mMainPageView.ali_GetDeviceListError(getDeviceListResponseV5.error_code);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Transport errors use a separate callback from server error codes.
                        mMainPageView.ali_GetDeviceListFail();
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                });
    }

    /**
     * 获取全部分组设备
     * 遍历每个分组（跳过全部设备分组），根据分组ID获取分组中的设备
     */
    List<GetDeviceListResponse> getDeviceListResponseV5List = new ArrayList<>();

    @Override
    public void getGroupDeviceList(List<GroupingBean> groupingBeanList) {
        // The shared result list is emptied first because each group's reply is appended to it; a
        // second call made while an earlier one is still running shares the same list.
        getDeviceListResponseV5List.clear();
        Observable.fromIterable(groupingBeanList)
                .flatMap(groupingBean -> {
                    // Group 0 is the synthetic all-devices entry added by queryGroupingList and is
                    // skipped; every other group gets exactly one first-page request.
                    if (groupingBean.getGroupingId() != 0) {
                        // Each group request is wrapped in its own Observable so that flatMap can
                        // run them together and toList can wait until all have completed.
                        return Observable.create(emitter -> {
                            Map<String, Object> map = new HashMap<>();
                            map.put("header", HeaderHelper.getV5Header());
                            map.put("page", getPageRequestInfo(null));
                            map.put("groupingId", groupingBean.getGroupingId());

                            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(map));

                            RetrofitWrapper.getV2Instance().create(CloudApiV5.class)
                                    .getDeviceListV5(requestBody)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribeWith(new Observer<GetDeviceListResponseV5>() {

                                        @Override
                                        public void onNext(GetDeviceListResponseV5 getDeviceListResponseV5) {
                                            Log.i(TAG, "获取分组数据成功， getGroupingId = " + groupingBean.getGroupingId());
                                            // A server error code completes this group's
                                            // Observable without adding data, so that group is
                                            // simply missing from the final list and no error is
                                            // reported for it.
                                            if ("0".equalsIgnoreCase(getDeviceListResponseV5.getError_code())) {
                                                GetDeviceListResponse data = new GetDeviceListResponse();

                                                List<DeviceInfo> list = new ArrayList<>();
                                                if (getDeviceListResponseV5.getData().getRows() != null && !getDeviceListResponseV5.getData().getRows().isEmpty()) {
                                                    list = new ArrayList<>();
                                                }
                                                // A null rows list is treated as empty, giving a
                                                // response with no devices for that group.
                                                for (RowsBean rowsBean : getDeviceListResponseV5.getData().getRows() == null ? new ArrayList<RowsBean>() : getDeviceListResponseV5.getData().getRows()) {
                                                    DeviceInfo deviceInfo = new DeviceInfo();
                                                    deviceInfo = MainPageHelper.setDeviceInfoData(deviceInfo, rowsBean);
                                                    list.add(deviceInfo);
                                                }

                                                data.setDevice_info_list(list);
                                                data.setNextStartRowKey(getDeviceListResponseV5.getData().getNextStartRowKey());
                                                data.setCount(getDeviceListResponseV5.getData().getCount());
                                                // The group id is stored on each result because
                                                // replies arrive in completion order, not group
                                                // order; for groups [0, 5, 9], if group 9 answers
                                                // first the list becomes [9, 5].
                                                data.setGroupId(groupingBean.getGroupingId());
                                                getDeviceListResponseV5List.add(data);
                                                // The emitted group id is only collected for the log
                                                // line below; the real data travels through the
                                                // shared list.
                                                emitter.onNext(groupingBean.getGroupingId());
                                                emitter.onComplete();
                                                return;
                                            }
                                            emitter.onComplete();
                                        }

                                        @Override
                                        public void onError(Throwable e) {
                                            // When one group fails, flatMap disposes the other
                                            // inner sources; this check keeps later failures from
                                            // reporting to the view again or signalling a disposed
                                            // emitter.
                                            if (emitter.isDisposed()) {
                                                return;
                                            }
                                            mMainPageView.ali_GetDeviceListFail();
                                            // The error ends the whole chain, so toList never
                                            // emits and the success callback below is skipped.
                                            emitter.onError(e);
                                        }

                                        @Override
                                        public void onComplete() {

                                        }

                                        @Override
                                        public void onSubscribe(Disposable d) {

                                        }
                                    });
                        }).subscribeOn(Schedulers.io());
                    } else {
                        return Observable.empty();
                    }
                })
                .toList()
                .subscribe(
                        results -> {
                            Log.i(TAG, "results = " + results.toString());
                            // Reached only after every non-zero group has completed; the view
                            // receives the shared list, which may be shorter than the number of
                            // groups.
                            mMainPageView.getV5DeviceListByGroupSuccess(getDeviceListResponseV5List);
                        },
                        throwable -> {
                            // An error at this point is only logged, since the view was already
                            // told in the inner onError.
                            Log.e(TAG, "请求失败", throwable);
                        }
                );
    }


    private void setDeviceListData(GetDeviceListResponseV5 getDeviceListResponseV5, int groupingId) {
        // A successful list load clears the force-refresh flag and records the load time in
        // preferences, so both are updated on every call to this method.
        SharedPrefsManager.putBoolean("is_force_refresh_device_list", false);
        SharedPrefsManager.putString("last_get_device_list_time", TimeUtil.longTimeToStringmdhm(System.currentTimeMillis()));
        // The account is marked as having devices only when at least one row came back, judged
        // from this page alone.
        AccountManager.setDeviceList(getDeviceListResponseV5.getData().getRows() != null && !getDeviceListResponseV5.getData().getRows().isEmpty());
        AccountManager.setGray_policys(getDeviceListResponseV5.getData().getGray_policys());

        GetDeviceListResponse data = new GetDeviceListResponse();

        List<DeviceInfo> list = new ArrayList<>();
        if (getDeviceListResponseV5.getData().getRows() != null && !getDeviceListResponseV5.getData().getRows().isEmpty()) {
            list = new ArrayList<>();
        }
        // A null rows list gives an empty device list; each row is converted by MainPageHelper
        // into a DeviceInfo.
        for (RowsBean rowsBean : getDeviceListResponseV5.getData().getRows() == null ? new ArrayList<RowsBean>() : getDeviceListResponseV5.getData().getRows()) {
            DeviceInfo deviceInfo = new DeviceInfo();
            deviceInfo = MainPageHelper.setDeviceInfoData(deviceInfo, rowsBean);
            list.add(deviceInfo);
        }

        data.setDevice_info_list(list);
        data.setNextStartRowKey(getDeviceListResponseV5.getData().getNextStartRowKey());
        data.setCount(getDeviceListResponseV5.getData().getCount());
        // Only this single-request path copies showAlgo; the per-group path does not set it.
        data.setShowAlgo(getDeviceListResponseV5.getData().getShowAlgo());
        // The grouping id is passed back so the view can tell which group this page belongs to.
        mMainPageView.getV5DeviceListSuccess(data, groupingId);
    }

    //获取设备详情v5
    @Override
    public void queryDeviceDetail(final String uId, final DeviceDetailCallback callback) {
        Map<String, Object> map = new HashMap<>();
        // The device id is carried in the header rather than as a separate field.
        map.put("header", HeaderHelper.getV3Header3(uId));

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(map));
        RetrofitWrapper.getV2Instance().create(CloudApiV5.class)
                .queryDeviceDetail(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new Observer<DeviceDetailResponse>() {

                    @Override
                    public void onNext(DeviceDetailResponse getDeviceDetailResponse) {
                        // The error code is always passed to judgeToken first, whatever it is,
                        // before any success or error handling.
                        mDeviceListView.judgeToken(getDeviceDetailResponse.getError_code());
                        if ("0".equals(getDeviceDetailResponse.getError_code())) {
                            // Uses the cached device when present; otherwise a blank one is filled
                            // and handed to the callback without being added to MainPageHelper's
                            // list.
                            NewDeviceInfo info = MainPageHelper.getNewDeviceBeanById(uId);
                            if (info == null) {
                                info = new NewDeviceInfo(new DeviceInfo());
                            }
                            /**
                             * 设备属性信息，设备子配置信息，流量卡配置信息，4g设备配置信息
                             */

                            if (getDeviceDetailResponse.getData().isEmpty()) {
                                return;
                            }

                            DeviceDetailResponse.DataBean dataBean = getDeviceDetailResponse.getData().get(0);

                            if (dataBean == null) {
                                return;
                            }

                            //	1.设备属性信息
                            MainPageHelper.setDeviceInfoData(info.getDeviceInfo(), dataBean.getDeviceListInfo());

                            //	2.设备特性信息，在DataBean中的FeatureList
                            if (info.getDeviceInfo() != null) {
                                // The feature map is rebuilt from the reply each time, so features
                                // missing from the reply are dropped; a repeated feature name
                                // keeps the last value.
                                HashMap<String, String> mDeviceFeatures = new HashMap<>();
                                for (DeviceDetailResponse.DataBean.FeatureListBean featureListBean : dataBean.getFeatureList()) {
                                    mDeviceFeatures.put(featureListBean.getFeatureName(), featureListBean.getFeatureValue());
                                }
                                info.getDeviceInfo().setDeviceFeatures(mDeviceFeatures);
                            }


                            //	3.流量卡配置信息
                            if (info.getDeviceInfo() != null && dataBean.getFcPkgInfo() != null) {
                                FlowCardInfo flowCardInfo = dataBean.getFcPkgInfo().getFlowCardInfo();
                                info.getDeviceInfo().setFlow_card_info(flowCardInfo);
                                CUCardInfo cuCardInfo = dataBean.getFcPkgInfo().getCuCardInfo();
                                info.getDeviceInfo().setCucard_info(cuCardInfo);
                            }

                            if (dataBean.getDeviceSettingsInfo() != null) {//空指针
                                //	设备子配置信息
                                DeviceSettingResponse.DataBean.PropertiesBean propertiesBean = dataBean.getDeviceSettingsInfo().getProperties();

                                BelvirexDeviceProperties belvirexDeviceProperties = new BelvirexDeviceProperties();
                                // If the settings block has no properties, the cached properties
                                // stay; the rest of the reply is still applied.
                                if (propertiesBean != null) {
                                    info.getBelvirexInfo().setProperties(MainPageHelper.tranBelvirexDeviceProperties(belvirexDeviceProperties, propertiesBean));
                                }

                                // MiFi info is only replaced when the settings block is present,
                                // independent of whether properties were present.
                                info.setMifiInfo(MainPageHelper.tranMiFiInfo(dataBean.getDeviceSettingsInfo().getMifiInfo()));
                            }

                            // Assigned on every successful reply with whatever the reply holds, so
                            // the previous value is always replaced by the converted result.
                            info.setCsInfo(MainPageHelper.tranCSProvisionInfo(dataBean.getCsPkgInfo()));

                            if (dataBean.getUserHabitsList() != null && !dataBean.getUserHabitsList().isEmpty()) {
                                // Only the first habit is merged into the shared map, using the
                                // single-bean update, which needs the map to exist already.
                                updateUserHabitsList(dataBean.getUserHabitsList().get(0));
                            }
                            if (callback != null) {
                                callback.getDeviceDetailSuccess(info);
                            }
                        } else if (!"E_000_003".equals(getDeviceDetailResponse.getError_code())) {
                            mDeviceListView.showErrMessage(null);
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mDeviceListView.showErrMessage(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });


    }

    /**
     * Called only on success; errors are reported through the device list view instead, so a
     * caller waiting on this may never hear back.
     */
    public interface DeviceDetailCallback {
        void getDeviceDetailSuccess(NewDeviceInfo info);
    }

    //设备强制刷新接口
    @Override
    public void forceRefresh(final ForceRefreshCallback refreshCallback) {
        Map<String, Object> map = new HashMap<>();
        map.put("header", HeaderHelper.getV3Header2());
        // The app key is sent along with the common header.
        map.put("openIdAppKey", AMManager.sAliAppKey);

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(map));
        RetrofitWrapper.getV2Instance().create(CloudApiV5.class)
                .forceRefresh(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new Observer<NewBaseHeader>() {


                    @Override
                    public void onNext(NewBaseHeader newBaseHeader) {
                        // A server error passes its code to the callback; a transport error below
                        // passes an empty string, so an empty code marks a failed request rather
                        // than a server refusal.
                        if ("0".equals(newBaseHeader.getError_code())) {
                            if (refreshCallback != null) {
                                refreshCallback.getForceRefreshSuccess();
                            }
                        } else {
                            if (refreshCallback != null) {
                                refreshCallback.getForceRefreshFail(newBaseHeader.getError_code());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The callback may be null; each path checks it before calling.
                        if (refreshCallback != null) {
                            refreshCallback.getForceRefreshFail("");
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * Exactly one of these two methods is called per request when a callback was given.
     */
    public interface ForceRefreshCallback {
        void getForceRefreshSuccess();

        void getForceRefreshFail(String code);
    }


    @Override
    public void queryUserHabits(List<String> deviceList) {
        Map<String, Object> map = new HashMap<>();
        // The header is built from the list of device ids whose habits are requested.
        map.put("header", HeaderHelper.getV2Header(deviceList));

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(map));
        RetrofitWrapper.getV2Instance().create(CloudApiV5.class)
                .queryUserHabits(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new Observer<UserHabitsResponse>() {
                    @Override
                    public void onNext(UserHabitsResponse userHabitsResponse) {
                        if ("0".equals(userHabitsResponse.getError_code())) {
                            List<UserHabitInfoBean> userHabitsBeans = userHabitsResponse.getData();
                            // A successful reply rebuilds the whole shared habit map; failures and
                            // non-zero codes leave the existing map untouched.
                            updateUserHabitsList(userHabitsBeans);
                        }

                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                });

    }


    /**
     * 查询分组列表，如果没有分组数据，则只能查询全部设备列表
     */
    @Override
    public void queryGroupingList() {
        Map<String, Object> map = new HashMap<>();
        map.put("header", HeaderHelper.getV3Header2());

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(map));
        RetrofitWrapper.getV2Instance().create(CloudApiV3.class)
                .getQueryGroupingList(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new Observer<QueryGroupingListResponse>() {

                    @Override
                    public void onNext(QueryGroupingListResponse response) {
                        // Non-zero codes and transport errors make no callback, so the view keeps
                        // whatever grouping list it had.
                        if ("0".equalsIgnoreCase(response.getError_code())) {
                            List<GroupingBean> groupingBeanList = new ArrayList<>();
                            // An all-devices entry with id 0 is always placed first; id 0 is the
                            // value that getDeviceListV5 treats as no group and getGroupDeviceList
                            // skips.
                            GroupingBean allGrouping = new GroupingBean();
                            allGrouping.setGroupingId(0);
                            allGrouping.setGroupingName(BelvirexApplication.getInstance().getResources().getString(R.string.all_devices));
                            groupingBeanList.add(allGrouping);
                            // Server groups follow in the order the server returned them, with
                            // their id, name and device count copied over.
                            for (QueryGroupingListResponse.GroupingList list : response.getGroupingList()) {
                                GroupingBean groupingBean = new GroupingBean();
                                groupingBean.setGroupingId(list.getGroupingId());
                                groupingBean.setGroupingName(list.getGroupingName());
                                groupingBean.setDeviceCount(list.getDeviceCount());
                                groupingBeanList.add(groupingBean);
                            }

                            mDeviceListView.queryGroupingListSuccess(groupingBeanList);
                        }
                    }


                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }






    //获取电话信息
    @Override
    public void queryCallInfo(final String uId) {
        Map<String, Object> map = new HashMap<>();
        // As with the detail query, the device id travels inside the header.
        map.put("header", HeaderHelper.getV3Header3(uId));
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(map));
        RetrofitWrapper.getV2Instance().create(CloudApiV5.class)
                .queryCallInfo(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new Observer<CallInfoResponse>() {

                    @Override
                    public void onNext(CallInfoResponse getCallInfoResponse) {
                        // Token checking and hiding the loading indicator happen on every reply,
                        // before the error code is looked at.
                        mDeviceListView.judgeToken(getCallInfoResponse.getError_code());
                        mDeviceListView.disMissLoading();
                        if ("0".equals(getCallInfoResponse.getError_code())) {
                            // The call info is only attached to a device already cached in
                            // MainPageHelper; for an unknown device or missing data the reply is
                            // dropped without a success callback.
                            NewDeviceInfo info = MainPageHelper.getNewDeviceBeanById(uId);
                            if (info == null) {
                                return;
                            }

                            CallInfoResponse.DataBean data = getCallInfoResponse.getData();
                            if (data == null) {
                                return;
                            }
                            info.setTelephoneInfo(MainPageHelper.tranTelephoneCallInfo(data));

                            // The view is told only that the call info is ready; it reads the data
                            // from the cached device rather than from this callback.
                            mDeviceListView.queryCallInfoSuccess();
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A transport error is passed to the view as the exception itself.
                        mDeviceListView.showErrMessage(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
