/*
 * Shows a device's battery state and lets the user switch its power saving mode, including AOV
 * timing parameters, with optional 24-hour and 30-day power usage tabs. onCreate inflates the data
 * binding, then initView wires click handlers, then initData reads the device from the
 * "DEVICE_INFO" intent extra and sets the binding flags; the tab pager is built only when the
 * binding reports power census support. Click handlers write the shared powerSavingMode field
 * first and then call setPowerSavingMode or setAovPowerSavingMode, which build the command from
 * that field and dispatch it through DeviceListUtil. Device replies arrive as EventBus events on
 * the main thread and write the confirmed mode and parameters back into mDeviceInfo, which
 * finish() returns to the caller.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.device_setting;

import android.app.ActionBar;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.lib_common_ui.dialog.AovModeDialog;
import com.belvirex.lib_common_ui.dialog.NewConfirmOrCancelDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.belvirex.qiaoanzhilian.ali.view.main_page.DeviceListUtil;
import com.belvirex.qiaoanzhilian.ali.view.main_page.MainPagerAdapter;
import com.belvirex.qiaoanzhilian.databinding.ActivityElectricManageDoorbellBinding;
import com.belvirex.qiaoanzhilian.ui.activity.helper.DialogHelper;
import com.raldatro.lib_common_data.bean.ali.AovParamBean;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.ali.SuperSaveParamBean;
import com.raldatro.lib_mqtt.bean.device_power.DevicePowerResponseEvent;
import com.raldatro.lib_mqtt.bean.electric_manager.ElectricManagerEvent;
import com.raldatro.lib_mqtt.command.CommandFactory;
import com.raldatro.lib_mqtt.global.CameraStatus;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class L2ElectricManagerActivity extends BelvirexBaseActivity {
    private String TAG = L2ElectricManagerActivity.class.getSimpleName();

    private ActivityElectricManageDoorbellBinding binding;
    public NewDeviceInfo mDeviceInfo = null;
    public int powerSavingMode = 0;//0:性能 1:短续航 2:超长续航 3:超级低功耗 4智能运动监测
    private ElectricHoursChangeFragment hoursFragment;
    private ElectricDaysChangeFragment daysFragment;
    private List<Fragment> fragments = new ArrayList<Fragment>();
    private Typeface tf;
    private String[] electricTabs;
    private View view;
    private ListView listView;
    AovAdapter aovAdapter;
    public Dialog showAovDialog;
    private List<AovInfo> stringList = new ArrayList<AovInfo>();
    AovModeDialog aovModeDialog;//提醒弹窗

    //AOV功能参数bean类
    AovParamBean aovParam;
    SuperSaveParamBean superSaveParam;

    /**
     * Returns 0 because onCreate sets the content view itself through DataBindingUtil.
     */
    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected boolean enableButter() {
        return false;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_electric_manage_doorbell);
        // initView runs before initData, so the listeners exist before mDeviceInfo is read; they
        // read mDeviceInfo only when clicked. initElectricPageView needs mDeviceInfo and the
        // isPowerCensus flag, so it must come after initData.
        initView();
        initData();
        if (binding.getIsPowerCensus()) {
            initElectricPageView();
        }
    }

    @Override
    public boolean useEvenusetBus() {
        return true;
    }

    private void initData() {
        mDeviceInfo = (NewDeviceInfo) getIntent().getSerializableExtra("DEVICE_INFO");
        // The battery label is set up to three times. The AOV branch runs last, so an AOV device
        // that also matches the S3 check ends with str_battery_level_desc, not desc1.
        if (DeviceConfig.isLing(mDeviceInfo)){
            binding.setIsL2(true);
            binding.tvBattery.setText(R.string.str_battery_level_desc);
        }else {
            binding.setIsL2(false);
        }
        // S3, S6 and A6K devices all share the single isS3 layout flag.
        if (!DeviceConfig.isS3(mDeviceInfo) && !DeviceConfig.isS6(mDeviceInfo) && !DeviceConfig.isA6K(mDeviceInfo)) {
            binding.setIsS3(false);
        } else {
            binding.setIsS3(true);
            binding.tvBattery.setText(R.string.str_battery_level_desc1);
        }
        if (mDeviceInfo != null) {
            binding.setIsPowerCensus(mDeviceInfo.supportPowerCensus());
        }

        if (DeviceConfig.isAov(mDeviceInfo)) {
            binding.setIsAov(true);
            binding.tvBattery.setText(R.string.str_battery_level_desc);
            if (mDeviceInfo.getBelvirexInfo() != null) {
                if (mDeviceInfo.getBelvirexInfo().getProperties().getAov_param() != null){
                    aovParam = mDeviceInfo.getBelvirexInfo().getProperties().getAov_param();
                    Log.i(TAG,"aovParam.getAov_interval():"+aovParam.getAov_interval());
                    binding.tvAovCaptureInterval.setText(aovParam.getAov_interval() + "s");
                    binding.tvAovEventRecordingDuration.setText(aovParam.getEvent_record_max_time() + "s");
                    binding.tvAovEventTriggerInterval.setText(aovParam.getEvent_record_interval() + "s");
                }
                if (mDeviceInfo.getBelvirexDeviceBean().getSuper_save_param() != null){
                    superSaveParam = mDeviceInfo.getBelvirexDeviceBean().getSuper_save_param();
                    binding.tvSuperEventRecordingDuration.setText(superSaveParam.getEvent_record_max_time() + "s");
                    binding.tvSuperEventTriggerInterval.setText(superSaveParam.getEvent_record_interval() + "s");
                }
            }
        } else {
            binding.setIsAov(false);
        }

        if (mDeviceInfo != null) {
            // These are static fields, so the MQTT URI and UID stay set process-wide after this
            // screen closes. They are written before the power request below is dispatched.
            CameraStatus.mMqttUri = mDeviceInfo.getMqttUrl();
            CameraStatus.UID = mDeviceInfo.getUId();
            if (mDeviceInfo.getBelvirexInfo().getProperties().getPower_saving_mode() != null && !mDeviceInfo.getBelvirexInfo().getProperties().getPower_saving_mode().isEmpty()) {
                // The stored mode is a string such as "6", parsed here to 6. An empty or null
                // value leaves the default 0.
                powerSavingMode = Integer.parseInt(mDeviceInfo.getBelvirexInfo().getProperties().getPower_saving_mode());
            }
            double chargingStatus = 0;
            // Only a Double value is read. Any other type leaves chargingStatus at 0, which
            // setPowerUI shows as not charging.
            if (mDeviceInfo.getBelvirexInfo().getProperties().getChargingStatus() instanceof Double)
                chargingStatus = (double) mDeviceInfo.getBelvirexInfo().getProperties().getChargingStatus();
            String capacity = mDeviceInfo.getBelvirexInfo().getProperties().getCapacity();
            // An empty capacity string is shown as 100, so the low battery warning stays hidden
            // until a real value arrives.
            setPowerUI(chargingStatus, !TextUtils.isEmpty(capacity) ? Integer.parseInt(capacity) : 100);
            // Asks the device for its current power. The reply comes back through the
            // DevicePowerResponseEvent handler, which redraws the battery view.
            DeviceListUtil.getInstance().dispatch(CommandFactory.requestPower());
            binding.setPowerSavingMode(powerSavingMode);
        }
    }

    private void initView() {
        // The back arrow goes through the overridden finish(), so the possibly updated device info
        // is returned here too.
        binding.layoutHead.returnBack.setOnClickListener(view -> finish());
        binding.layoutHead.titleTv.setText(getString(R.string.power_management));
        tf = Typeface.createFromAsset(getAssets(), "font/Poppins-Medium.ttf");

        // Modes 0 to 3 are sent right away without confirmation. Mode 4 below waits for the user
        // to confirm in a dialog.
        binding.linPerformanceMode.setOnClickListener(view -> {
            powerSavingMode = 0;
            setPowerSavingMode();
        });
        binding.linPowerSavingMode.setOnClickListener(view -> {
            powerSavingMode = 1;
            setPowerSavingMode();
        });
        binding.linUltraPowerSavingMode.setOnClickListener(view -> {
            powerSavingMode = 2;
            setPowerSavingMode();
        });
        binding.linSuperPowerSavingMode.setOnClickListener(view -> {
            powerSavingMode = 3;
            setPowerSavingMode();
        });
        binding.linIntelligentPowerSavingMode.setOnClickListener(view -> {
            NewConfirmOrCancelDialog unbindOrUseDialog = new NewConfirmOrCancelDialog(L2ElectricManagerActivity.this, getString(R.string.tips),
                    getString(R.string.mode_switching_prompt), getString(R.string.cancel), getString(R.string.confirm_switch));
            unbindOrUseDialog.setOnClickListener(new NewConfirmOrCancelDialog.onClickListener() {

                @Override
                public void onLeftBtnClick() {
                    unbindOrUseDialog.dismiss();
                }

                @Override
                public void onRightBtnClick() {
                    // Only the confirm button changes the mode. Cancel and back just dismiss,
                    // leaving powerSavingMode unchanged.
                    unbindOrUseDialog.dismiss();
                    powerSavingMode = 4;
                    setPowerSavingMode();
                }

                @Override
                public void onKeyBack() {
                    unbindOrUseDialog.dismiss();
                }
            });
            unbindOrUseDialog.show();

        });

        //超长续航模式
        binding.linAovFullTime.setOnClickListener(view -> {
            // Does nothing if the stored mode is already 6. Until the "AovMode" preference is
            // true, it shows the AOV confirmation dialog instead of sending the mode.
            if (!TextUtils.isEmpty(mDeviceInfo.getBelvirexInfo().getProperties().getPower_saving_mode()) && Integer.parseInt(mDeviceInfo.getBelvirexInfo().getProperties().getPower_saving_mode())==6){
                return;
            }
            if (!SharedPrefsManager.getBoolean("AovMode",false)){
                showAovModeDialog(1);
            }else {
                powerSavingMode = 6;
                setAovPowerSavingMode();
            }

        });

        // powerSavingMode is set to 6 before the dialog opens, because the dialog's selection
        // later calls setAovPowerSavingMode, which sends whatever mode is stored in the field.
        binding.linAovCaptureInterval.setOnClickListener(view -> {
            //点击这个按钮要进入的是超长续航模式
            powerSavingMode = 6;
            // An option is pre-checked only if it exactly matches the label text. For example,
            // "5s" checks the third entry, while an unlisted value such as "3s" leaves all of them
            // unchecked.
            String currentValue = binding.tvAovCaptureInterval.getText().toString();
            if (stringList!= null){
                stringList.clear();
                stringList.add(new AovInfo("1s",currentValue.equals("1s")));
                stringList.add(new AovInfo("2s",currentValue.equals("2s")));
                stringList.add(new AovInfo("5s",currentValue.equals("5s")));
                stringList.add(new AovInfo("10s",currentValue.equals("10s")));
                stringList.add(new AovInfo("30s",currentValue.equals("30s")));
            }
            // Kind 1 tells the dialog to write the chosen value into aovParam's AOV interval.
            // Kinds 2 to 5 select the other fields below.
            aovDialog(1,getString(R.string.aov_capture_interval),getString(R.string.aov_unmanned));
        });
        binding.linAovEventRecordingDuration.setOnClickListener(view -> {
            //点击这个按钮要进入的是超长续航模式
            powerSavingMode = 6;
            String currentValue = binding.tvAovEventRecordingDuration.getText().toString();
            if (stringList!= null){
                stringList.clear();
                stringList.add(new AovInfo("10s",currentValue.equals("10s")));
                stringList.add(new AovInfo("30s",currentValue.equals("30s")));
                stringList.add(new AovInfo("60s",currentValue.equals("60s")));
                stringList.add(new AovInfo("120s",currentValue.equals("120s")));
                stringList.add(new AovInfo("180s",currentValue.equals("180s")));
            }
            aovDialog(2,getString(R.string.aov_event_recording_duration),getString(R.string.aov_30));
        });
        binding.linAovEventTriggerInterval.setOnClickListener(view -> {
            //点击这个按钮要进入的是超长续航模式
            powerSavingMode = 6;
            String currentValue = binding.tvAovEventTriggerInterval.getText().toString();
            if (stringList!= null){
                stringList.clear();
                stringList.add(new AovInfo("5s",currentValue.equals("5s")));
                stringList.add(new AovInfo("15s",currentValue.equals("15s")));
                stringList.add(new AovInfo("30s",currentValue.equals("30s")));
                stringList.add(new AovInfo("60s",currentValue.equals("60s")));
            }
            aovDialog(3,getString(R.string.aov_event_trigger_interval),getString(R.string.aov_15));
        });

        //超级省电模式
        binding.linAovSuperPowerSavingMode.setOnClickListener(view -> {
            // Super power saving on AOV devices is sent at once, with no duplicate check and no
            // confirmation.
            powerSavingMode = 3;
            setAovPowerSavingMode();
        });
        binding.linSuperEventRecordingDuration.setOnClickListener(view -> {
            // Editing either super-save parameter also switches the mode sent with it to 3.
            powerSavingMode = 3;
            String currentValue = binding.tvSuperEventRecordingDuration.getText().toString();
            if (stringList!= null){
                stringList.clear();
                stringList.add(new AovInfo("10s",currentValue.equals("10s")));
                stringList.add(new AovInfo("30s",currentValue.equals("30s")));
                stringList.add(new AovInfo("60s",currentValue.equals("60s")));
                stringList.add(new AovInfo("120s",currentValue.equals("120s")));
                stringList.add(new AovInfo("180s",currentValue.equals("180s")));
            }
            aovDialog(4,getString(R.string.aov_event_recording_duration),getString(R.string.aov_30));
        });
        binding.linSuperEventTriggerInterval.setOnClickListener(view -> {
            powerSavingMode = 3;
            String currentValue = binding.tvSuperEventTriggerInterval.getText().toString();
            if (stringList!= null){
                stringList.clear();
                stringList.add(new AovInfo("5s",currentValue.equals("5s")));
                stringList.add(new AovInfo("15s",currentValue.equals("15s")));
                stringList.add(new AovInfo("30s",currentValue.equals("30s")));
                stringList.add(new AovInfo("60s",currentValue.equals("60s")));
            }
            aovDialog(5,getString(R.string.aov_event_trigger_interval),getString(R.string.aov_15));
        });

        //超级待机模式
        binding.linAovStandbyMode.setOnClickListener(view -> {
            // Works like the full-time handler, but for mode 5 and the "AovStandby" preference.
            if (!TextUtils.isEmpty(mDeviceInfo.getBelvirexInfo().getProperties().getPower_saving_mode()) && Integer.parseInt(mDeviceInfo.getBelvirexInfo().getProperties().getPower_saving_mode())==5){
                return;
            }
            if (!SharedPrefsManager.getBoolean("AovStandby",false)){
                showAovModeDialog(2);
            }else {
                //点击这个按钮要进入的是超级待机模式
                powerSavingMode = 5;
                setAovPowerSavingMode();
            }
        });
    }

    private void initElectricPageView() {
        electricTabs = new String[]{
                getString(R.string.hours_24),
                getString(R.string.days_30)
        };
        // Both fragments are created for the same device id, one for each tab title above.
        hoursFragment = ElectricHoursChangeFragment.getInstance(mDeviceInfo.getDeviceid());
        daysFragment = ElectricDaysChangeFragment.getInstance(mDeviceInfo.getDeviceid());
        fragments.add(hoursFragment);
        fragments.add(daysFragment);


        MainPagerAdapter adapter = new MainPagerAdapter(this, electricTabs, fragments);
        binding.mViewPager.setAdapter(adapter);
        // attach() creates the tabs, so the custom views set in the loop below can only be applied
        // after this call.
        new TabLayoutMediator(binding.mTabLayout, binding.mViewPager,
                (tab, position) -> tab.setText(electricTabs[position])
        ).attach();
        // Swiping is disabled, so the tab listener is the only way to change pages.
        binding.mViewPager.setUserInputEnabled(false);

        for (int i = 0; i < electricTabs.length; i++) {
            TabLayout.Tab tab = binding.mTabLayout.getTabAt(i);
            tab.setCustomView(R.layout.main_tab_layout);
            ViewHolder viewHolder = new ViewHolder(tab.getCustomView());
            viewHolder.mTabItemName.setText(electricTabs[i]);
            // Only the first tab starts in the selected style. Later tabs switch styles through
            // the listener below.
            if (i == 0) {
                viewHolder.mTabItemName.setSelected(true);
                viewHolder.mTabItemName.setTextColor(Color.parseColor("#3A3A3A"));
                viewHolder.mTabItemName.setTypeface(Typeface.DEFAULT_BOLD);
            }
            viewHolder.mTabItemName.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sp_14));
        }
        binding.mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // A new ViewHolder is built on every callback just to find the tab's text view
                // again; nothing is cached.
                ViewHolder itemViewHolder = new ViewHolder(tab.getCustomView());
                itemViewHolder.mTabItemName.setSelected(true);
                itemViewHolder.mTabItemName.setTextColor(Color.parseColor("#3A3A3A"));
                itemViewHolder.mTabItemName.setTypeface(Typeface.DEFAULT_BOLD);
                binding.mViewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                ViewHolder itemViewHolder = new ViewHolder(tab.getCustomView());
                itemViewHolder.mTabItemName.setSelected(false);
                itemViewHolder.mTabItemName.setTextColor(Color.parseColor("#999999"));
                itemViewHolder.mTabItemName.setTypeface(Typeface.DEFAULT);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Shows the low battery warning below 15, so a capacity of 14 shows it and 15 hides it.
     * Charging is shown only when chargingStatus is exactly 1.0; for example, 0.5 counts as not
     * charging.
     */
    private void setPowerUI(double chargingStatus, int capacity) {
        if (capacity < 15)
            binding.powerLowerTv.setVisibility(View.VISIBLE);
        else
            binding.powerLowerTv.setVisibility(View.GONE);

        binding.tvPower.setTypeface(tf);
        binding.tvPower100.setTypeface(tf);
        binding.electricBgView.setValue(capacity);

        binding.setChargingStatus(chargingStatus == 1 ? true : false);
        binding.tvPower.setText(String.valueOf(capacity));
    }

    private void setPowerSavingMode() {
        // The command text is built from powerSavingMode at call time and handed to isOnclick. The
        // command object is built again for dispatch only after isOnclick reports a true result.
        String sendCommand = CommandFactory.setPowerSavingMode(powerSavingMode).getSendCmdData();
        isOnclick(mDeviceInfo, result -> {
            if (result) {
                // requestTimeOut is started before dispatching. The ElectricManagerEvent handler
                // stops it with removeTimeOut when any reply arrives.
                requestTimeOut();
                binding.setPowerSavingMode(powerSavingMode);
                DeviceListUtil.getInstance().dispatch(CommandFactory.setPowerSavingMode(powerSavingMode));
            }
        }, null, sendCommand, () -> binding.setPowerSavingMode(powerSavingMode));
    }

    private void setAovPowerSavingMode() {
        String sendCommand = CommandFactory.setPowerSavingMode(powerSavingMode).getSendCmdData();
        isOnclick(mDeviceInfo, result -> {
            if (result) {
                requestTimeOut();
                binding.setPowerSavingMode(powerSavingMode);
                // The AOV command carries both parameter beans, so it is dispatched only when both
                // were loaded in initData. Otherwise only the timeout and the displayed mode
                // change.
                if (aovParam != null && superSaveParam != null) {
                    DeviceListUtil.getInstance().dispatch(CommandFactory.setAoVPowerSavingMode(powerSavingMode,aovParam,superSaveParam));
                }
            }
        }, null, sendCommand, () -> binding.setPowerSavingMode(powerSavingMode));
    }

    /**
     * Holds the text view with id text from a tab's custom view, which is inflated from
     * main_tab_layout.
     */
    static class ViewHolder {
        TextView mTabItemName;

        ViewHolder(@NonNull View itemView) {
            mTabItemName = itemView.findViewById(R.id.text);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(ElectricManagerEvent resultDataBean) {
        Log.e(TAG, "回调");
        // The timeout and wait dialog are cleared for every event before any checks, even for a
        // reply from another device.
        removeTimeOut();
        dismissWaitDialog();
        if (resultDataBean != null) {
            if (resultDataBean.getStatus() == 0) {
                // Replies from other devices are ignored after the dialog is dismissed, so they
                // leave the mode and the stored data unchanged.
                if (!resultDataBean.getFrom_id().equals(mDeviceInfo.getDeviceid()))
                    return;

                if (resultDataBean.getStatus() == 0) {
                    ToastUtil.showToast(getString(R.string.set_success));
                } else {
                    ToastUtil.showShort(R.string.set_fail);
                }
                // The device's reported mode replaces the local choice. It is then saved back as a
                // string so later duplicate checks and failure rollbacks read the confirmed value.
                powerSavingMode = resultDataBean.getPower_saving_mode();
                binding.setPowerSavingMode(powerSavingMode);
                mDeviceInfo.getBelvirexInfo().getProperties().setPower_saving_mode("" + powerSavingMode);
                if (DeviceConfig.isAov(mDeviceInfo)) {
                    if (resultDataBean.getAov_param()!=null){
                        mDeviceInfo.getBelvirexInfo().getProperties().setAov_param(resultDataBean.getAov_param());
                    }
                    if (resultDataBean.getSuper_save_param()!=null){
                        mDeviceInfo.getBelvirexInfo().getProperties().setSuper_save_param(resultDataBean.getSuper_save_param());
                    }

                }
                // Posts the updated device object so other subscribers see the new mode and
                // parameters.
                EventBus.getDefault().post(mDeviceInfo);
            } else if (resultDataBean.getFrom_id().equals(mDeviceInfo.getDeviceid())) {
                // On failure, the screen reverts to the last stored mode, or to 0 if none is
                // stored. This undoes the optimistic update made when the command was sent.
                ToastUtil.showShort(R.string.set_fail);
                String storedMode = mDeviceInfo.getBelvirexInfo().getProperties().getPower_saving_mode();
                powerSavingMode = TextUtils.isEmpty(storedMode) ? 0 : Integer.parseInt(storedMode);
                binding.setPowerSavingMode(powerSavingMode);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(DevicePowerResponseEvent resultDataBean) {
        if (resultDataBean != null) {
            // Only successful replies from this device redraw the battery view. Others are dropped
            // silently.
            if (resultDataBean.getStatus() == 0) {
                if (!resultDataBean.getFrom_id().equals(mDeviceInfo.getDeviceid()))
                    return;

                Log.i("ElectricManager", "chargingStatus = " + resultDataBean.getChargingStatus() + " capacity = " + resultDataBean.getCapacity());
                setPowerUI(resultDataBean.getChargingStatus(), resultDataBean.getCapacity());
            }
        }
    }

    @Override
    public void finish() {
        Intent intent = new Intent();
        // Every exit returns the current mDeviceInfo under "DEVICE_INFO" with RESULT_OK, including
        // the mode and parameters changed on this screen.
        intent.putExtra("DEVICE_INFO", mDeviceInfo);
        setResult(RESULT_OK, intent);
        super.finish();
    }

    /**
     * Builds a new bottom-sheet dialog on each call from the options already placed in stringList.
     * statue picks the field to edit: 1 to 3 edit aovParam, while 4 and 5 edit superSaveParam.
     */
    public void aovDialog(int statue,String title,String content) {

        showAovDialog = new Dialog(this, R.style.DialogPlayBlackType);
        // The view and listView fields are replaced on every call, so they always refer to the
        // most recently opened dialog.
        view = View.inflate(this, R.layout.dialog_screen_rest_time, null);
        showAovDialog.setContentView(view);
        listView = (ListView) view.findViewById(R.id.listview);
        ImageView imgClose = (ImageView) view.findViewById(R.id.img_close);
        imgClose.setOnClickListener(view -> showAovDialog.dismiss());
        TextView tv_title_dialog = (TextView) view.findViewById(R.id.tv_title_dialog);
        tv_title_dialog.setText(title);
        AppCompatTextView tv_content_dialog = (AppCompatTextView) view.findViewById(R.id.tv_content_dialog);
        tv_content_dialog.setText(content);
        aovAdapter = new AovAdapter(this, stringList);
        listView.setAdapter(aovAdapter);
        aovAdapter.setOnItemClick(new AovAdapter.onItemClick() {
            @Override
            public void onCheckClick(int position) {
                showAovDialog.dismiss();
                // position indexes the list returned by the adapter, and that list also becomes
                // the shared stringList.
                stringList = aovAdapter.getStringList();
                String timeTitle = stringList.get(position).getTimeTitle();
                // The "s" suffix is removed before parsing, so "120s" becomes 120.
                int time = Integer.parseInt(timeTitle.replace("s", ""));
                // If the needed parameter bean was never loaded, the choice is dropped: the label
                // and the device are left untouched.
                if ((statue <= 3 && aovParam == null) || (statue >= 4 && superSaveParam == null)) {
                    return;
                }
                // For example, statue 2 with "60s" shows "60s" and sets event_record_max_time to
                // 60 before the AOV command is sent.
                if (statue == 1) {
                    //aov工作间隔
                    binding.tvAovCaptureInterval.setText(timeTitle);
                    aovParam.setAov_interval(time);
                }else if (statue == 2) {
                    //点亮事件拍录时长
                    binding.tvAovEventRecordingDuration.setText(timeTitle);
                    aovParam.setEvent_record_max_time(time);
                }else if (statue == 3) {
                    //点亮事件触发间隔
                    binding.tvAovEventTriggerInterval.setText(timeTitle);
                    aovParam.setEvent_record_interval(time);
                }else if (statue == 4) {
                    //抓拍事件录像时长
                    binding.tvSuperEventRecordingDuration.setText(timeTitle);
                    superSaveParam.setEvent_record_max_time(time);
                }else if (statue == 5) {
                    //抓拍事件触发间隔
                    binding.tvSuperEventTriggerInterval.setText(timeTitle);
                    superSaveParam.setEvent_record_interval(time);
                }
                //调用设置aov模式的接口，传递给摄像机
                setAovPowerSavingMode();
            }
        });
        // The window is anchored to the bottom with full width and content height, using the slide
        // animation style.
        Window window = showAovDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.main_menu_animStyle);
        window.setLayout(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT);
        showAovDialog.show();
    }

    /**
     * mode==1 超长续航
     * mode==2 超级待机
     */
    private void showAovModeDialog(int mode){
        // Prevents a second reminder dialog from stacking on one that is already showing.
        if(aovModeDialog != null && aovModeDialog.isShowing()){
            return;
        }
        aovModeDialog = DialogHelper.showAovModeDialog(this, new AovModeDialog.OnClickListener() {
            @Override
            public void onSure() {
                // mode 1 sends mode 6 and mode 2 sends mode 5. Cancelling sends nothing and leaves
                // powerSavingMode as it was.
                if (mode==1){
                    //超长续航
                    powerSavingMode = 6;
                    setAovPowerSavingMode();
                }else if (mode==2){
                    //超级待机
                    powerSavingMode = 5;
                    setAovPowerSavingMode();
                }

            }

            @Override
            public void onCancel() {

            }
        },mode);
    }
}
