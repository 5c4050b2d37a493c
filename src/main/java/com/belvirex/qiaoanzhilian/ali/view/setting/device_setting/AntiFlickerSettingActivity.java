/*
 * Lets the user switch one device's anti-flicker mode between off, 50 Hz and 60 Hz, using the
 * values 0, 1 and 2. start() stores the device in a static field, onViewCreated draws the stored
 * mode, and each click sends command 66557 through DeviceListUtil. The check icons change only
 * when a matching AntiFlickerResponseEvent arrives on the main thread through EventBus. The screen
 * registers with EventBus in onCreateStart and unregisters in onDestroy.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.device_setting;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belvirex.common.util.StringUtil;
import com.belvirex.lib_common_ui.dialog.CommonDialog1;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.belvirex.qiaoanzhilian.ali.view.main_page.DeviceListUtil;
import com.belvirex.qiaoanzhilian.ui.activity.helper.DialogHelper;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_mqtt.bean.anti_flicker.AntiFlickerResponseEvent;
import com.raldatro.lib_mqtt.command.impl.MqttIntValueCommand;
import com.raldatro.lib_mqtt.global.CameraStatus;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AntiFlickerSettingActivity extends BelvirexBaseActivity {

    /**
     * Holds the device passed to start(). The screen reads this static field instead of an intent
     * extra, and onDestroy clears it only when the screen finishes, so a screen recreated on a
     * configuration change keeps it; start() must run before every launch.
     */
    private static NewDeviceInfo newDeviceInfo;

    /**
     * No extras go on the intent, so the new screen reads the device only through the static field
     * that is set here.
     */
    public static void start(Context context, NewDeviceInfo deviceInfo) {
        Intent intent = new Intent(context, AntiFlickerSettingActivity.class);
        newDeviceInfo = deviceInfo;
        context.startActivity(intent);
    }

    @BindView(R.id.title_tv) TextView mTvTitle;
    @BindView(R.id.iv_close) ImageView mIvClose;
    @BindView(R.id.iv_50hz) ImageView mIv50Hz;
    @BindView(R.id.iv_60hz) ImageView mIv60Hz;
    @BindView(R.id.tv_description_2) TextView mTvDescription2;

    /**
     * The pending choice is kept in a field because the dialog's confirm callback runs later and
     * reads it then.
     */
    private int mValue; //自己选中的值
    /**
     * Holds the last mode that was drawn or confirmed by the device; onModeClick compares taps
     * against it, not against mValue.
     */
    private int value = 0;// 0 关闭


    @Override
    protected void onCreateStart() {
        super.onCreateStart();
        // Registering here, before any command can be sent, ensures that no response event is
        // missed; onDestroy must unregister it.
        EventBus.getDefault().register(this);
    }

    @OnClick(R.id.return_back)
    void onBackClick() {
        onBackPressed();
    }

    @OnClick({R.id.tv_close, R.id.view_50hz, R.id.view_60hz})
    void onModeClick(View view) {
        // Maps the tapped view to a mode: view_50hz gives 1, view_60hz gives 2, and tv_close keeps
        // the starting value of 0.
        int i = view.getId() == R.id.view_50hz ? 1 :0;
        i = view.getId() == R.id.view_60hz ? 2 :i;
        // Tapping the mode that is already shown sends nothing.
        if(value == i){
            return;
        }
        mValue = i;
        // Sets the global CameraStatus.UID to this device before any command is dispatched.
        CameraStatus.UID = newDeviceInfo.getUId();
        // When the device's stored mode converts to 0, the user must confirm a tips dialog before
        // the command is sent; from any other mode it is sent at once.
        if(StringUtil.convert2Int(newDeviceInfo.getAntiFlickerMode()) == 0){
            CommonDialog1 dialog = DialogHelper.showCommonDialog2(AntiFlickerSettingActivity.this, getString(R.string.tips), getString(R.string.anti_flicker_description_2),
                    getString(R.string.understatnd), new CommonDialog1.KnowListener() {
                        @Override
                        public void clickKnow() {
                            // requestTimeOut is paired with removeTimeOut in onEventCallback.
                            requestTimeOut();
                            DeviceListUtil.getInstance().dispatch(new MqttIntValueCommand
                                    .Builder()
                                    .value(mValue)
                                    .cmd(66557)
                                    .cmdType("request")
                                    .build());
                        }
                    });
            // Shows the dialog only if the helper has not already shown it.
            if(!dialog.isShowing()){
                dialog.show();
            }
        }else{
            requestTimeOut();
            DeviceListUtil.getInstance().dispatch(new MqttIntValueCommand
                    .Builder()
                    .value(i)
                    .cmd(66557)
                    .cmdType("request")
                    .build());
        }
    }

    /**
     * Stores the mode and marks its row with icon_select21, giving the other two rows
     * icon_select22. Any value other than 1 or 2 falls to default, so for example 5 marks the
     * close row.
     */
    private void setMode(int value){
        this.value = value;
        switch (value){
            case 1:
                mIvClose.setImageResource(R.drawable.icon_select22);
                mIv50Hz.setImageResource(R.drawable.icon_select21);
                mIv60Hz.setImageResource(R.drawable.icon_select22);
                break;
            case 2:
                mIvClose.setImageResource(R.drawable.icon_select22);
                mIv50Hz.setImageResource(R.drawable.icon_select22);
                mIv60Hz.setImageResource(R.drawable.icon_select21);
                break;
            default:
                mIvClose.setImageResource(R.drawable.icon_select21);
                mIv50Hz.setImageResource(R.drawable.icon_select22);
                mIv60Hz.setImageResource(R.drawable.icon_select22);
                break;
        }
    }

    @Override
    protected void onViewCreated() {
        super.onViewCreated();

        mTvTitle.setText(R.string.anti_flicker_switch);

        // Prefixes the fixed label "注意：" to the same description string that the confirm dialog
        // shows.
        mTvDescription2.setText("注意：" + getResources().getString(R.string.anti_flicker_description_2));

        // Without a device, or without its device info, the icons keep their layout defaults and
        // value stays 0.
        if(newDeviceInfo != null && newDeviceInfo.getDeviceInfo() != null){
            setMode(StringUtil.convert2Int(newDeviceInfo.getAntiFlickerMode()));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventCallback(AntiFlickerResponseEvent event){
        // The timeout is removed for every AntiFlickerResponseEvent, before the command and sender
        // are checked.
        removeTimeOut();
        // Accepts only a reply to command 66557 from this screen's device, matched by UId against
        // from_id.
        if(event.getCmd() == 66557 && newDeviceInfo != null && TextUtils.equals(newDeviceInfo.getUId(), event.getFrom_id())){
            if(event.getStatus() == 0){
                // Status 0 counts as success. The reported value updates the field, the icons and
                // the shared device object, so the next tap's dialog check sees the new mode.
                value = StringUtil.convert2Int(event.getValue());
                setMode(value);
                newDeviceInfo.setAntiFlickerMode(value);
                ToastUtil.showShort(R.string.set_success);
            }else{
                // On failure the icons and value stay unchanged, so the same mode can be tried
                // again.
                ToastUtil.showShort(R.string.set_fail);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // The static device is cleared only when the screen is really closing, so a recreated
        // screen still finds it.
        if (isFinishing()) {
            newDeviceInfo = null;
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting_anti_flacker;
    }
}
