/*
 * Searches the user's devices by name and lists the matches with their online state, thumbnail and
 * connection badge. A tap opens the matching player screen. initView wires the search button to
 * searchDevice, which calls SearchDevicePresenterImpl and feeds the results into
 * SearchDeviceRecyclerAdapter. For rows whose solution is "ALILV", it then asks for each device's
 * live status. The adapter calls back into showItemBackground and onPlayStatusShow to paint each
 * row, and into onItemClick on a tap. onItemClick loads full device details through the main-page
 * presenter, may register the device with MQTT, and routes to toPlayerActivity or
 * toAliCameraPlayerActivity depending on the device's platform.
 */
package com.belvirex.qiaoanzhilian.ali.view.main_page;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.biz.main_page.SearchDeviceRecyclerAdapter;
import com.belvirex.biz_dm.bean.notice.Notice;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.common.AccountManager;
import com.belvirex.common.util.MyBitmapUtil;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.mqtt.MqttHelper;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.belvirex.qiaoanzhilian.ali.view.play.AliCameraPlayerActivity;
import com.belvirex.qiaoanzhilian.ali.view.play.new_gun_ball.AliGunBallCameraPlayerNewActivity;
import com.belvirex.qiaoanzhilian.ali.view.play.new_three_eye.AliGunBallCameraPlayerNewThreeActivity;
import com.belvirex.qiaoanzhilian.databinding.ActivitySearchDeviceBinding;
import com.belvirex.qiaoanzhilian.ui.activity.gun_ball.GunBallCameraPlayerNewActivity;
import com.belvirex.qiaoanzhilian.ui.activity.lock.LockDetailActivity;
import com.belvirex.qiaoanzhilian.ui.activity.new_gun_ball.GunBallCameraPlayerNewFourActivity;
import com.belvirex.qiaoanzhilian.ui.activity.new_gun_ball.GunBallCameraPlayerNewThreeActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.CameraPlayerNewActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.cloud.DoorbellCloudPlayBackTransitionActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.pano.PanoramaPlayerActivity;
import com.raldatro.lib_common_data.bean.NewBaseHeader;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.v3.device_list.GetDeviceListResponse;
import com.raldatro.lib_common_data.bean.v3.device_list.GroupingBean;
import com.raldatro.lib_common_data.bean.v3.device_list.SearchDeviceResponse;
import com.raldatro.lib_mqtt.global.CameraStatus;

import java.util.ArrayList;
import java.util.List;

public class SearchDeviceActivity extends BelvirexBaseActivity implements SearchDeviceRecyclerAdapter.OnListener, IMainPageViewV3 {

    /**
     * Tag used for the LogUtil call in onItemClick.
     */
    private String TAG =  "SearchDeviceActivity";

    private ActivitySearchDeviceBinding binding;
    private SearchDevicePresenterImpl mSearchDevicePresenterImpl;
    SearchDeviceRecyclerAdapter searchDeviceRecyclerAdapter;
    /**
     * Empty starting list handed to the adapter; each search later replaces the adapter's list
     * through setmList.
     */
    private List<SearchDeviceResponse.DataBean.RowsBean> mSearchDeviceList = new ArrayList<>();
    private IMainPagePresenter mMainPagePresenter;
    /**
     * Details of the most recently tapped device, set only after the reboot and data-card checks
     * in onItemClick pass.
     */
    private NewDeviceInfo mNewDeviceInfo;
    /**
     * Read once in initView; it decides whether onStop forwards to HomeAdHelper.
     */
    private boolean adDisplay;

    /**
     * Values passed to binding.setShowView; the layout chooses which panel to show from them:
     * empty/result message, result list, or loading animation.
     */
    private final int EMPTY_VIEW = 1;
    private final int CONTAIN_VIEW = 2;
    private final int SEARCH_VIEW = 3;
    @Override
    protected int getLayoutId() {
        // The layout is inflated in onCreate through DataBindingUtil instead, so no layout id is
        // supplied to the base class.
        return 0;
    }

    @Override
    protected boolean enableButter() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before initView and initMainDeviceRecycleView, because both
        // dereference it; the adapter must exist before any search result arrives.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_search_device);
        initView();
        initMainDeviceRecycleView();
        initData();
    }

    private void initView() {
        adDisplay = AccountManager.getAdDisplay();
        Glide.with(this).asGif().load(R.drawable.search_loading).into(binding.loadingIv);
        binding.titleLayout.titleTv.setText(getString(R.string.device_search));
        binding.titleLayout.returnBack.setOnClickListener(view -> {
            finish();
        });

        binding.setShowView(EMPTY_VIEW);
        binding.searchTv.setOnClickListener(view -> {
            String searchDeviceName = binding.nameEt.getText().toString().trim();
            // A blank or whitespace-only name shows a toast and sends no request, so the screen
            // keeps its current panel.
            if (TextUtils.isEmpty(searchDeviceName)){
                ToastUtil.showToast("设备名称不能为空！");
                return;
            }
            // Shows the loading panel until the presenter's callback switches to the empty or
            // result panel.
            binding.setShowView(SEARCH_VIEW);
            searchDevice(searchDeviceName);
        });
    }

    private void initData() {
        mMainPagePresenter = new NewMainPagePresenter(this);

        mSearchDevicePresenterImpl = new SearchDevicePresenterImpl();
    }

    private void searchDevice(String deviceName) {
        // Always asks for page 1 of the results.
        mSearchDevicePresenterImpl.searchDevice(1, deviceName, new SearchDevicePresenterImpl.SearchDeviceCallBack() {
            @Override
            public void getDeviceListSuccess(List<SearchDeviceResponse.DataBean.RowsBean> searchDeviceList) {

                // An empty result shows the "no results" image and text, but still passes the
                // empty list to the adapter so earlier matches are cleared.
                if (searchDeviceList.isEmpty()){
                    binding.setShowView(EMPTY_VIEW);
                    binding.emptyIv.setImageResource(R.mipmap.search_empty_icon2);
                    binding.emptyTv.setText(getResources().getString(R.string.search_empty_tv));
                }else {
                    binding.setShowView(CONTAIN_VIEW);
                }

                searchDeviceRecyclerAdapter.setmList(searchDeviceList);
                // Runs after setmList so the status loop walks the new rows rather than the
                // previous search's rows.
                getAliDeviceStatusAndProperties();
            }

            @Override
            public void getDeviceListFail(String code) {
                // Only the code "E_000_003" leads to tokenErrorToLogin; any other failure code
                // shows the same empty panel as a search with no matches.
                if ("E_000_003".equals(code)){
                    tokenErrorToLogin();
                }else {
                    binding.setShowView(EMPTY_VIEW);
                    binding.emptyIv.setImageResource(R.mipmap.search_empty_icon2);
                    binding.emptyTv.setText(getResources().getString(R.string.search_empty_tv));
                }
            }
        });
    }

    /**
     * For each row whose solution is exactly "ALILV", starts one asynchronous status request; rows
     * with a null or different solution keep the online flag that came with the search result.
     * Each reply is applied on the UI thread and refreshes the whole list, so with three such rows
     * the list is redrawn up to three times.
     */
    private void getAliDeviceStatusAndProperties() {
        for (int i = 0; i < searchDeviceRecyclerAdapter.getDataList().size(); i++) {
            SearchDeviceResponse.DataBean.RowsBean rowsBean = searchDeviceRecyclerAdapter.getDataList().get(i);
            if (rowsBean.getSolution() != null){
                if (rowsBean.getSolution().equals("ALILV")){
                    mSearchDevicePresenterImpl.getAliDeviceStatus(rowsBean.getDeviceId(), b -> {
                        runOnUiThread(() -> {
                            // Stores the result in the same "Y"/"N" form that showItemBackground
                            // and onPlayStatusShow compare against.
                            rowsBean.setIsOnline(b ? "Y" : "N");
                            searchDeviceRecyclerAdapter.notifyDataSetChanged();
                        });
                    });

                }
            }
        }
    }

    private void initMainDeviceRecycleView() {
        searchDeviceRecyclerAdapter = new SearchDeviceRecyclerAdapter(this, mSearchDeviceList);
        binding.rvNameList.getRecycledViewPool().clear();
        binding.rvNameList.setItemAnimator(new DefaultItemAnimator());
        binding.rvNameList.setAdapter(searchDeviceRecyclerAdapter);
        binding.rvNameList.setLayoutManager(new LinearLayoutManager(this));
        searchDeviceRecyclerAdapter.setOnListener(this);
    }

    /**
     * A device counts as rebooting while the stored reboot time for its UId is greater than zero.
     */
    private boolean isRebooting(NewDeviceInfo item) {
        return AccountManager.getDeviceRebootTime(item.getUId()) > 0;
    }

    /**
     * Whether it is switching between flow cards
     */
    private boolean isDataCardSwitchDevice(NewDeviceInfo item) {
        String deviceSwitch = AccountManager.getDoubleFlowCardSoftSwitch(item.getDeviceid());
        // True only when a non-empty switch value is stored for this device id and that value is
        // the device id itself.
        return !TextUtils.isEmpty(deviceSwitch) && item.getDeviceid().equals(deviceSwitch);
    }

    @Override
    public void onItemClick(View view, SearchDeviceResponse.DataBean.RowsBean rowsBean) {
        // The position is looked up before the detail request, and -1 means the device is not yet
        // in MainPageHelper's shared device list.
        int position1 = MainPageHelper.getPositionByUid(rowsBean.getDeviceId());
        showLoading();
        mMainPagePresenter.queryDeviceDetail(rowsBean.getDeviceId(), deviceInfo -> {
            disMissLoading();
            // The data-card and reboot checks run before mNewDeviceInfo is assigned, so a blocked
            // tap leaves the previously tapped device in place.
            if (isDataCardSwitchDevice(deviceInfo)) {
                ToastUtil.showToast(getResources().getString(R.string.switching_between_data_cards));
                return;
            }
            if (isRebooting(deviceInfo)) {
                ToastUtil.showToast(getResources().getString(R.string.device_rebooting));
                return;
            }
            mNewDeviceInfo = deviceInfo;

            LogUtil.i(TAG, "position1 = " + position1);

            // A device not yet known to the main page is appended to the shared list and made the
            // current CameraStatus target, and MQTT is set up for it before any player screen
            // opens.
            if (position1 == -1) {
                MainPageHelper.getDeviceListData().add(mNewDeviceInfo);
                CameraStatus.UID = mNewDeviceInfo.getUId();
                CameraStatus.mMqttUri = mNewDeviceInfo.getMqttUrl();
                MqttHelper.getInstance().setMQTTByDevice(mNewDeviceInfo, this);
            }

            // Platform Belvirex devices are added to the camera list at index 0 and then routed by
            // model in toPlayerActivity. A device that is neither Belvirex nor Ali gets no
            // navigation after the loading dialog closes.
            if (mNewDeviceInfo.isPlatformBelvirex()) {
                mMainPagePresenter.addToCameraList(mNewDeviceInfo, 0);
            }

            if (mNewDeviceInfo.isPlatformBelvirex()){
                toPlayerActivity(mNewDeviceInfo);
            }else if (mNewDeviceInfo.isPlatformAli()){
                // Without cached Ali properties, the properties request is made instead of
                // navigating; its success callback, aliGetDevicePropertiesSuccess, opens the
                // player. The status reply lands in getAliDeviceStatusSuccess, which does nothing
                // on this screen.
                if (mNewDeviceInfo.getAliProperties() == null){
                    mMainPagePresenter.getAliDeviceStatus(mNewDeviceInfo);
                    mMainPagePresenter.getAliDeviceProperties(mNewDeviceInfo, true);
                }else {
                    toAliCameraPlayerActivity(mNewDeviceInfo);
                }
            }
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Uses the flag captured when the view was created, not the current account setting.
        if (adDisplay) {
            HomeAdHelper.getInstance().onStop(this);
        }
    }

    @Override
    public void showItemBackground(ImageView ivOne, int position, int viewType, int count, SearchDeviceResponse.DataBean.RowsBean rowsBean) {
        if (rowsBean == null){
            return;
        }
        try {
            // The thumbnail path arrives through a callback, so the guard below stops Glide from
            // being started for an activity that is already destroyed.
            MyBitmapUtil.getHeadPath(rowsBean.getDeviceId(), new MyBitmapUtil.HeadPathListener() {
                @Override
                public void getHeadPath(String path) {
                    if (isDestroyed()) {
                        return;
                    }
                    // A stored thumbnail is loaded with the online placeholder for both loading
                    // and error. Without one, the background image depends on state: online ("Y")
                    // or low-power devices get the online image, all others the offline image.
                    if (!TextUtils.isEmpty(path)){
                        RequestOptions options = new RequestOptions();
                        options.placeholder(R.drawable.search_camera_bg);
                        options.error(R.drawable.search_camera_bg);
                        options.dontAnimate();
                        Glide.with(SearchDeviceActivity.this).load(path).apply(options).into(ivOne);
                    }else {
                        ivOne.setScaleType(ImageView.ScaleType.FIT_XY);
                        if (rowsBean.getIsOnline().equals("Y") || rowsBean.getLowPowerConsumption()) {
                            ivOne.setBackgroundResource(R.drawable.search_camera_bg);
                        } else {
                            ivOne.setBackgroundResource(R.drawable.search_camera_offline_bg);
                        }
                    }
                }

                @Override
                public void getHeadBitmap(Bitmap bitmap) {

                }
            });
        } catch (Exception e) {
            // Only exceptions thrown while starting the path lookup are caught here; errors inside
            // the callback are outside this try.
            e.printStackTrace();
        }
    }

    @Override
    public void onPlayStatusShow(TextView ic_play, final int reqLiveStatus, TextView tv_play, SearchDeviceResponse.DataBean.RowsBean rowsBean) {
        if (rowsBean == null){
            return;
        }
        // Low-power devices are shown as connected even when their flag is not "Y", matching the
        // rule used for the thumbnail background.
        if (rowsBean.getIsOnline().equals("Y") || rowsBean.getLowPowerConsumption()) {
            ic_play.setBackgroundResource(R.drawable.device_play);
            tv_play.setBackgroundResource(R.drawable.bg_r16_e3ffea);
            tv_play.setTextColor(Color.parseColor("#00CB2F"));
            tv_play.setText(getString(R.string.connstus_connected));
        } else {
            ic_play.setBackgroundResource(R.drawable.play_offline);
            tv_play.setBackgroundResource(R.drawable.bg_r16_fff3e2);
            tv_play.setTextColor(Color.parseColor("#FF9900"));
            tv_play.setText(getString(R.string.connstus_disconnect));
        }
    }

    private void toAliCameraPlayerActivity(NewDeviceInfo mDeviceInfo) {
        Intent intent = new Intent();
        // A non-null Ali device type of "NVR" or "nvr", or a binocular-lens model, opens the
        // gun-ball player. Three-camera models get the three-view variant. For example, an "nvr"
        // device that is not three-camera opens AliGunBallCameraPlayerNewActivity. Any other
        // device opens AliCameraPlayerActivity.
        if (mDeviceInfo.getAliInfo().getDevice_type() != null){
            if (mDeviceInfo.getAliInfo().getDevice_type().equals("NVR")
                    || mDeviceInfo.getAliInfo().getDevice_type().equals("nvr")
                    || DeviceConfig.BinocularLensType(mDeviceInfo)) {
                if (DeviceConfig.ThreeCamera(mDeviceInfo)) {
                    intent.setClass(this, AliGunBallCameraPlayerNewThreeActivity.class);
                } else {
                    intent.setClass(this, AliGunBallCameraPlayerNewActivity.class);
                }
            }else {
                intent.setClass(this, AliCameraPlayerActivity.class);
            }
        }else {
            if (DeviceConfig.BinocularLensType(mDeviceInfo)){
                if (DeviceConfig.ThreeCamera(mDeviceInfo)) {
                    intent.setClass(this, AliGunBallCameraPlayerNewThreeActivity.class);
                } else {
                    intent.setClass(this, AliGunBallCameraPlayerNewActivity.class);
                }
            }else {
                intent.setClass(this, AliCameraPlayerActivity.class);
            }
        }

        // Every target screen receives the device under the same "DEVICE_INFO" key.
        intent.putExtra("DEVICE_INFO", mDeviceInfo);
        startActivity(intent);
    }

    /**
     * Checks run in a fixed order and the first match wins: panorama (only when a device model is
     * present), lock, doorbell ("Ling"), binocular lens, then the standard player. For example, a
     * binocular four-camera model that is not panorama, lock or doorbell opens
     * GunBallCameraPlayerNewFourActivity.
     */
    protected void toPlayerActivity(NewDeviceInfo mNewDeviceInfo1) {
        // Closes any waiting dialog still shown from NormalDialog before leaving this screen.
        NormalDialog.getInstance().dismissWaitingDialog();
        Intent intent = new Intent();
        intent.putExtra("DEVICE_INFO", mNewDeviceInfo1);
        if (mNewDeviceInfo1.getDeviceModel() != null && DeviceConfig.panoDevice(mNewDeviceInfo1)){
            intent.setClass(this, PanoramaPlayerActivity.class);
        }else if (DeviceConfig.isLockDoor(mNewDeviceInfo1)) {
            intent.setClass(this, LockDetailActivity.class);
        }else if (DeviceConfig.isLing(mNewDeviceInfo1)) {
            intent.setClass(this, DoorbellCloudPlayBackTransitionActivity.class);
        }else if (DeviceConfig.BinocularLensType(mNewDeviceInfo1)) {
            if (DeviceConfig.ThreeCamera(mNewDeviceInfo1)) {
                intent.setClass(this, GunBallCameraPlayerNewThreeActivity.class);
            } else if (DeviceConfig.FourCamera(mNewDeviceInfo1)) {
                intent.setClass(this, GunBallCameraPlayerNewFourActivity.class);
            } else {
                intent.setClass(this, GunBallCameraPlayerNewActivity.class);
            }
        }else {
            intent.setClass(this, CameraPlayerNewActivity.class);
        }

        startActivity(intent);
    }

    @Override
    public void aliGetDevicePropertiesSuccess(NewDeviceInfo mDeviceInfo,boolean isMainElectricity) {
        // Completes the tap flow that onItemClick started when the Ali properties were missing.
        toAliCameraPlayerActivity(mDeviceInfo);
    }

    /**
     * The remaining IMainPageViewV3 callbacks below have empty bodies; this screen reacts only to
     * the device detail, the properties result above, and its own search callbacks.
     */
    @Override
    public void unbindDeviceSuccess(String id) {

    }

    @Override
    public void getFirmwareSuccess(NewDeviceInfo newDeviceInfo) {

    }

    @Override
    public void addManualUnbindDeviceSuccess(String uid, NewBaseHeader newBaseHeader) {

    }

    @Override
    public void addManualUnbindDeviceError(String uid) {

    }

    @Override
    public void unbindDeviceFail() {

    }

    @Override
    public void shareSuccess(String accountInfo, String deviceList, String id, String state, int type) {

    }

    @Override
    public void shareError(String accountInfo, String reason) {

    }

    @Override
    public void getAliDeviceStatusSuccess(NewDeviceInfo mDeviceInfo) {

    }

    @Override
    public void aliGetDevicePropertiesFail() {

    }

    @Override
    public void aliUnbindDeviceFail() {

    }

    @Override
    public void aliUnbindDeviceSuccess(String id) {

    }

    @Override
    public void ali_GetDeviceListError(String id) {

    }

    @Override
    public void ali_GetDeviceListFail() {

    }

    @Override
    public void queryNoticeSuccess(Notice noticeSetting) {

    }

    @Override
    public void queryCallInfoSuccess() {

    }

    @Override
    public void getV5DeviceListSuccess(GetDeviceListResponse getDeviceListResponse, int source) {

    }

    @Override
    public void getV5DeviceListByGroupSuccess(List<GetDeviceListResponse> list) {

    }

    @Override
    public void queryGroupingListSuccess(List<GroupingBean> groupingBeans) {

    }
}
