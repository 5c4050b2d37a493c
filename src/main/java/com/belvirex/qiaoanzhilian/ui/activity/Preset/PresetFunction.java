/*
 * Drives the preset panel for one camera. The constructor registers with EventBus and asks for the
 * lists, and onResponse refills the list of the motor named in each reply. The panel's buttons
 * lead to addPreset, deletePresets, gotoPreset or a local rename. Every change sent to the camera
 * goes through sendPtz over the P2P session and is then applied to the local list without asking
 * the camera again. The two lists are refilled in place because the panel keeps a reference to one
 * of them. Callers must call onDestroy so the object leaves EventBus.
 */
package com.belvirex.qiaoanzhilian.ui.activity.Preset;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.EditText;

import com.belvirex.common.config.PathConfig;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.lib_common_ui.view.new_preaet.PresetPositionViewPop;
import com.belvirex.p2p.P2PManager;
import com.belvirex.p2p.camera.AVIOCtrlDefine;
import com.belvirex.p2p.camera.P2PCamera;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.main_page.DeviceListUtil;
import com.belvirex.qiaoanzhilian.ali.view.setting.cruise_set.CruiseSetActivity;
import com.raldatro.lib_common_data.bean.PresetPositionBean;
import com.raldatro.lib_common_data.bean.ali.CruiseSettingBean;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_mqtt.bean.preset_position.GetPresetPositionResponseEvent;
import com.raldatro.lib_mqtt.command.CommandFactory;
import com.raldatro.lib_mqtt.global.CameraStatus;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Preset positions and cruise of a TUTK pan/tilt camera. The lists come over MQTT (first motor, and
 * the second motor of a two-motor camera); a preset is stored, cleared or gone to with the PTZ
 * command (69633, or 805306423 for the motor chosen on a two-motor camera), point number in byte 2.
 * At most 6 presets; presets and cruise are for the owner only.
 */
public class PresetFunction {

    /** PTZ control codes of the camera for presets. */
    static final int PTZ_SET_POINT = 10;
    /**
     * Control codes placed in the PTZ message by sendPtz; SET_POINT is used by addPreset and
     * GOTO_POINT by gotoPreset.
     */
    static final int PTZ_CLEAR_POINT = 11;
    static final int PTZ_GOTO_POINT = 12;
    /**
     * Checked against the list of the motor in use, so each motor of a two-motor camera can hold
     * this many.
     */
    static final int MAX_PRESETS = 6;

    /** Called when the preset panel closes. */
    public interface OnPresetDismissListener {
        void onDismiss();
    }

    private final Activity mActivity;
    /**
     * May be null or replaced through setDeviceInfo; requestList, onResponse and sendPtz all
     * return early or fail when it is null.
     */
    private NewDeviceInfo mDeviceInfo;
    /** 2: two motors, each with its own presets. */
    private final int mMultipleMotorsType;
    /** Motor the panel works on: 0 the first, 1 the second. */
    private int mWhichBall;
    /**
     * Final and mutated in place: the panel is built on this exact list, so clearing and refilling
     * it followed by notifyDataSetChanged updates what is shown.
     */
    private final List<PresetPositionBean> mPresetPositionList = new ArrayList<>();
    private final List<PresetPositionBean> mMultiplePresetPositionListSecond = new ArrayList<>();
    /**
     * Set from outside and read only by deletePresets to keep cruise working.
     */
    private CruiseSettingBean mCruiseSettingBean;
    private CruiseSettingBean mSecondCruiseSettingBean;
    /**
     * Created lazily by showPresetPopupWindow and rebuilt when the motor changes, since each panel
     * is tied to one list.
     */
    private PresetPositionViewPop mPop;
    private PresetPositionViewPop.OnFocalPointChangeListener mFocalListener;
    private OnPresetDismissListener mDismissListener;
    /**
     * Zoom level passed to the latest showPresetPopupWindow call, and stored as the focal point of
     * presets added after it.
     */
    private int mZoomNum;

    public PresetFunction(Activity activity, NewDeviceInfo deviceInfo) {
        // Type 0 means a single motor: the plain PTZ command and one list.
        this(activity, deviceInfo, 0);
    }

    public PresetFunction(Activity activity, NewDeviceInfo deviceInfo, int multipleMotorsType) {
        mActivity = activity;
        mDeviceInfo = deviceInfo;
        mMultipleMotorsType = multipleMotorsType;
        // EventBus rejects a second register of the same subscriber, so the check keeps
        // construction from failing if this object is already registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        requestList();
    }

    private List<PresetPositionBean> currentList() {
        // Any value other than 1 selects the first motor's list.
        return mWhichBall == 1 ? mMultiplePresetPositionListSecond : mPresetPositionList;
    }

    private CruiseSettingBean currentCruise() {
        return mWhichBall == 1 ? mSecondCruiseSettingBean : mCruiseSettingBean;
    }

    /** Asks the camera for its presets (both motors' on a two-motor camera). */
    private void requestList() {
        if (mDeviceInfo == null) {
            return;
        }
        // Sets the shared static CameraStatus.UID to this camera before dispatching, so it
        // reflects whichever camera asked last.
        CameraStatus.UID = mDeviceInfo.getUId();
        if (mMultipleMotorsType == 2) {
            DeviceListUtil.getInstance().dispatch(CommandFactory.getMultiplePresetPosition());
        } else {
            DeviceListUtil.getInstance().dispatch(CommandFactory.getPresetPosition());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(GetPresetPositionResponseEvent value) {
        // Drops failed replies and replies from other devices. It matches the sender against
        // getDeviceid, while snapshots and sessions use getUId.
        if (value == null || value.getStatus() != 0 || mDeviceInfo == null
                || !TextUtils.equals(value.getFrom_id(), mDeviceInfo.getDeviceid())) {
            return;
        }
        // mot_index 1 fills the second motor's list; any other index fills the first.
        List<PresetPositionBean> target = value.getMot_index() == 1 ? mMultiplePresetPositionListSecond : mPresetPositionList;
        // Focal points exist only on this side, so they are copied from the old beans by id. For
        // example, if old id 3 had focal "4" and the reply has id 3, the new bean gets "4"; ids
        // missing from the reply are dropped.
        List<PresetPositionBean> old = new ArrayList<>(target);
        target.clear();
        List<GetPresetPositionResponseEvent.PtzCoordinateBean> list = value.getPtz_coordinate();
        if (list != null) {
            for (GetPresetPositionResponseEvent.PtzCoordinateBean c : list) {
                String path = PathConfig.getPresetSnapshotPath(mDeviceInfo.getUId(), String.valueOf(c.getCoordinateID()));
                PresetPositionBean bean = new PresetPositionBean(c.getCoordinateID(), c.getName(), path, value.getMot_index());
                for (PresetPositionBean o : old) {
                    if (o.getCoordinateID() == c.getCoordinateID()) {
                        bean.setFocalPoint(o.getFocalPoint());
                    }
                }
                target.add(bean);
            }
        }
        if (mPop != null) {
            mPop.notifyDataSetChanged();
        }
    }

    /** Opens the panel (height px) over the activity; zoomNum is kept with presets added now. */
    public void showPresetPopupWindow(int height, int zoomNum, OnPresetDismissListener dismissListener) {
        mZoomNum = zoomNum;
        mDismissListener = dismissListener;
        // The panel is made once per motor from currentList(); later calls reuse it and only
        // refresh its click listener.
        if (mPop == null) {
            mPop = new PresetPositionViewPop(mActivity, currentList(), height);
            // Reads the field at dismiss time, so the listener from the latest show call is the
            // one notified.
            mPop.setOnDismissListener(() -> {
                if (mDismissListener != null) {
                    mDismissListener.onDismiss();
                }
            });
        }
        mPop.setListener(new PresetPositionViewPop.onClickListener() {
            @Override
            public void close() {
                dismissPerset();
            }

            @Override
            public void addPresetPosition(List<PresetPositionBean> list) {
                addPreset();
            }

            @Override
            public void deletPresetPosition(List<PresetPositionBean> list) {
                deletePresets(list);
            }

            @Override
            public void seePresetPosition(PresetPositionBean bean) {
                gotoPreset(bean);
            }

            @Override
            public void modifyPresetPositionName(PresetPositionBean bean) {
                // Renaming changes only the local bean; no command is sent to the camera.
                askName(bean.getName(), name -> {
                    bean.setName(name);
                    mPop.notifyDataSetChanged();
                });
            }
        });
        mPop.showAtLocation(mActivity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        // The list is requested again each time the panel opens, and the reply refreshes the panel
        // through onResponse.
        requestList();
    }

    private interface NameCallback {
        void onName(String name);
    }

    /**
     * Cancel, or a name that is empty after trim, does nothing and the callback never runs.
     */
    private void askName(String current, NameCallback callback) {
        EditText input = new EditText(mActivity);
        input.setText(current);
        new AlertDialog.Builder(mActivity)
                .setTitle(R.string.preset_position)
                .setView(input)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.ok, (d, w) -> {
                    String name = input.getText().toString().trim();
                    if (!TextUtils.isEmpty(name)) {
                        callback.onName(name);
                    }
                })
                .show();
    }

    private void addPreset() {
        List<PresetPositionBean> list = currentList();
        if (list.size() >= MAX_PRESETS) {
            ToastUtil.showShort(R.string.preset_position_has_maximum);
            return;
        }
        // Picks the lowest free id starting at 1: with ids 1, 2 and 4 present, the loop stops at
        // 3.
        int id = 1;
        while (contains(list, id)) {
            id++;
        }
        final int point = id;
        askName(mActivity.getString(R.string.preset_position) + point, name -> {
            // The command is sent only after a name is confirmed; if the session is down, nothing
            // is added to the list.
            if (!sendPtz(PTZ_SET_POINT, point)) {
                return;
            }
            String path = PathConfig.getPresetSnapshotPath(mDeviceInfo.getUId(), String.valueOf(point));
            PresetPositionBean bean = new PresetPositionBean(point, name, path, mWhichBall);
            bean.setFocalPoint(String.valueOf(mZoomNum));
            // Added locally at once, without waiting for a new list from the camera.
            list.add(bean);
            mPop.notifyDataSetChanged();
        });
    }

    private static boolean contains(List<PresetPositionBean> list, int id) {
        for (PresetPositionBean b : list) {
            if (b.getCoordinateID() == id) {
                return true;
            }
        }
        return false;
    }

    /** With cruise on in preset mode (model 2), at least two presets must stay. */
    private void deletePresets(List<PresetPositionBean> selected) {
        List<PresetPositionBean> list = currentList();
        CruiseSettingBean cruise = currentCruise();
        // Cruise on with model 2 needs at least two presets left. With 3 presets and 2 selected, 3
        // - 2 = 1 < 2, so nothing is cleared.
        if (cruise != null && cruise.getCruise_switch() == 1 && cruise.getCruise_model() == 2
                && list.size() - selected.size() < 2) {
            ToastUtil.showShort(R.string.preset_cruise_mode_at_least_two_preset);
            return;
        }
        // Each bean is removed only if its clear command was sent; a failed send shows a toast for
        // that bean and keeps it.
        for (PresetPositionBean b : selected) {
            if (sendPtz(PTZ_CLEAR_POINT, b.getCoordinateID())) {
                list.remove(b);
            }
        }
        mPop.notifyDataSetChanged();
    }

    private void gotoPreset(PresetPositionBean bean) {
        if (!sendPtz(PTZ_GOTO_POINT, bean.getCoordinateID())) {
            return;
        }
        String focal = bean.getFocalPoint();
        // Zoom is restored only when the focal point is a non-empty digit string above zero, so
        // presets added before any zoom was known leave the zoom alone.
        if (mFocalListener != null && !TextUtils.isEmpty(focal) && TextUtils.isDigitsOnly(focal)) {
            int value = Integer.parseInt(focal);
            if (value > 0) {
                mFocalListener.onFocalPointChange(value, false);
            }
        }
    }

    /** Sends a preset PTZ command to the motor in use; false (and a toast) when not connected. */
    private boolean sendPtz(int control, int point) {
        // Looks up the camera by UID each time, so a session that has dropped since the panel
        // opened is caught here.
        P2PCamera camera = mDeviceInfo == null ? null : P2PManager.getInstance().getCameraByUid(mDeviceInfo.getUId());
        if (camera == null || !camera.TK_isSessionConnected()) {
            ToastUtil.showShort(R.string.set_fail);
            return false;
        }
        byte[] cmd;
        int type;
        if (mMultipleMotorsType == 2) {
            cmd = AVIOCtrlDefine.SMsgAVIoctrlMultiPtzCmd.parseContent(control, 1, mWhichBall);
            type = 805306423;
        } else {
            cmd = AVIOCtrlDefine.SMsgAVIoctrlPtzCmd.parseContent(control, 1);
            type = 69633;
        }
        // The point number overwrites byte 2 of the message that parseContent built; casting to
        // byte keeps only the low 8 bits.
        cmd[2] = (byte) point;
        camera.TK_sendIOCtrlToChannel(0, type, cmd);
        return true;
    }

    public boolean isPresetOpen() {
        return mPop != null && mPop.isShowing();
    }

    public void dismissPerset() {
        if (mPop != null && mPop.isShowing()) {
            mPop.dismiss();
        }
    }

    public List<PresetPositionBean> getPresetPositionList() {
        // Returns the live list, not a copy, so changes by the caller show up in the panel.
        return mPresetPositionList;
    }

    public List<PresetPositionBean> getMultiplePresetPositionListSecond() {
        return mMultiplePresetPositionListSecond;
    }

    public void toCruiseSetActivity(int requestCode, NewDeviceInfo deviceInfo, List<PresetPositionBean> list) {
        toCruiseSetActivity(requestCode, deviceInfo, list, null);
    }

    /** Cruise settings of the camera, with the presets it can cruise between (per motor). */
    public void toCruiseSetActivity(int requestCode, NewDeviceInfo deviceInfo, List<PresetPositionBean> list,
                                    List<PresetPositionBean> secondList) {
        Intent intent = new Intent(mActivity, CruiseSetActivity.class);
        intent.putExtra("DEVICE_INFO", deviceInfo);
        // The cast needs a Serializable list, such as the ArrayList fields of this class.
        intent.putExtra("preset_position_list", (Serializable) list);
        if (secondList != null) {
            intent.putExtra("preset_position_list_second", (Serializable) secondList);
        }
        // The result comes back to mActivity's onActivityResult with this requestCode.
        mActivity.startActivityForResult(intent, requestCode);
    }

    public void setDeviceInfo(NewDeviceInfo deviceInfo) {
        // Does not request the lists again; the next requestList or panel opening uses the new
        // device.
        mDeviceInfo = deviceInfo;
    }

    /** 0 the first motor, 1 the second (two-motor cameras). */
    public void setPresetWhichBall(int whichBall) {
        if (mWhichBall == whichBall) {
            return;
        }
        mWhichBall = whichBall;
        if (mPop != null) {
            // The panel is rebuilt for the new motor's list. The dismiss listener is held back
            // during the internal dismiss so the caller's onDismiss does not fire, then it is
            // given to the reopened panel or restored.
            boolean showing = mPop.isShowing();
            int height = mPop.getHeight();
            OnPresetDismissListener listener = mDismissListener;
            mDismissListener = null;
            mPop.dismiss();
            mPop = null;
            if (showing) {
                showPresetPopupWindow(height, mZoomNum, listener);
            } else {
                mDismissListener = listener;
            }
        }
    }

    public void setCruiseSettingBean(CruiseSettingBean cruiseSettingBean) {
        mCruiseSettingBean = cruiseSettingBean;
    }

    public void setSecondCruiseSettingBean(CruiseSettingBean secondCruiseSettingBean) {
        mSecondCruiseSettingBean = secondCruiseSettingBean;
    }

    public void setListener(PresetPositionViewPop.OnFocalPointChangeListener listener) {
        mFocalListener = listener;
    }

    public void onDestroy() {
        // Must be called when the owner goes away, since registration keeps this object, and
        // through it the activity, reachable from EventBus.
        dismissPerset();
        mPop = null;
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
