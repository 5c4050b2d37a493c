/*
 * Wraps one DeviceInfo and exposes getter/setter pairs for camera settings that work whether the
 * device is on the Ali or the Belvirex backend. The solution string chooses the platform branch,
 * and the isLocalMode flag often sends reads and writes to the local properties instead. Ali
 * values are held in typed AliProperties wrappers accessed through getValue and setValue. Some of
 * those values are JSON text, which Gson or fastjson converts to and from schedule and settings
 * beans. Belvirex values live in the BelvirexDeviceProperties object returned by
 * getBelvirexDeviceBean, and most Belvirex setters edit that object and pass it back through
 * updateBelvirexProperty. Apart from three public counters, all state sits in the wrapped
 * DeviceInfo and the mode flag, and the fallback for an unavailable value (-1, 0, "" or null)
 * differs from method to method.
 */
package com.raldatro.lib_common_data.bean.ali;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.belvirex.basic.app.BasicApplication;
import com.raldatro.lib_common_data.bean.CommonScheduleBean;
import com.raldatro.lib_common_data.bean.FixedTimeRebootBean;
import com.raldatro.lib_common_data.bean.ScheduleBean;
import com.raldatro.lib_common_data.bean.v3.device_list.AliLVDeviceInfo;
import com.raldatro.lib_common_data.bean.v3.device_list.CSProvisionInfo;
import com.raldatro.lib_common_data.bean.v3.device_list.CUCardInfo;
import com.raldatro.lib_common_data.bean.v3.device_list.DeviceInfo;
import com.raldatro.lib_common_data.bean.v3.device_list.BelvirexDeviceInfo;
import com.raldatro.lib_common_data.bean.v3.device_list.MiFiInfo;
import com.raldatro.lib_common_data.bean.v3.device_list.TelephoneCallInfo;
import com.raldatro.lib_common_data.constant.DeviceConstant;
import com.raldatro.lib_common_data.constant.SharePermission;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 新版设备信息
 */
public class NewDeviceInfo implements Serializable {

    /**
     * Starts false, so every accessor takes its cloud or platform path until setLocalMode(true) is
     * called. The flag is never derived from deviceInfo. It is only changed through setLocalMode.
     */
    private boolean isLocalMode = false;//是否为局域网模式
    /**
     * The single backing object for the wrapper. Some methods check it for null and return a
     * default, while others dereference it directly and so need it to be non-null. Every setter
     * changes this object in place, so any other holder of the same DeviceInfo sees the edits.
     */
    private DeviceInfo deviceInfo;


    public long lastConnectTime = 0;           //上连接设备时间
    public long lastCheckConnectTime = 0;      //上一次检测该设备的时间
    public int preConnectTryCount = 0;        //尝试唤醒次数

    /**
     * Keeps the given reference as is; no copy is made. Later setters therefore edit the caller's
     * DeviceInfo. A null argument is accepted, which makes the null-guarded getters return their
     * defaults.
     */
    public NewDeviceInfo(DeviceInfo deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    /**
     * Returns the wrapped object itself, not a copy. Changes made through it are seen by every
     * accessor here, including the platform checks that read its solution.
     */
    public DeviceInfo getDeviceInfo() {
        return deviceInfo;
    }

    /**
     * Replaces the backing object. Every later call, including isPlatformAli and
     * isPlatformBelvirex, reads the new one. The mode flag is left unchanged.
     */
    public void setDeviceInfo(DeviceInfo deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    public boolean isLocalMode() {
        return isLocalMode;
    }

    //设置局域网模式
    public void setLocalMode(boolean localMode) {
        // Only flips the flag; no data is moved between stores. Accessors that test isLocalMode
        // first simply begin reading and writing the local properties object on deviceInfo.
        isLocalMode = localMode;
    }

    //是否是阿里物联网平台
    public boolean isPlatformAli() {
        // Ali only when the solution equals "ALILV", ignoring case. A null deviceInfo or a null
        // solution is never Ali, so this and isPlatformBelvirex can never both be true.
        return deviceInfo != null && deviceInfo.getSolution() != null && deviceInfo.getSolution().equalsIgnoreCase("ALILV");
    }

    //是否是JA物联网平台
    public boolean isPlatformBelvirex() {
        // A null solution counts as Belvirex, so devices without a solution field take the Belvirex
        // paths. A solution other than "BELVIREX" or "ALILV" is neither platform, and most accessors
        // then fall through to their default return value.
        if (deviceInfo != null) {
            if (deviceInfo.getSolution() == null) {
                return true;
            }
            if (deviceInfo.getSolution() != null && deviceInfo.getSolution().equalsIgnoreCase("BELVIREX")) {
                return true;
            }
        }
        return false;
    }

    /**
     * Rewrites the solution string that both platform checks read, so it reroutes every
     * platform-dependent accessor at once. Passing null makes the device count as Belvirex.
     * Without deviceInfo the call does nothing.
     */
    public void setPlatform(String solution) {
        if (deviceInfo != null) {
            deviceInfo.setSolution(solution);
        }
    }

    /**
     * When deviceInfo exists, returns its belvirex_info unchanged, which may itself be null. Only
     * a missing deviceInfo yields a fresh empty object, and edits to that object are kept nowhere.
     */
    public BelvirexDeviceInfo getBelvirexInfo() {
        if (deviceInfo != null) {
            return deviceInfo.getBelvirex_info();
        }
        return new BelvirexDeviceInfo();
    }

    /**
     * Like getBelvirexInfo, this gives a new unattached object on every call when there is no
     * deviceInfo.
     */
    public AliLVDeviceInfo getAliInfo() {
        if (deviceInfo != null) {
            // Can be null when the device carries no Ali info. getAliProperties and
            // getAliInfo-based branches that test for null depend on this.
            return deviceInfo.getAlilv_info();
        }
        return new AliLVDeviceInfo();
    }

    /**
     * Returns "" rather than null when deviceInfo is absent. getDeviceid relies on this method, so
     * it behaves the same way.
     */
    public String getUId() {
        if (deviceInfo != null) {
            return deviceInfo.getUId();
        }
        return "";
    }

    /**
     * Ignored without deviceInfo; no backing object is created here.
     */
    public void setUId(String uid) {
        if (deviceInfo != null) {
            deviceInfo.setUId(uid);
        }
    }

    /**
     * False when there is no deviceInfo. Otherwise the stored hasNew flag is returned unchanged.
     */
    public boolean getHasNew() {
        if (deviceInfo != null) {
            return deviceInfo.isHasNew();
        }
        return false;
    }

    /**
     * Ignored without deviceInfo.
     */
    public void setHasNew(boolean result) {
        if (deviceInfo != null) {
            deviceInfo.setHasNew(result);
        }
    }

    public String getNickName() {
        String nickName = null;
        // Ali reads nickName and Belvirex reads nick_name. Null and empty both become "".
        if (isPlatformAli() && getAliInfo() != null) {
            nickName = getAliInfo().getNickName();
        } else if (isPlatformBelvirex() && getBelvirexInfo() != null) {
            nickName = getBelvirexInfo().getNick_name();
        }
        return TextUtils.isEmpty(nickName) ? "" : nickName;
    }

    /**
     * 设置设备昵称
     *
     * @param nickName
     */
    public void setNickName(String nickName) {
        // Neither branch checks the platform info for null, so getAliInfo or getBelvirexInfo has
        // to return an object. On a platform that is neither Ali nor Belvirex the name is left
        // unchanged.
        if (isPlatformAli()) {
            getAliInfo().setNickName(nickName);
        } else if (isPlatformBelvirex()) {
            // On Belvirex the name is written into device_name.
            getBelvirexInfo().setDevice_name(nickName);
        }
    }

    /**
     * 获取设备录像画质
     *
     * @return
     */
    public int getRecordQuality() {
        // On Ali, local mode reads recordechannel from local properties and cloud mode reads
        // StorageRecordSelect. Belvirex always reads recordechannel. -1 when none applies.
        if (isPlatformAli()) {
            // Local properties are consulted only inside the Ali branch here. Without them, local
            // mode falls through to -1 and does not try the cloud wrapper.
            if (isLocalMode) {
                // getDeviceInfo() is dereferenced without a null check, so local mode needs a
                // non-null deviceInfo.
                if (getDeviceInfo().getLocalProperties() != null) {
                    return getDeviceInfo().getLocalProperties().getRecordechannel();
                }
            } else if (getAliProperties() != null && getAliProperties().getStorageRecordSelect() != null) {
                return getAliProperties().getStorageRecordSelect().getValue();
            }
        } else if (isPlatformBelvirex()) {
            // Needs the Belvirex properties to exist, because getBelvirexDeviceBean returns null
            // when there is no Belvirex info.
            return getBelvirexDeviceBean().getRecordechannel();
        }
        return -1;
    }

    /**
     * 设置设备录像画质
     *
     * @param quality
     */
    public void setRecordQuality(int quality) {
        // Uses the same stores as getRecordQuality. On Ali, the mode picks local or cloud, and a
        // missing target property means the value is quietly dropped.
        if (isPlatformAli()) {
            if (isLocalMode) {
                if (getDeviceInfo().getLocalProperties() != null) {
                    getDeviceInfo().getLocalProperties().setRecordechannel(quality);
                }
            } else {
                if (getAliProperties() != null && getAliProperties().getStorageRecordSelect() != null) {
                    getAliProperties().getStorageRecordSelect().setValue(quality);
                }
            }

        } else if (isPlatformBelvirex()) {
            // Belvirex stores the quality in recordechannel, the same field getRecordChannel and
            // setRecordChannel use.
            BelvirexDeviceProperties properties = getBelvirexDeviceBean();
            properties.setRecordechannel(quality);
            // Hands the edited object back so belvirex_info holds it. Because
            // getBelvirexDeviceBean was already dereferenced above, the properties must exist
            // before this point.
            updateBelvirexProperty(properties);
        }
    }


    /**
     * 获取设备型号
     *
     * @return 设备型号
     */
    public String getDeviceModel() {
        // Ali returns productModel without a null check on the Ali info. Belvirex returns
        // device_model when its info exists, and everything else gets "".
        if (isPlatformAli()) {
            return getAliInfo().getProductModel();
        } else if (isPlatformBelvirex()) {
            if (getBelvirexInfo() != null) {
                return getBelvirexInfo().getDevice_model();
            }
        }
        return "";
    }

    /**
     * 设置设备型号
     *
     * @param productModel
     */
    public void setDeviceModel(String productModel) {
        if (isPlatformAli()) {
            // Ali stores the model in productModel, the same field getDeviceType returns on Ali,
            // so changing one changes the other.
            getAliInfo().setProductModel(productModel);
        } else if (isPlatformBelvirex()) {
            getBelvirexInfo().setDevice_model(productModel);
        }
    }

    /**
     * 获取设备特性
     *
     * @return
     */
    public List<Integer> getFeatureList() {
        // Only Belvirex devices carry a feature list. Ali and unknown platforms get a new empty list,
        // never null.
        if (isPlatformAli() || !isPlatformBelvirex()) {
            return new ArrayList<Integer>();
        }
        // Needs the Belvirex properties to exist; the list comes straight from them.
        return getBelvirexDeviceBean().getFeature_list();
    }

    /**
     * 原始设备版本号
     *
     * @return
     */
    public String getDeviceVersion() {
        // Unlike getDeviceVersionInt, which reads the platform properties, this returns the raw
        // version from deviceInfo, with no platform check and no null check.
        return deviceInfo.getDeviceVersion();
    }

    /**
     * 格式化设备版本号
     *
     * @return
     */
    public String versionFormat(String version) {

        // parseInt rejects null, empty or non-decimal text with NumberFormatException, which the
        // catch below turns into "0". Example: "abc" gives "0".
        try {
            int verionString = Integer.parseInt(version);
            // Splits the number into four bytes, most significant first, using intToByteArray_Big.
            byte[] b = intToByteArray_Big(verionString);
            StringBuffer stringBuffer = new StringBuffer();
            if (verionString >= 0x01000000) {
                for (int i = 0; i < b.length; i++) {
                    if (b[i] < 10) {
                        stringBuffer.append("0").append(b[i]);
                    } else {
                        stringBuffer.append(b[i]);
                    }
                    // A dot is added after the first three bytes only, which gives four fields
                    // with no trailing dot.
                    if (i < 3) {
                        stringBuffer.append('.');
                    }
                }
            } else {
                // Smaller values join the first two bytes with no separator and no padding, then
                // add a dot. Example: "66051" is 0x00010203, giving bytes 0, 1, 2, 3; the steps
                // append "01.", then "2.", then "03", for "01.2.03".
                stringBuffer.append(b[0] & 0xFF).append(b[1] & 0xFF).append('.');
                stringBuffer.append(b[2] & 0xFF).append('.');
                // In this shorter form only the last byte is padded to two digits, so 3 becomes
                // "03" while 12 stays "12".
                if ((b[3] & 0xff) < 10) {
                    stringBuffer.append("0").append(b[3] & 0xff);
                } else {
                    stringBuffer.append(b[3] & 0xff);

                }
            }

            return stringBuffer.toString();
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return "0";
        }
    }

    /**
     * 获取设备版本号
     *
     * @return
     */
    public int getDeviceVersionInt() {

        // Stays 0 unless a branch finds a value. The Belvirex branch assigns result, while the Ali
        // branches return directly.
        int result = 0;
        if (isPlatformBelvirex()) {
            // Catches a NumberFormatException from the Belvirex getter. In that case the result
            // keeps its initial 0.
            try {
                // A missing Belvirex version leaves the result at 0.
                if (getBelvirexDeviceBean().getDevice_version() != null) {
                    // The null comparison above shows the getter returns a boxed number, which is
                    // unboxed into result here.
                    result = getBelvirexDeviceBean().getDevice_version();
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        } else if (isPlatformAli()) {
            // On Ali the mode picks the source: local properties in local mode, the DeviceVerison
            // wrapper otherwise. If that source is missing, the method returns 0.
            if (isLocalMode) {
                if (getDeviceInfo() != null && getDeviceInfo().getLocalProperties() != null) {
                    return getDeviceInfo().getLocalProperties().getDevice_version();
                }
            } else {
                if (getAliProperties() != null && getAliProperties().getDeviceVerison() != null) {
                    return getAliProperties().getDeviceVerison().getValue();
                }
            }

        }
        return result;
    }

    /**
     * 设置显示设备版本字符串
     *
     * @param value
     */
    public void setDeviceVersion(int value) {

        if (isPlatformBelvirex()) {
            BelvirexDeviceProperties belvirexDeviceBean = new BelvirexDeviceProperties();
            belvirexDeviceBean.setDevice_version(value);
            updateBelvirexProperty(belvirexDeviceBean);
        } else if (isPlatformAli()) {//注意格式
            // Ali stores the int only when the DeviceVerison wrapper already exists; otherwise
            // nothing changes.
            if (getAliProperties() != null && getAliProperties().getDeviceVerison() != null) {
                getAliProperties().getDeviceVerison().setValue(value);
            }
        }
    }

    /**
     * 获取设备是否开启了消息推送
     *
     * @return
     */
    public boolean getMsgPushEnable() {
        // Reads the flag straight from deviceInfo with no platform or mode check. deviceInfo must
        // be non-null.
        return deviceInfo.getMsgpushEnable();
    }

    /**
     * 设置设备是否开启了消息推送
     *
     * @param msgPushEnable
     */
    public void setMsgPushEnable(boolean msgPushEnable) {
        // Writes straight to deviceInfo, which must be non-null. The platform and the mode do not
        // matter.
        deviceInfo.setMsgpushEnable(msgPushEnable);
    }

    /**
     * 获取设备是否开启了消息推送的Value值(1:开启；0:关闭)
     */
    public int getMsgPushEnableValue() {
        // Maps the boolean flag to 1 for true and 0 for false. Like getMsgPushEnable, it needs
        // deviceInfo.
        if (deviceInfo.getMsgpushEnable()) {
            return 1;
        }
        else{
            return 0;
        }
    }

    /**
     * 获取设备灯光报警
     *
     * @return 0:关闭 1:夜间，2:定时，10:总是
     */
    public int getFlashAlarm() {
        // Mode is tested before platform, so any device in local mode reads alarm_light_switch
        // from the local properties. Missing local properties give -1 without trying the cloud
        // stores.
        if (isLocalMode) {
            if (getDeviceInfo().getLocalProperties() != null) {
                return getDeviceInfo().getLocalProperties().getAlarm_light_switch();
            }
        } else {
            if (isPlatformBelvirex() && getBelvirexDeviceBean() != null) {
                // Belvirex values above 100 are reported as -1, the same as a missing value.
                if (getBelvirexDeviceBean().getAlarm_light_switch() > 100) {
                    return -1;
                }
                // Values from 0 to 100 pass through unchanged. For example, a stored 10 returns
                // 10.
                return (int) getBelvirexDeviceBean().getAlarm_light_switch();
            } else if (isPlatformAli()) {
                // Ali cloud reads the alarm_light_switch wrapper. A missing wrapper falls through
                // to -1.
                if (getAliProperties() != null && getAliProperties().getAlarm_light_switch() != null) {
                    return getAliProperties().getAlarm_light_switch().getValue();
                }
            }
        }
        return -1;
    }

    /**
     * 获取设备的灯光报警模式
     */
    public int getFlashAlarmMode() {
        // Same order and cap as getFlashAlarm: local first, then Belvirex with values above 100
        // reported as -1, then the Ali cloud wrapper.
        if (isLocalMode) {
            if (getDeviceInfo().getLocalProperties() != null) {
                return getDeviceInfo().getLocalProperties().getAlarm_light_mode();
            }
        } else {
            if (isPlatformBelvirex() && getBelvirexDeviceBean() != null) {
                // Belvirex modes above 100 are reported as -1, the same as a missing value.
                if (getBelvirexDeviceBean().getAlarm_light_mode() > 100) {
                    return -1;
                }
                return (int) getBelvirexDeviceBean().getAlarm_light_mode();
            } else if (isPlatformAli()) {
                if (getAliProperties() != null && getAliProperties().getAlarm_light_mode() != null) {
                    return getAliProperties().getAlarm_light_mode().getValue();
                }
            }
        }
        return -1;
    }

    /**
     * 获取设备的响铃报警
     *
     * @return -1状态非法
     */
    public int getBuzzer() {
        // Belvirex reads its own properties even in local mode. Local properties are used only for
        // Ali devices here.
        if (isPlatformBelvirex()) {
            // No null check on this branch, so the Belvirex properties must exist.
            return getBelvirexDeviceBean().getBuzzer();
        } else if (isPlatformAli()) {
            if (isLocalMode) {
                if (getDeviceInfo() != null && getDeviceInfo().getLocalProperties() != null) {
                    return getDeviceInfo().getLocalProperties().getBuzzer();
                }
            } else {
                // On Ali cloud the buzzer lives in AudibleAlarmSwitch, the same wrapper
                // getAlarmSoundSelect reads on Ali. The two values share one slot there.
                if (getAliProperties() != null && getAliProperties().getAudibleAlarmSwitch() != null) {
                    return getAliProperties().getAudibleAlarmSwitch().getValue();
                }
            }
        }
        return -1;
    }

    /**
     * 设置设备的响铃报警
     *
     * @param buzzer
     */
    public void setBuzzer(int buzzer) {
        // Uses the same branch order as getBuzzer, so a Belvirex device writes its Belvirex
        // properties even in local mode and reads back what it wrote.
        if (isPlatformBelvirex()) {
            BelvirexDeviceProperties belvirexDeviceBean = getBelvirexDeviceBean();
            belvirexDeviceBean.setBuzzer(buzzer);
            updateBelvirexProperty(belvirexDeviceBean);
        } else if (isPlatformAli()) {
            if (isLocalMode) {
                if (getDeviceInfo() != null && getDeviceInfo().getLocalProperties() != null) {
                    getDeviceInfo().getLocalProperties().setBuzzer(buzzer);
                }
            } else {
                // When the Ali wrapper is missing the value is stored nowhere, and getBuzzer keeps
                // returning -1.
                if (getAliProperties() != null && getAliProperties().getAudibleAlarmSwitch() != null) {
                    getAliProperties().getAudibleAlarmSwitch().setValue(buzzer);
                }
            }
        }
    }

    /**
     * 获取移动侦测报警范围类型，MDAREA2（漫游报警和人行报警分离，获取分离的漫游报警范围控制）没有就传0
     *
     * @return
     */
    public int getMdArea() {
        // Belvirex reads its own properties in any mode. Only Ali switches between local and cloud
        // properties. -1 means unavailable.
        if (isPlatformBelvirex()) {
            return getBelvirexDeviceBean().getMdarea();

        } else if (isPlatformAli()) {
            if (isLocalMode) {
                if (getDeviceInfo() != null && getDeviceInfo().getLocalProperties() != null) {
                    return getDeviceInfo().getLocalProperties().getMdarea();
                }
            } else {
                // Ali cloud reads the MotionDetectArea wrapper, and a missing wrapper gives -1.
                if (getAliProperties() != null && getAliProperties().getMotionDetectArea() != null) {
                    return getAliProperties().getMotionDetectArea().getValue();
                }
            }
        }
        return -1;
    }

    /**
     * 设置移动侦测报警范围类型
     *
     * @param mdarea
     */
    public void setMdArea(int mdarea) {
        // This setter tests local mode first, so a Belvirex device in local mode writes to its local
        // properties here while getMdArea reads its Belvirex properties.
        if (isLocalMode) {
            if (getDeviceInfo() != null && getDeviceInfo().getLocalProperties() != null) {
                getDeviceInfo().getLocalProperties().setMdarea(mdarea);
            }
        } else if (isPlatformAli()) {
            // Ali cloud writes only into an existing MotionDetectArea wrapper.
            if (getAliProperties() != null && getAliProperties().getMotionDetectArea() != null) {
                getAliProperties().getMotionDetectArea().setValue(mdarea);
            }
        } else if (isPlatformBelvirex()) {
            BelvirexDeviceProperties belvirexDeviceBean = getBelvirexDeviceBean();
            belvirexDeviceBean.setMdarea(mdarea);
            updateBelvirexProperty(belvirexDeviceBean);
        }
    }

    /**
     * 获取人形侦测报警范围类型（未区别漫游报警范围），PRDAREA2（漫游报警和人行报警分离，获取分离的人形报警范围控制）没有就传0
     *
     * @return
     */
    public int getPdArea() {
        // Local mode is checked first for every platform, unlike getMdArea. Outside local mode
        // Belvirex reads pdarea and Ali reads PersonDetectArea.
        if (isLocalMode) {
            if (getDeviceInfo() != null && getDeviceInfo().getLocalProperties() != null) {
                return getDeviceInfo().getLocalProperties().getPdarea();
            }
        } else if (isPlatformBelvirex()) {
            return getBelvirexDeviceBean().getPdarea();
        } else if (isPlatformAli()) {
            if (isLocalMode) {
                if (getDeviceInfo() != null && getDeviceInfo().getLocalProperties() != null) {
                    return getDeviceInfo().getLocalProperties().getPdarea();
                }
            } else {
                // Ali cloud reads the PersonDetectArea wrapper; if it is missing, the method
                // returns -1.
                if (getAliProperties() != null && getAliProperties().getPersonDetectArea() != null) {
                    return getAliProperties().getPersonDetectArea().getValue();
                }
            }
        }
        return -1;
    }

    /**
     * 设置人形侦测报警范围类型（未区别漫游报警范围）aliPlatform
     */
    public void setPdArea(int pdarea) {
        // Same branch order as getPdArea, so each mode and platform reads back from the store it
        // wrote: local properties, Belvirex pdarea, or Ali PersonDetectArea.
        if (isLocalMode) {
            if (getDeviceInfo() != null && getDeviceInfo().getLocalProperties() != null) {
                getDeviceInfo().getLocalProperties().setPdarea(pdarea);
            }
        } else if (isPlatformBelvirex()) {
            BelvirexDeviceProperties belvirexDeviceBean = getBelvirexDeviceBean();
            belvirexDeviceBean.setPdarea(pdarea);
            updateBelvirexProperty(belvirexDeviceBean);
        } else if (isPlatformAli()) {
            if (getAliProperties() != null && getAliProperties().getPersonDetectArea() != null) {
                getAliProperties().getPersonDetectArea().setValue(pdarea);
            }
        }
    }

    /**
     * 获取车辆侦测报警范围类型
     *
     * @return
     */
    public int getVehicleArea() {
        // Belvirex reads vehicle_area in any mode, so its properties must exist. Ali has a value
        // only in local mode, and both Ali cloud and unknown platforms read 0.
        if (isPlatformBelvirex()) {
            return getBelvirexDeviceBean().getVehicle_area();
        } else if (isPlatformAli()) {
            if (isLocalMode) {
                if (getDeviceInfo() != null && getDeviceInfo().getLocalProperties() != null) {
                    return getDeviceInfo().getLocalProperties().getVehicle_area();
                }
            }
            return 0;
        }
        return 0;
    }

    /**
     * 设置车辆侦测报警范围类型
     */
    public void setVehicleArea(int vehicleArea) {
        // Belvirex is tested first. Local properties are written only for non-Belvirex devices in local
        // mode, and Ali cloud mode is left unchanged.
        if (isPlatformBelvirex()) {
            BelvirexDeviceProperties belvirexDeviceBean = getBelvirexDeviceBean();
            belvirexDeviceBean.setVehicle_area(vehicleArea);
            updateBelvirexProperty(belvirexDeviceBean);
        } else if (isLocalMode) {
            if (getDeviceInfo() != null && getDeviceInfo().getLocalProperties() != null) {
                getDeviceInfo().getLocalProperties().setVehicle_area(vehicleArea);
            }
        }
    }

    /**
     * 获取宠物侦测区域类型
     *
     * @return
     */
    public int getPetArea() {
        // Only Belvirex devices have a pet area, and others get 0. In local mode the local properties
        // must exist, because they are read without a check.
        if (isPlatformBelvirex()) {
            if (isLocalMode) {
                // Reads through deviceInfo directly, so deviceInfo and its local properties must
                // both be non-null.
                return deviceInfo.getLocalProperties().getPetArea();
            } else {
                return getBelvirexDeviceBean().getPetArea();
            }
        } else {
            return 0;
        }
    }

    /**
     * 设置宠物侦测区域类型
     *
     * @param petArea 1:全屏侦测；2：指定区域侦测
     */
    public void setPetArea(int petArea) {
        // Only Belvirex stores a pet area, and it writes to the Belvirex properties whatever the
        // mode. Other platforms ignore the call.
        if (isPlatformBelvirex()) {
            BelvirexDeviceProperties belvirexDeviceBean = getBelvirexDeviceBean();
            belvirexDeviceBean.setPetArea(petArea);
            updateBelvirexProperty(belvirexDeviceBean);
        }

    }

    /**
     * 获取设备的求救信号状态J
     *
     * @return 0：关闭；1：开启
     */
    public String getHelpBtnPushSwitch() {
        // Only Belvirex has a help button switch. Others get "".
        if (isPlatformBelvirex()) {
            // Returned as text, for example "1"; the Belvirex properties must exist.
            return getBelvirexDeviceBean().getHelp_bution_push_switch();
        } else if (isPlatformAli()) {
            return "";
        }
        return "";
    }

    /**
     * 设置设备求救信号开关
     */
    public void setHelpBtnPushSwitch(String helpBtnPushSwitch) {
        // Belvirex stores the text exactly as given and passes the edited properties back through
        // updateBelvirexProperty.
        if (isPlatformBelvirex()) {
            BelvirexDeviceProperties belvirexDeviceBean = getBelvirexDeviceBean();
            belvirexDeviceBean.setHelp_bution_push_switch(helpBtnPushSwitch);
            updateBelvirexProperty(belvirexDeviceBean);
        } else if (isPlatformAli()) {
            getAliProperties();
        }
    }


    /**
     * 设置闪光灯报警
     *
     * @param value 0:关闭 1:夜间，2:定时，10:总是
     */
    public void setFlashAlarm(int value) {
        // Same order as getFlashAlarm, so each mode reads back what was written here. On Belvirex,
        // a value above 100 reads back as -1.
        if (isLocalMode) {
            if (getDeviceInfo() != null && getDeviceInfo().getLocalProperties() != null) {
                getDeviceInfo().getLocalProperties().setAlarm_light_switch(value);
            }
        } else if (isPlatformBelvirex()) {
            BelvirexDeviceProperties belvirexDeviceBean = getBelvirexDeviceBean();
            belvirexDeviceBean.setAlarm_light_switch(value);
            updateBelvirexProperty(belvirexDeviceBean);
        } else if (isPlatformAli()) {
            if (getAliProperties() != null && getAliProperties().getAlarm_light_switch() != null) {
                getAliProperties().getAlarm_light_switch().setValue(value);
            }
        }
    }

    /**
     * 设置灯光报警模式
     *
     * @param value 0：频闪间隔0.3s; 1：频闪间隔1s
     */
    public void setFlashAlarmMode(int value) {
        // Same order as getFlashAlarmMode. On Belvirex, a value above 100 reads back as -1.
        if (isLocalMode) {
            if (getDeviceInfo() != null && getDeviceInfo().getLocalProperties() != null) {
                getDeviceInfo().getLocalProperties().setAlarm_light_mode(value);
            }
        } else if (isPlatformBelvirex()) {
            BelvirexDeviceProperties belvirexDeviceBean = getBelvirexDeviceBean();
            belvirexDeviceBean.setAlarm_light_mode(value);
            updateBelvirexProperty(belvirexDeviceBean);
        } else if (isPlatformAli()) {
            if (getAliProperties() != null && getAliProperties().getAlarm_light_mode() != null) {
                getAliProperties().getAlarm_light_mode().setValue(value);
            }
        }
    }


    /**
     * 设置人形侦测开关状态
     *
     * @param value 0 开启   1关闭
     */
    public void setPersonSwitch(int value) {
        // Writes person_detect to the store getPersonSwitch reads in the current mode: local
        // properties, Belvirex properties, or Ali PersonDetectSwitch. setPersonDetection targets
        // the same stores.
        if (isLocalMode) {
            if (getDeviceInfo() != null && getDeviceInfo().getLocalProperties() != null) {
                getDeviceInfo().getLocalProperties().setPerson_detect(value);
            }
        } else if (isPlatformBelvirex()) {
            BelvirexDeviceProperties belvirexDeviceBean = getBelvirexDeviceBean();
            belvirexDeviceBean.setPerson_detect(value);
            updateBelvirexProperty(belvirexDeviceBean);
        } else if (isPlatformAli()) {
            if (getAliProperties() != null && getAliProperties().getPersonDetectSwitch() != null) {
                getAliProperties().getPersonDetectSwitch().setValue(value);
            }
        }
    }

    /**
     * 获取人形侦测开关状态
     *
     * @return 0 关闭   1开启
     */
    public int getPersonSwitch() {
        // Local mode first for every platform, then Belvirex, then Ali. -1 when the local object
        // or the Ali wrapper is missing, or when the platform is neither.
        if (isLocalMode) {
            if (getDeviceInfo() != null && getDeviceInfo().getLocalProperties() != null) {
                return getDeviceInfo().getLocalProperties().getPerson_detect();
            }
        } else {
            if (isPlatformBelvirex()) {
                return getBelvirexDeviceBean().getPerson_detect();
            } else if (isPlatformAli()) {
                if (getAliProperties() != null && getAliProperties().getPersonDetectSwitch() != null) {
                    return getAliProperties().getPersonDetectSwitch().getValue();
                }
            }
        }
        return -1;
    }


    /**
     * 设置人形侦测灵敏度
     */
    public void setPersonSensitivity(int value) {
        // Local mode writes pdsensitivity for every platform. Outside local mode only Belvirex
        // stores the value, and Ali cloud is left unchanged.
        if (isLocalMode) {
            if (getDeviceInfo() != null && getDeviceInfo().getLocalProperties() != null) {
                getDeviceInfo().getLocalProperties().setPdsensitivity(value);
            }
        } else if (isPlatformBelvirex()) {
            BelvirexDeviceProperties belvirexDeviceBean = getBelvirexDeviceBean();
            belvirexDeviceBean.setPdsensitivity(value);
            updateBelvirexProperty(belvirexDeviceBean);
        }
    }

    /**
     * 获取人形侦测灵敏度 1：高 2：中 3：低
     *
     * @return
     */
    public int getPersonSensitivity() {
        // Local mode first for every platform, then Belvirex pdsensitivity. Ali outside local mode
        // ends at -1.
        if (isLocalMode) {
            if (getDeviceInfo() != null && getDeviceInfo().getLocalProperties() != null) {
                return getDeviceInfo().getLocalProperties().getPdsensitivity();
            }
        } else if (isPlatformBelvirex()) {
            return getBelvirexDeviceBean().getPdsensitivity();
        } else if (isPlatformAli()) {
            if (isLocalMode) {
                if (getDeviceInfo() != null && getDeviceInfo().getLocalProperties() != null) {
                    return getDeviceInfo().getLocalProperties().getPdsensitivity();
                }
            }
        }
        return -1;
    }

    /**
     * 获取报警功能检测类型（宠物或运动）
     *
     * @return
     */
    public int getDetectionType() {
        // Belvirex stores the type as text. A non-numeric value makes parseInt throw, and nothing
        // here catches it. Null or empty text gives -1.
        if (isPlatformBelvirex()) {
            String detectType = getBelvirexDeviceBean().getDetectType();
            if (detectType != null && !TextUtils.isEmpty(detectType)) {
                // Parses the stored text, so "2" returns 2. Text such as "2a" throws
                // NumberFormatException to the caller.
                return Integer.parseInt(detectType);
            }
        } else if (isPlatformAli()) {
            if (isLocalMode) {
                if (getDeviceInfo() != null && getDeviceInfo().getLocalProperties() != null) {
                    return getDeviceInfo().getLocalProperties().getDetectType();
                }
            } else {
                if (getAliProperties() != null && getAliProperties().getDetectType() != null) {
                    return getAliProperties().getDetectType().getValue();
                }
            }
        }
        return -1;
    }

    /**
     * 获取设置报警检测类型
     *
     * @param detectType 1:行人侦测（人与宠物侦测），2：车辆侦测 3：宠物侦测， 4：声音侦测 (人与火焰侦测区分版本上报4，声音与宠物侦测区分，宠物侦测上报1)
     *                   当前手机版本没有处理4的情况，只处理1，2，3的情况（行人侦测，车辆侦测，宠物侦测），以后版本在加声音侦测
     */
    public void setDetectType(int detectType) {
        if (isPlatformBelvirex()) {
            BelvirexDeviceProperties belvirexDeviceBean = getBelvirexDeviceBean();
            // Belvirex keeps the type as text (3 becomes "3"), while Ali local and cloud store it as
            // an int.
            belvirexDeviceBean.setDetectType("" + detectType);
            updateBelvirexProperty(belvirexDeviceBean);
        } else if (isPlatformAli()) {
            // On Ali the mode picks local or cloud storage, the same choice getDetectionType
            // makes, so the int written here is the one read back.
            if (isLocalMode) {
                if (getDeviceInfo() != null && getDeviceInfo().getLocalProperties() != null) {
                    getDeviceInfo().getLocalProperties().setDetectType(detectType);
                }
            } else {
                if (getAliProperties() != null && getAliProperties().getDetectType() != null) {
                    getAliProperties().getDetectType().setValue(detectType);
                }
            }
        }
    }

    /**
     * 设置车辆侦测开关状态
     *
     * @param value 0 开启   1关闭
     */
    public void setCarSwitch(int value) {
        // Local mode writes vehicle_detect for every platform. Outside local mode only Belvirex
        // stores the value, and that is the store getCarSwitch reads.
        if (isLocalMode) {
            if (getDeviceInfo() != null && getDeviceInfo().getLocalProperties() != null) {
                getDeviceInfo().getLocalProperties().setVehicle_detect(value);
            }
        } else {
            if (isPlatformBelvirex()) {
                BelvirexDeviceProperties belvirexDeviceBean = getBelvirexDeviceBean();
                belvirexDeviceBean.setVehicle_detect(value);
                updateBelvirexProperty(belvirexDeviceBean);
            } else if (isPlatformAli()) {
                if (getAliProperties() != null) {
                    getAliProperties().getPersonDetectSwitch();
                }
            }
        }
    }

    /**
     * 设置车辆侦测灵敏度
     */
    public void setCarSensitivity(int value) {
        // Local mode writes vdsensitivity for every platform. Otherwise only Belvirex stores the
        // value, in its own vdsensitivity.
        if (isLocalMode) {
            if (getDeviceInfo() != null && getDeviceInfo().getLocalProperties() != null) {
                getDeviceInfo().getLocalProperties().setVdsensitivity(value);
            }
        } else if (isPlatformBelvirex()) {
            BelvirexDeviceProperties belvirexDeviceBean = getBelvirexDeviceBean();
            belvirexDeviceBean.setVdsensitivity(value);
            updateBelvirexProperty(belvirexDeviceBean);
        }
    }

    /**
     * 获取移动侦测灵敏度 1：高 2：中 3：低
     *
     * @return
     */
    public int getMdSensitivity() {
        // Local mode first for every platform, then Belvirex or Ali cloud properties. -1 when nothing
        // is available.
        if (isLocalMode) {
            if (getDeviceInfo() != null && getDeviceInfo().getLocalProperties() != null) {
                return getDeviceInfo().getLocalProperties().getMdsensitivity();
            }
        } else {
            if (isPlatformBelvirex()) {
                return getBelvirexDeviceBean().getMdsensitivity();
            } else if (isPlatformAli()) {
                if (getAliProperties() != null && getAliProperties().getMotionDetectSensitivity() != null) {
                    return getAliProperties().getMotionDetectSensitivity().getValue();
                }
            }
        }
        return -1;
    }

    /**
     * 设置移动侦测灵敏度
     */
    public void setMdSensitivity(int value) {
        // Same order as getMdSensitivity: local first, then Belvirex, then the Ali
        // MotionDetectSensitivity wrapper when it exists.
        if (isLocalMode) {
            if (getDeviceInfo() != null && getDeviceInfo().getLocalProperties() != null) {
                getDeviceInfo().getLocalProperties().setMdsensitivity(value);
            }
        } else if (isPlatformBelvirex()) {
            BelvirexDeviceProperties belvirexDeviceBean = getBelvirexDeviceBean();
            belvirexDeviceBean.setMdsensitivity(value);
            updateBelvirexProperty(belvirexDeviceBean);
        } else if (isPlatformAli()) {
            if (getAliProperties() != null && getAliProperties().getMotionDetectSensitivity() != null) {
                getAliProperties().getMotionDetectSensitivity().setValue(value);
            }
        }
    }

    /**
     * 设置火焰检测开关
     *
     * @param fire
     */
    public void setFireSwitch(int fire) {
        // Local mode stores the int in fire_detect for every platform. Outside local mode only
        // Belvirex stores it.
        if (isLocalMode) {
            if (getDeviceInfo() != null && getDeviceInfo().getLocalProperties() != null) {
                getDeviceInfo().getLocalProperties().setFire_detect(fire);
            }
        } else {
            if (isPlatformBelvirex()) {
                BelvirexDeviceProperties belvirexDeviceBean = getBelvirexDeviceBean();
                // Belvirex keeps fire_detect as text, so 1 becomes "1".
                belvirexDeviceBean.setFire_detect(String.valueOf(fire));
                updateBelvirexProperty(belvirexDeviceBean);
            } else if (isPlatformAli()) {
                getAliProperties();
            }
        }

    }

    /**
     * 设置火焰检测灵敏度
     *
     * @param sensitive
     */
    public void setFireSensitive(int sensitive) {
        // Local mode writes fire_sensitivity for every platform. Outside local mode only Belvirex
        // stores the value, in firesensitivity.
        if (isLocalMode) {
            if (getDeviceInfo() != null && getDeviceInfo().getLocalProperties() != null) {
                getDeviceInfo().getLocalProperties().setFire_sensitivity(sensitive);
            }
        } else {
            if (isPlatformBelvirex()) {
                BelvirexDeviceProperties belvirexDeviceBean = getBelvirexDeviceBean();
                belvirexDeviceBean.setFiresensitivity(sensitive);
                updateBelvirexProperty(belvirexDeviceBean);
            }
        }

    }

    /**
     * 获取火焰检测灵敏度
     *
     * @return
     */
    public int getFireSensitive() {
        // Belvirex reads its own properties in any mode. Ali has a value only in local mode, and
        // cloud mode gives -1.
        if (isPlatformBelvirex() && getBelvirexDeviceBean() != null) {
            return getBelvirexDeviceBean().getFiresensitivity();
        } else if (isPlatformAli()) {
            if (isLocalMode && getDeviceInfo().getLocalProperties() != null) {
                return getDeviceInfo().getLocalProperties().getFire_sensitivity();
            }
        }
        return -1;
    }

    /**
     * 获取自动跟踪
     *
     * @return
     */
    public int getAutoTrack() {
        // Local mode first for every platform, then Belvirex, then the Ali AutoTrackSwitch
        // wrapper. -1 when none of them has a value.
        if (isLocalMode) {
            if (getDeviceInfo() != null && getDeviceInfo().getLocalProperties() != null) {
                return getDeviceInfo().getLocalProperties().getAutotrack();
            }
        } else {
            if (isPlatformBelvirex()) {
                try {
                    // A NumberFormatException raised by the Belvirex getter is caught below and
                    // the method falls through to -1.
                    int autotrack = getBelvirexDeviceBean().getAutotrack();
                    // Logs each read at debug level with a fixed tag.
                    Log.d("helloTAG", "auto track:" + autotrack);
                    return autotrack;
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            } else if (isPlatformAli()) {
                if (getAliProperties() != null && getAliProperties().getAutoTrackSwitch() != null) {
                    return getAliProperties().getAutoTrackSwitch().getValue();
                }
            }
        }
        return -1;
    }



    /**
     * 获取设备的协商信息
     *
     * @return
     */
    public CSProvisionInfo getCsInfo() {
        // Returns null, not an empty object, when deviceInfo is absent. The Cs helpers below check
        // for that before reading fields.
        if (deviceInfo != null) {
            return deviceInfo.getCs_info();
        }
        return null;
    }

    public void setCsInfo(CSProvisionInfo info) {
        // Needs a non-null deviceInfo. A null argument is passed on unchanged.
        deviceInfo.setCs_info(info);
    }

    public CUCardInfo getCUCardInfo() {
        // Null without deviceInfo; getLeftUsage and setLeftUsage also guard the card info itself.
        if (deviceInfo != null) {
            return deviceInfo.getCucard_info();
        }
        return null;
    }

    public String getDeviceid() {
        // Alias of getUId, so it also returns "" without deviceInfo.
        return getUId();
    }

    public String getCSType() {
        // Gives "" when there is no provisioning info. Otherwise it returns cs_type as stored.
        return getCsInfo() != null ? getCsInfo().getCs_type() : "";
    }

    public String getCsBuyGuide() {
        // "" without provisioning info.
        return getCsInfo() != null ? getCsInfo().getCs_buy_guide() : "";
    }

    public void setCsBuyGuide(String cs_buy_guide) {
        // Ignored without provisioning info, because none is created here.
        if (getCsInfo() != null) {
            getCsInfo().setCs_buy_guide(cs_buy_guide);
        }
    }

    public String getFlowCardVasType() {
        // String.valueOf turns the field into text, so a value of 2 becomes "2". Without
        // deviceInfo the result is "".
        return getDeviceInfo() != null ? String.valueOf(getDeviceInfo().fcVasType) : "";
    }

    public String getSolution() {
        // Returns the raw solution string the platform checks read. It is "" only when deviceInfo
        // is missing; a null solution passes through unchanged and counts as Belvirex.
        if (deviceInfo != null) {
            return deviceInfo.getSolution();
        }
        return "";
    }

    public String getDevicePasswd() {
        String devicePasswd = null;
        // Ali devices have no password here and always get "".
        if (isPlatformAli()) {
            devicePasswd = "";
        } else if (isPlatformBelvirex()) {
            devicePasswd = deviceInfo.getDevicePwd();
            // An empty, null or literal "null" password is replaced with a fixed default. A
            // platform that is neither Ali nor Belvirex gets null.
            if (TextUtils.isEmpty(devicePasswd) || devicePasswd == null || devicePasswd.equals("null")) {
                devicePasswd = "0123456789";
            }
        }
        return devicePasswd;
    }

    /**
     * Returns the Belvirex properties, or null when there is no Belvirex info. Any exception while
     * reading is logged and also gives null. Many Belvirex branches use the result without a null
     * check and need the properties to be present.
     */
    public BelvirexDeviceProperties getBelvirexDeviceBean() {
        try {
            if (getBelvirexInfo() != null) {
                return getBelvirexInfo().getProperties();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Builds a new AliDeviceProperties on every call by turning the raw property map into JSON and
     * back with Gson, so edits to the result are not stored. updateAliProperty performs the
     * reverse conversion.
     */
    public AliDeviceProperties getAliDeviceBean() {
        AliDeviceProperties result = null;
        if (getAliInfo() != null) {
            HashMap<String, Object> properties = getAliInfo().getProperties();
            Gson gson = new Gson();
            // Map keys that match field names on AliDeviceProperties fill those fields. Gson
            // ignores any other keys by default, and a null map gives null.
            result = gson.fromJson(gson.toJson(properties), AliDeviceProperties.class);
        }
        return result;
    }

    public void setAliProperties(AliProperties aliProperties) {
        // Replaces the typed wrapper object that every Ali cloud accessor reads through
        // getAliProperties. Ignored when there is no Ali info.
        if (getAliInfo() != null) {
            getAliInfo().setAliProperties(aliProperties);
        }
    }

    public AliProperties getAliProperties() {
        // Null when the Ali info or its wrapper is missing; most Ali branches test for this before
        // dereferencing.
        if (getAliInfo() != null) {
            return getAliInfo().getAliProperties();
        }
        return null;
    }

    public Map<String, String> getOriginalDeviceFeature() {
        // Returns the feature map held by deviceInfo. The support checks further down index it by
        // key, so on Belvirex it has to be non-null.
        if (getDeviceInfo() != null) {
            return getDeviceInfo().getDeviceFeatures();
        }
        return null;
    }

    /**
     * 获取同名管理：共享关系（0：未授权；1：拥有；2：家人；3：好友；4：游客；100：管理员）
     */
    public int getRelationType() {
        // On Belvirex this is relation_type. On Ali the owned flag is returned in its place, so the
        // two platforms use different value sets. -1 when unknown.
        if (isPlatformBelvirex()) {
            if (getBelvirexInfo() != null) {
                return getBelvirexInfo().getRelation_type();
            }
        } else if (isPlatformAli()) {
            return getAliInfo().getOwned();
        }
        return -1;
    }

    /**
     * 获取设备在线状态
     *
     * @return
     */
    public boolean isDeviceOnline() {
        if (isPlatformBelvirex()) {
            // Belvirex devices are online only when is_online is "Y", in any case.
            if ("Y".equalsIgnoreCase(getDeviceState())) {
                return true;
            }
        }
        // On Ali, a status of "1" or an empty or null status counts as online. A Belvirex device that
        // failed the "Y" check above also reaches this line and gets false, because it is not Ali.
        return isPlatformAli() && ("1".equalsIgnoreCase(getDeviceState()) || TextUtils.isEmpty(getDeviceState()));
    }

    public String getDeviceState() {
        // Ali status and Belvirex is_online use different encodings, and isDeviceOnline interprets
        // both. Null when the platform is neither.
        if (isPlatformAli()) {
            return getAliInfo().getStatus();
        } else if (isPlatformBelvirex()) {
            if (getBelvirexInfo() != null) {
                return getBelvirexInfo().getIs_online();
            }
        }
        return null;
    }

    public void setResolution(String resolution) {
        if (isPlatformAli() && getAliProperties() != null) {
        } else if (isPlatformBelvirex()) {
            BelvirexDeviceProperties belvirexDeviceBean = getBelvirexDeviceBean();
            // Belvirex stores the resolution text as given and passes the properties back through
            // updateBelvirexProperty. The Belvirex properties must exist.
            belvirexDeviceBean.setResolution(resolution);
            updateBelvirexProperty(belvirexDeviceBean);
        }
    }

    /**
     * 获取分享权限
     *
     * @return
     */
    public List<Integer> getSharePermission() {
        // Each platform keeps its own permission list. Null when that info object is missing or
        // the platform is neither.
        if (isPlatformBelvirex()) {
            return getBelvirexInfo() != null ? getBelvirexInfo().getShare_permissions() : null;
        } else if (isPlatformAli()) {
            return getAliInfo() != null ? getAliInfo().getShare_permissions() : null;
        }
        return null;
    }


    /**
     * 是否具有云存储回放权限
     *
     * @return
     */
    public boolean hasCloudStoragePermission() {
        // A null list counts as no permission, so the method returns false instead of throwing.
        List<Integer> permissionList = getSharePermission();
        return permissionList != null ? permissionList.contains(SharePermission.PERMISSION_204_WATCH_CLOUD_STORAGE) : false;
    }

    /**
     * 是否具有告警消息推送权限
     *
     * @return
     */
    public boolean hasAlarmPushMsgPermission() {
        // Same rule as hasCloudStoragePermission, applied to the alarm message permission code.
        List<Integer> permissionList = getSharePermission();
        return permissionList != null ? permissionList.contains(SharePermission.PERMISSION_205_ALARM_MSG) : false;
    }


    /**
     * 获取录像通道
     *
     * @return
     */
    public int getRecordChannel() {
        // Only Belvirex has a record channel. Others get -1.
        if (isPlatformBelvirex()) {
            return getBelvirexDeviceBean().getRecordechannel();
        } else if (isPlatformAli()) {
        }
        return -1;
    }

    /**
     * 获取设备录像计划表信息
     *
     * @return JA平台返回CommonScheduleBean，ALI平台返回ScheduleBean
     */
    public Object getRecordSchedule() {
        // Belvirex returns a CommonScheduleBean. Ali parses the stored plan JSON into a ScheduleBean,
        // and a parse error gives null. Callers have to cast according to the platform.
        if (isPlatformBelvirex()) {
            return getBelvirexDeviceBean().getRecord_schedule();
        } else if (isPlatformAli()) {
            if (getAliProperties() != null && getAliProperties().getStorageRecordPlan() != null) {
                try {
                    String value = getAliProperties().getStorageRecordPlan().getValue();
                    // Gson returns null for null or empty JSON text, and that null is returned as
                    // is. Malformed text is caught below and also gives null.
                    ScheduleBean scheduleBean = new Gson().fromJson(value, ScheduleBean.class);
                    return scheduleBean;
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                }
            }
        }
        return null;
    }

    /**
     * 设置录像计划表信息
     */
    public void setRecordSchedule(Object scheduleBean) {
        if (isPlatformBelvirex()) {
            // The argument type must match the platform: CommonScheduleBean for Belvirex and
            // ScheduleBean for Ali. A mismatched object throws ClassCastException.
            CommonScheduleBean scheduleBean1 = (CommonScheduleBean) scheduleBean;
            BelvirexDeviceProperties belvirexDeviceBean = getBelvirexDeviceBean();
            belvirexDeviceBean.setRecord_schedule(scheduleBean1);
            updateBelvirexProperty(belvirexDeviceBean);
        } else if (isPlatformAli()) {
            if (getAliProperties() != null && getAliProperties().getStorageRecordPlan() != null) {
                ScheduleBean scheduleBean1 = (ScheduleBean) scheduleBean;
                Gson gson = new Gson();
                // Ali keeps the schedule as JSON text in StorageRecordPlan, the same property that
                // getRecordSchedule and getNewRecordSchedule parse.
                String s = gson.toJson(scheduleBean1);
                getAliProperties().getStorageRecordPlan().setValue(s);
            }
        }
    }


    /**
     * 获取新的录像计划表
     *
     * @return
     */
    public Object getNewRecordSchedule() {
        // Local mode first for every platform, and deviceInfo must be non-null. Belvirex reads
        // newrecord_schedule. Ali parses StorageRecordPlan, the same JSON getRecordSchedule
        // parses, so on Ali both methods give equal schedules.
        if (isLocalMode) {
            if (getDeviceInfo().getLocalProperties() != null) {
                return getDeviceInfo().getLocalProperties().getNewrecord_schedule();
            }
        } else if (isPlatformBelvirex()) {
            return getBelvirexDeviceBean().getNewrecord_schedule();
        } else if (isPlatformAli()) {
            if (getAliProperties() != null && getAliProperties().getStorageRecordPlan() != null) {
                try {
                    String value = getAliProperties().getStorageRecordPlan().getValue();
                    return new Gson().fromJson(value, ScheduleBean.class);
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                }
            }
        }
        return null;
    }

    /**
     * 设置新录像计划表
     *
     * @return
     */
    public void setNewRecordSchedule(Object scheduleBean) {
        // Every branch casts to ScheduleBean, so passing a CommonScheduleBean throws
        // ClassCastException. On Ali the JSON goes into the same StorageRecordPlan that
        // setRecordSchedule fills.
        if (isLocalMode) {
            if (getDeviceInfo().getLocalProperties() != null) {
                ScheduleBean scheduleBean1 = (ScheduleBean) scheduleBean;
                getDeviceInfo().getLocalProperties().setNewrecord_schedule(scheduleBean1);
            }
        } else if (isPlatformBelvirex()) {
            ScheduleBean scheduleBean1 = (ScheduleBean) scheduleBean;
            BelvirexDeviceProperties belvirexDeviceBean = getBelvirexDeviceBean();
            belvirexDeviceBean.setNewrecord_schedule(scheduleBean1);
            updateBelvirexProperty(belvirexDeviceBean);
        } else if (isPlatformAli()) {
            if (getAliProperties() != null && getAliProperties().getStorageRecordPlan() != null) {
                ScheduleBean scheduleBean1 = (ScheduleBean) scheduleBean;
                Gson gson = new Gson();
                String s = gson.toJson(scheduleBean1);
                getAliProperties().getStorageRecordPlan().setValue(s);
            }
        }
    }

    /**
     * 获取设备类型
     *
     * @return JA平台返回ipc/pad AliIoT平台返回ipc/family_or_gift/pad
     */
    public String getDeviceType() {
        if (isPlatformBelvirex()) {
            // Belvirex reads device_type and needs its properties. Ali returns the product model,
            // the same value getDeviceModel gives on Ali.
            return getBelvirexDeviceBean().getDevice_type();
        } else if (isPlatformAli()) {
            return getAliInfo().getProductModel();
        }
        return "";
    }

    /**
     * 获取设备云台隐私模式
     *
     * @return
     */
    public int getPtzHideMode() {
        // Only Belvirex has a privacy mode here. Others read 0.
        if (isPlatformBelvirex()) {
            return getBelvirexDeviceBean().getPtz_hide_mode();
        } else if (isPlatformAli()) {
            return 0;
        }
        return 0;
    }

    /**
     * 获取设备流量卡信息 运营商
     *
     * @return
     */
    public String getNetworkCarrier() {
        // Reads the carrier from the flow card info; "" when deviceInfo or the card info is
        // missing.
        if (getDeviceInfo() != null && getDeviceInfo().getFlow_card_info() != null) {
            return getDeviceInfo().getFlow_card_info().getCharrier();
        }
        return "";
    }

    /**
     * 设置设备流量卡信息 运营商
     *
     * @return
     */
    public void setNetworkCarrier(String charrier) {
        // Ignored when there is no flow card info, because none is created here.
        if (getDeviceInfo() != null && getDeviceInfo().getFlow_card_info() != null) {
            getDeviceInfo().getFlow_card_info().setCharrier(charrier);
        }
    }


    /**
     * 获取设备流量卡信息 卡商
     *
     * @return
     */
    public String getFlowCardChannel() {
        // "" when deviceInfo or the flow card info is missing.
        if (getDeviceInfo() != null && getDeviceInfo().getFlow_card_info() != null) {
            return getDeviceInfo().getFlow_card_info().getChannel();
        }
        return "";
    }

    /**
     * 获取设备流量卡信息 iccid
     *
     * @return
     */
    public String getICCID() {
        // "" when deviceInfo or the flow card info is missing.
        if (getDeviceInfo() != null && getDeviceInfo().getFlow_card_info() != null) {
            return getDeviceInfo().getFlow_card_info().getIccid();
        }
        return "";
    }

    /**
     * 获取设备时区
     *
     * @return
     */
    public String getTimeZone() {
        // Belvirex returns timezone as stored. Ali reads the nested time zone of TimeZoneInfo,
        // whose getValue must not be null. Unknown platforms and a missing Ali wrapper fall back
        // to the fixed "GMT+08:00".
        if (isPlatformBelvirex()) {
            return getBelvirexDeviceBean().getTimezone();
        } else if (isPlatformAli()) {
            if (getAliProperties() != null && getAliProperties().getTimeZoneInfo() != null) {
                return getAliProperties().getTimeZoneInfo().getValue().getTimeZone();
            }
        }
        return "GMT+08:00";
    }


    /**
     * 获取设备云台镜头盖关闭状态
     *
     * @return 0镜头关闭 1镜头打开 2镜头盖关闭  3镜头盖打开
     */
    public int getPtzCoverState() {
        // Local mode reports 0 without looking at any properties, for every platform.
        if (isLocalMode) {
            return 0;
        }
        if (isPlatformBelvirex() && getBelvirexDeviceBean() != null) {
            // Belvirex with properties returns ptz_covre_status. Ali and unknown platforms get 0.
            return getBelvirexDeviceBean().getPtz_covre_status();
        } else if (isPlatformAli()) {
            return 0;
        }
        return 0;
    }

    /**
     * 获取设备网络类型
     *
     * @return 0:wifi 1:4G 其他代表无效
     */
    public String getNetworkType() {
        if (isPlatformBelvirex()) {
            // The Belvirex network type is returned as text, e.g. 1 becomes "1". "" means
            // unavailable.
            return String.valueOf(getBelvirexDeviceBean().getNetwork_type());
        } else if (isPlatformAli()) {
            if (getAliProperties() != null && getAliProperties().getNetworkType() != null) {
                // Ali turns its int value into text the same way, so 0 becomes "0".
                return "" + getAliProperties().getNetworkType().getValue();
            }
        }
        return "";
    }


    /**
     * 获取剩余流量
     *
     * @return
     */
    public String getLeftUsage() {
        // Reads from the CU card info; "" when deviceInfo or that info is missing.
        if (getDeviceInfo() != null && getDeviceInfo().getCucard_info() != null) {
            return getDeviceInfo().getCucard_info().getLeft_usage();
        }
        return "";
    }

    /**
     * 设备剩余流量
     *
     * @param leftUsage
     * @return
     */
    public void setLeftUsage(String leftUsage) {
        // Only updates existing card info and never creates it.
        if (getDeviceInfo() != null && getDeviceInfo().getCucard_info() != null) {
            getDeviceInfo().getCucard_info().setLeft_usage(leftUsage);
        }
    }

    /**
     * 获取模块IMEI号
     *
     * @return
     */
    public String getIMei() {
        String iemi = "";
        // Belvirex takes the IMEI from the flow card info, and Ali takes it from its properties.
        // Otherwise "".
        if (isPlatformBelvirex()) {
            if (getDeviceInfo() != null && getDeviceInfo().getFlow_card_info() != null) {
                return getDeviceInfo().getFlow_card_info().getImei();
            }
        } else if (isPlatformAli()) {
            if (getAliProperties() != null && getAliProperties().getImei() != null) {
                return getAliProperties().getImei().getValue();
            }
        }
        return iemi;
    }

    /**
     * 获取设备黄灯开关状态
     *
     * @return 0开，1关
     */
    public int getYellowLight() {
        // Local mode first for every platform, then Belvirex yellowlight, then the Ali
        // YellowLightCtrl wrapper; -1 otherwise.
        if (isLocalMode) {
            if (getDeviceInfo() != null && getDeviceInfo().getLocalProperties() != null) {
                return getDeviceInfo().getLocalProperties().getYellowlight();
            }
        } else {
            if (isPlatformBelvirex()) {
                return getBelvirexDeviceBean().getYellowlight();
            } else if (isPlatformAli()) {
                if (getAliProperties() != null && getAliProperties().getYellowLightCtrl() != null) {
                    return getAliProperties().getYellowLightCtrl().getValue();
                }
            }
        }
        return -1;
    }


    /**
     * 设置设备黄灯开关状态
     *
     * @param value 0开，1关
     */
    public void setYellowLight(int value) {
        // Same order as getYellowLight, so each mode and platform reads back what it wrote.
        if (isLocalMode) {
            if (getDeviceInfo() != null && getDeviceInfo().getLocalProperties() != null) {
                getDeviceInfo().getLocalProperties().setYellowlight(value);
            }
        } else {
            if (isPlatformBelvirex()) {
                BelvirexDeviceProperties belvirexDeviceBean = getBelvirexDeviceBean();
                belvirexDeviceBean.setYellowlight(value);
                updateBelvirexProperty(belvirexDeviceBean);
            } else if (isPlatformAli()) {
                if (getAliProperties() != null && getAliProperties().getYellowLightCtrl() != null) {
                    getAliProperties().getYellowLightCtrl().setValue(value);
                }
            }
        }
    }

    /**
     * 获取继电器1开关状态
     *
     * @return 0开 1关
     */
    public String getRelay1Switch() {
        // Only Belvirex has relay switches, stored as text. Others get "".
        if (isPlatformBelvirex()) {
            return getBelvirexDeviceBean().getRelay1_switch();
        } else if (isPlatformAli()) {
            return "";
        }
        return "";
    }

    /**
     * 获取继电器2开关状态
     *
     * @return 0开 1关
     */
    public String getRelay2Switch() {
        // Same as relay 1: Belvirex text, "" everywhere else.
        if (isPlatformBelvirex()) {
            return getBelvirexDeviceBean().getRelay2_switch();
        } else if (isPlatformAli()) {
            return "";
        }
        return "";
    }


    /**
     * 设置继电器1开关状态
     *
     * @param value 0开 1关
     */
    public void setRelay1Switch(String value) {
        // Belvirex stores the text as given and passes the properties back through
        // updateBelvirexProperty.
        if (isPlatformBelvirex()) {
            BelvirexDeviceProperties belvirexDeviceBean = getBelvirexDeviceBean();
            belvirexDeviceBean.setRelay1_switch(value);
            updateBelvirexProperty(belvirexDeviceBean);
        } else if (isPlatformAli()) {
            getAliProperties();
        }
    }

    /**
     * 设置继电器2开关状态
     *
     * @param value 0开 1关
     */
    public void setRelay2Switch(String value) {
        if (isPlatformBelvirex()) {
            // Writes straight into the Belvirex properties without updateBelvirexProperty, so the
            // properties object must exist.
            getBelvirexDeviceBean().setRelay2_switch(value);
        } else if (isPlatformAli()) {
        }
    }

    /**
     * 获取画面翻转模式
     *
     * @return 0：不翻转；1：上下翻转；2：左右翻转；3：上下翻转且左右翻转
     */

    public int getFlipMirror() {
        // Belvirex reads flipmirror whatever the mode. Ali reads local flipmirror in local mode
        // and the ImageFlipState wrapper otherwise.
        if (isPlatformBelvirex()) {
            return getBelvirexDeviceBean().getFlipmirror();
        } else if (isPlatformAli()) {
            if (isLocalMode) {
                if (getDeviceInfo().getLocalProperties() != null) {
                    return getDeviceInfo().getLocalProperties().getFlipmirror();
                }
            } else {
                if (getAliProperties() != null && getAliProperties().getImageFlipState() != null) {
                    return getAliProperties().getImageFlipState().getValue();
                }
            }
        }
        return -1;
    }

    /**
     * 获取设备当前SSID信息
     *
     * @return
     */
    public String getSSID() {
        String ssid = "";
        if (isPlatformBelvirex()) {
            // Belvirex returns ssid directly. Ali returns "" when the property is missing.
            return getBelvirexDeviceBean().getSsid();
        } else if (isPlatformAli()) {
            if (getAliProperties() != null && getAliProperties().getCurrentSsid() != null) {
                ssid = getAliProperties().getCurrentSsid().getValue();
            }
        }
        return ssid;
    }

    /**
     * 设置设备当前SSID信息
     */
    public void setSSID(String ssid) {
        // Ali writes CurrentSsid only when that wrapper already exists.
        if (isPlatformBelvirex()) {
            BelvirexDeviceProperties belvirexDeviceBean = getBelvirexDeviceBean();
            belvirexDeviceBean.setSsid(ssid);
            updateBelvirexProperty(belvirexDeviceBean);
        } else if (isPlatformAli()) {
            if (getAliProperties() != null && getAliProperties().getCurrentSsid() != null) {
                getAliProperties().getCurrentSsid().setValue(ssid);
            }
        }
    }

    /**
     * 获取设备灯开关状态
     */
    public int getLed() {
        // Local mode first for every platform, then Belvirex led, then the Ali StatusLightSwitch
        // wrapper; -1 otherwise.
        if (isLocalMode) {
            if (getDeviceInfo() != null && getDeviceInfo().getLocalProperties() != null) {
                return getDeviceInfo().getLocalProperties().getLed();
            }
        } else {
            if (isPlatformBelvirex()) {
                return getBelvirexDeviceBean().getLed();
            } else if (isPlatformAli()) {
                if (getAliProperties() != null && getAliProperties().getStatusLightSwitch() != null) {
                    return getAliProperties().getStatusLightSwitch().getValue();
                }
            }
        }
        return -1;
    }

    /**
     * 设置设备灯开关状态
     */
    public void setLed(int led) {
        // Same order as getLed.
        if (isLocalMode) {
            if (getDeviceInfo() != null && getDeviceInfo().getLocalProperties() != null) {
                getDeviceInfo().getLocalProperties().setLed(led);
            }
        } else {
            if (isPlatformBelvirex()) {
                BelvirexDeviceProperties belvirexDeviceBean = getBelvirexDeviceBean();
                belvirexDeviceBean.setLed(led);
                updateBelvirexProperty(belvirexDeviceBean);
            } else if (isPlatformAli()) {
                if (getAliProperties() != null && getAliProperties().getStatusLightSwitch() != null) {
                    getAliProperties().getStatusLightSwitch().setValue(led);
                }
            }
        }
    }

    /**
     * 写回JA平台属性，没有JA信息时先创建
     */
    private void updateBelvirexProperty(BelvirexDeviceProperties properties) {
        // Setters change the properties object and then pass it back here, so the Belvirex info
        // always holds the edited object. A missing Belvirex info is created first so the write has
        // somewhere to go.
        if (getBelvirexInfo() == null) {
            // Needs a non-null deviceInfo to attach the new Belvirex info.
            deviceInfo.setBelvirex_info(new BelvirexDeviceInfo());
        }
        getBelvirexInfo().setProperties(properties);
    }

    /**
     * 将ALI平台属性转换为Map后写回
     */
    private void updateAliProperty(AliDeviceProperties properties) {
        // Reverse of getAliDeviceBean: the typed object is turned into JSON and read back as a
        // plain HashMap that replaces the Ali info's raw map. Gson reads JSON numbers in an
        // untyped map as Double, so an int field of 2 is stored as 2.0. getAliInfo must be
        // non-null.
        Gson gson = new Gson();
        HashMap map = gson.fromJson(gson.toJson(properties), HashMap.class);
        getAliInfo().setProperties(map);
    }

    public void setAutoTrack(int autoTrack) {
        // Same order as getAutoTrack: local properties, then Belvirex, then the Ali
        // AutoTrackSwitch wrapper if present.
        if (isLocalMode) {
            if (getDeviceInfo() != null && getDeviceInfo().getLocalProperties() != null) {
                getDeviceInfo().getLocalProperties().setAutotrack(autoTrack);
            }
        } else if (isPlatformBelvirex()) {
            BelvirexDeviceProperties belvirexDeviceBean = getBelvirexDeviceBean();
            belvirexDeviceBean.setAutotrack(autoTrack);
            updateBelvirexProperty(belvirexDeviceBean);
        } else if (isPlatformAli() && getAliProperties() != null && getAliProperties().getAutoTrackSwitch() != null) {
            getAliProperties().getAutoTrackSwitch().setValue(autoTrack);
        }
    }


    /**
     * 设置画面翻转模式
     */
    public void setFlipMirror(int flipMirror) {
        // Same order as getFlipMirror, so Belvirex writes its properties whatever the mode.
        if (isPlatformBelvirex()) {
            BelvirexDeviceProperties belvirexDeviceBean = getBelvirexDeviceBean();
            belvirexDeviceBean.setFlipmirror(flipMirror);
            updateBelvirexProperty(belvirexDeviceBean);
        } else if (isPlatformAli()) {
            if (isLocalMode) {
                if (getDeviceInfo().getLocalProperties() != null) {
                    getDeviceInfo().getLocalProperties().setFlipmirror(flipMirror);
                }
            } else {
                if (getAliProperties() != null && getAliProperties().getImageFlipState() != null) {
                    getAliProperties().getImageFlipState().setValue(flipMirror);
                }
            }

        }
    }

    /**
     * 设置设备支持HDR模式
     */
    public void setSupportHdrMode(int hdrModeMirror) {
        // Local mode writes hdr_mode for every platform. Outside local mode only Belvirex stores
        // the value, in hdrModeMirror, which getSupportHdrMode reads.
        if (isLocalMode) {
            if (getDeviceInfo() != null && getDeviceInfo().getLocalProperties() != null) {
                getDeviceInfo().getLocalProperties().setHdr_mode(hdrModeMirror);
            }
        } else {
            if (isPlatformBelvirex()) {
                BelvirexDeviceProperties belvirexDeviceBean = getBelvirexDeviceBean();
                belvirexDeviceBean.setHdrModeMirror(hdrModeMirror);
                updateBelvirexProperty(belvirexDeviceBean);
            }
        }
    }

    /**
     * 获取设备支持HDR模式
     */
    public int getSupportHdrMode() {
        // Only local and Belvirex properties hold the HDR mode. 0 otherwise.
        if (isLocalMode) {
            if (getDeviceInfo().getLocalProperties() != null) {
                return getDeviceInfo().getLocalProperties().getHdr_mode();
            }
        } else {
            if (isPlatformBelvirex()) {
                return getBelvirexDeviceBean().getHdrModeMirror();
            }
        }
        return 0;
    }

    /**
     * 获取设备畸变校正锁定视角
     *
     * @return
     */
    public String getVariableZoom() {
        // Only local and Belvirex properties hold the zoom value. "" otherwise.
        if (isLocalMode) {
            if (getDeviceInfo().getLocalProperties() != null) {
                return getDeviceInfo().getLocalProperties().getVariableZoom();
            }
        } else {
            if (isPlatformBelvirex()) {
                return getBelvirexDeviceBean().getVariableZoom();
            } else if (isPlatformAli()) {

            }
        }
        return "";
    }

    /**
     * 获取设备云存储暂停状态（0：开启,1:暂停,2:不生效）
     */
    public String getCloudStoragePauseState() {
        // Only Belvirex has a pause state, returned as text. Others get "".
        if (isPlatformBelvirex()) {
            return String.valueOf(getBelvirexDeviceBean().getCloud_storage_pause_state());
        } else if (isPlatformAli()) {
        }
        return "";
    }

    /**
     * 设置设备云存储暂停状态（0：开启,1:暂停,2:不生效）
     */
    public void setCloudStoragePauseState(int pauseState) {
        // Belvirex stores the int. getCloudStoragePauseState returns it as text, so 1 reads back
        // as "1".
        if (isPlatformBelvirex()) {
            BelvirexDeviceProperties belvirexDeviceBean = getBelvirexDeviceBean();
            belvirexDeviceBean.setCloud_storage_pause_state(pauseState);
            updateBelvirexProperty(belvirexDeviceBean);
        } else if (isPlatformAli()) {
            getAliProperties();
        }
    }


    /**
     * 设置设备是否支持区域侦测
     */
    public void setIsSupportRegionalDetection(String value) {
        if (isPlatformAli() && getAliProperties() != null) {
        } else if (isPlatformBelvirex()) {
        }
    }


    /**
     * 设置录像通道
     */
    public void setRecordChannel(int recordChannel) {
        // Writes recordechannel, the same Belvirex field setRecordQuality writes and
        // getRecordChannel reads.
        if (isPlatformBelvirex()) {
            BelvirexDeviceProperties belvirexDeviceBean = getBelvirexDeviceBean();
            belvirexDeviceBean.setRecordechannel(recordChannel);
            updateBelvirexProperty(belvirexDeviceBean);
        } else if (isPlatformAli()) {
            getAliProperties();
        }
    }

    /**
     * 获取设备录像模式! 0:全天;1:计划表;2:无;3:移动侦测;4:全天录像，移侦录像;5:计划表录像，移侦录像
     *
     * @return
     */
    public int getRecordType() {
        // Local mode first for every platform, then Belvirex record_type, then the Ali
        // StorageRecordMode wrapper; -1 otherwise.
        if (isLocalMode) {
            if (getDeviceInfo().getLocalProperties() != null) {
                return getDeviceInfo().getLocalProperties().getRecord_type();
            }
        } else {
            if (isPlatformBelvirex()) {
                return getBelvirexDeviceBean().getRecord_type();
            } else if (isPlatformAli()) {
                if (isPlatformAli()) {
                    if (getAliProperties() != null && getAliProperties().getStorageRecordMode() != null) {
                        return getAliProperties().getStorageRecordMode().getValue();
                    }
                }
            }
        }
        return -1;
    }

    /**
     * 设置设备录像模式! 0:全天;1:计划表;2:无;3:移动侦测;4:全天录像，移侦录像;5:计划表录像，移侦录像
     *
     * @return
     */
    public void setRecordType(int recordType) {
        if (isLocalMode) {
            if (getDeviceInfo().getLocalProperties() != null) {
                getDeviceInfo().getLocalProperties().setRecord_type(recordType);
            }
        } else {
            if (isPlatformBelvirex()) {
                // The Belvirex branch writes straight into the properties object without
                // updateBelvirexProperty.
                getBelvirexDeviceBean().setRecord_type(recordType);
            } else if (isPlatformAli()) {
                if (isPlatformAli()) {
                    if (getAliProperties() != null && getAliProperties().getStorageRecordMode() != null) {
                        getAliProperties().getStorageRecordMode().setValue(recordType);
                    }
                }
            }
        }
    }

    /**
     * 设置设备时区
     */
    public void setTimeZone(String timeZone) {
        // Ali writes into the nested time zone object, so TimeZoneInfo.getValue must not be null
        // when the wrapper exists.
        if (isPlatformBelvirex()) {
            BelvirexDeviceProperties belvirexDeviceBean = getBelvirexDeviceBean();
            belvirexDeviceBean.setTimezone(timeZone);
            updateBelvirexProperty(belvirexDeviceBean);
        } else if (isPlatformAli()) {
            if (getAliProperties() != null) {
                if(getAliProperties().getTimeZoneInfo() != null){
                    getAliProperties().getTimeZoneInfo().getValue().setTimeZone(timeZone);
                }
            }
        }
    }

    /**
     * 设置设备隐私计划
     */
    public void setPtzHideSchedule(ScheduleBean ptzHideSchedule) {
        // Only Belvirex stores the privacy schedule, which getPtzHideSchedule reads back.
        if (isPlatformBelvirex()) {
            BelvirexDeviceProperties belvirexDeviceBean = getBelvirexDeviceBean();
            belvirexDeviceBean.setPtz_hide_schedule(ptzHideSchedule);
            updateBelvirexProperty(belvirexDeviceBean);
        } else if (isPlatformAli()) {
            getAliProperties();
        }
    }

    /**
     * 设置设备隐私模式
     */
    public void setPtzHideMode(int ptzHideMode) {
        // Only Belvirex stores the privacy mode, which getPtzHideMode reads back.
        if (isPlatformBelvirex()) {
            BelvirexDeviceProperties belvirexDeviceBean = getBelvirexDeviceBean();
            belvirexDeviceBean.setPtz_hide_mode(ptzHideMode);
            updateBelvirexProperty(belvirexDeviceBean);
        } else if (isPlatformAli()) {
            getAliProperties();
        }
    }

    /**
     * 获取设备隐私计划
     */
    public ScheduleBean getPtzHideSchedule() {
        // Only Belvirex has a privacy schedule. Others get null.
        if (isPlatformBelvirex()) {
            return getBelvirexDeviceBean().getPtz_hide_schedule();
        } else if (isPlatformAli()) {
            return null;
        }
        return null;
    }


    /**
     * 获取旧的消息推送计划表
     *
     * @return
     */
    public CommonScheduleBean getOldMsgPushSchedule() {
        // The old schedule exists only on Belvirex and uses CommonScheduleBean.
        if (isPlatformBelvirex()) {
            return getBelvirexDeviceBean().getMsgpush_schedule();
        }
        return null;
    }

    /**
     * 设置旧的消息推送计划表
     *
     * @return
     */
    public void setOldMsgPushSchedule(Object msgPushSchedule) {
        // The argument must be a CommonScheduleBean or the cast throws. Other platforms ignore the
        // call.
        if (isPlatformBelvirex()) {
            CommonScheduleBean scheduleBean1 = (CommonScheduleBean) msgPushSchedule;
            BelvirexDeviceProperties belvirexDeviceBean = getBelvirexDeviceBean();
            belvirexDeviceBean.setMsgpush_schedule(scheduleBean1);
            updateBelvirexProperty(belvirexDeviceBean);
        }
    }

    /**
     * 获取新的消息推送计划表
     *
     * @return
     */
    public ScheduleBean getNewMsgPushSchedule() {
        // Local mode first, then Belvirex newmsg_push_schedule, then Ali MsgPushPlan parsed from
        // JSON on each call. On Ali, a JsonSyntaxException from malformed text reaches the caller.
        if (isLocalMode) {
            if (getDeviceInfo().getLocalProperties() != null) {
                return getDeviceInfo().getLocalProperties().getNewmsg_push_schedule();
            }
        } else {
            if (isPlatformBelvirex()) {
                return getBelvirexDeviceBean().getNewmsg_push_schedule();
            } else if (isPlatformAli()) {
                if (getAliProperties() != null && getAliProperties().getMsgPushPlan() != null) {
                    String value = getAliProperties().getMsgPushPlan().getValue();
                    return new Gson().fromJson(value, ScheduleBean.class);
                }
            }
        }
        return null;
    }

    /**
     * 设置新的消息推送计划表
     *
     * @return
     */
    public void setNewMsgPushSchedule(Object newMsgPushSchedule) {
        // Every branch casts to ScheduleBean. Ali stores the JSON text in MsgPushPlan, which
        // getNewMsgPushSchedule parses.
        if (isLocalMode) {
            if (getDeviceInfo().getLocalProperties() != null) {
                ScheduleBean scheduleBean1 = (ScheduleBean) newMsgPushSchedule;
                getDeviceInfo().getLocalProperties().setNewmsg_push_schedule(scheduleBean1);
            }
        } else {
            if (isPlatformBelvirex()) {
                ScheduleBean scheduleBean1 = (ScheduleBean) newMsgPushSchedule;
                BelvirexDeviceProperties belvirexDeviceBean = getBelvirexDeviceBean();
                belvirexDeviceBean.setNewmsg_push_schedule(scheduleBean1);
                updateBelvirexProperty(belvirexDeviceBean);
            } else if (isPlatformAli()) {
                if (getAliProperties() != null && getAliProperties().getMsgPushPlan() != null) {
                    ScheduleBean scheduleBean1 = (ScheduleBean) newMsgPushSchedule;
                    Gson gson = new Gson();
                    String s = gson.toJson(scheduleBean1);
                    getAliProperties().getMsgPushPlan().setValue(s);
                }
            }

        }
    }

    /**
     * 闪光灯报警设置计划表
     *
     * @param alarmLightSchedule 计划表
     */
    public void setFlashAlarmTimeSchedule(Object alarmLightSchedule) {
        // Local mode first, then Belvirex, then Ali. Each branch casts to ScheduleBean, and Ali
        // stores the JSON form in the alarm_light_schedule wrapper.
        if (isLocalMode) {
            if (getDeviceInfo().getLocalProperties() != null) {
                ScheduleBean scheduleBean1 = (ScheduleBean) alarmLightSchedule;
                getDeviceInfo().getLocalProperties().setAlarm_light_schedule(scheduleBean1);
            }
        } else {
            if (isPlatformBelvirex()) {
                ScheduleBean scheduleBean1 = (ScheduleBean) alarmLightSchedule;
                BelvirexDeviceProperties belvirexDeviceBean = getBelvirexDeviceBean();
                belvirexDeviceBean.setAlarm_light_schedule(scheduleBean1);
                updateBelvirexProperty(belvirexDeviceBean);
            } else if (isPlatformAli()) {
                if (getAliProperties() != null && getAliProperties().getAlarm_light_schedule() != null) {
                    ScheduleBean scheduleBean1 = (ScheduleBean) alarmLightSchedule;
                    Gson gson = new Gson();
                    String s = gson.toJson(scheduleBean1);
                    getAliProperties().getAlarm_light_schedule().setValue(s);
                }
            }
        }
    }

    /**
     * 获取闪光灯报警设置计划表
     *
     * @return alarmLightSchedule 计划表
     */
    public ScheduleBean getFlashAlarmTimeSchedule() {
        // Reverse of setFlashAlarmTimeSchedule. On Ali the JSON is parsed on each call, so every
        // call returns a new object.
        if (isLocalMode) {
            if (getDeviceInfo().getLocalProperties() != null) {
                return getDeviceInfo().getLocalProperties().getAlarm_light_schedule();
            }
        } else {
            if (isPlatformBelvirex()) {
                return getBelvirexDeviceBean().getAlarm_light_schedule();
            } else if (isPlatformAli()) {
                if (getAliProperties() != null && getAliProperties().getAlarm_light_schedule() != null) {
                    String value = getAliProperties().getAlarm_light_schedule().getValue();
                    return new Gson().fromJson(value, ScheduleBean.class);
                }
            }
        }
        return null;
    }

    /**
     * 获取新版的计划表
     *
     * @return
     */
    public ScheduleBean getNewLightSchedule() {
        // Local newflood_light_schedule, Belvirex newflood_light_schedule, or Ali LightModePlan,
        // the same JSON getLightSchedule parses.
        if (isLocalMode) {
            if (getDeviceInfo().getLocalProperties() != null) {
                return getDeviceInfo().getLocalProperties().getNewflood_light_schedule();
            }
        } else {
            if (isPlatformBelvirex()) {
                return getBelvirexDeviceBean().getNewflood_light_schedule();
            } else if (isPlatformAli()) {
                if (getAliProperties() != null && getAliProperties().getLightModePlan() != null) {
                    String planStr = getAliProperties().getLightModePlan().getValue();
                    return new Gson().fromJson(planStr, ScheduleBean.class);
                }
            }
        }
        return null;
    }

    /**
     * 设置新版的计划表
     *
     * @return
     */
    public void setNewLightSchedule(Object schedule) {
        // Every branch casts to ScheduleBean. On Ali the JSON replaces LightModePlan, which
        // setLightSchedule also writes.
        if (isLocalMode) {
            if (getDeviceInfo().getLocalProperties() != null) {
                ScheduleBean scheduleBean1 = (ScheduleBean) schedule;
                getDeviceInfo().getLocalProperties().setNewflood_light_schedule(scheduleBean1);
            }
        } else {
            if (isPlatformBelvirex()) {
                ScheduleBean scheduleBean1 = (ScheduleBean) schedule;
                BelvirexDeviceProperties belvirexDeviceBean = getBelvirexDeviceBean();
                belvirexDeviceBean.setNewflood_light_schedule(scheduleBean1);
                updateBelvirexProperty(belvirexDeviceBean);
            } else if (isPlatformAli()) {
                if (getAliProperties() != null && getAliProperties().getLightModePlan() != null) {
                    ScheduleBean scheduleBean1 = (ScheduleBean) schedule;
                    Gson gson = new Gson();
                    String s = gson.toJson(scheduleBean1);
                    getAliProperties().getLightModePlan().setValue(s);
                }
            }
        }
    }

    /**
     * 是否存在未领取的vas套餐
     *
     * @return
     */
    public boolean isExistUnclaimedPkg() {
        if (isPlatformBelvirex()) {
            // Only Belvirex with properties can report an unclaimed package, and only when the value
            // is "Y" in any case.
            if (getBelvirexDeviceBean() != null) {
                String is_exist_unclaimed_pkg = getBelvirexDeviceBean().getIs_exist_unclaimed_pkg();
                if (!TextUtils.isEmpty(is_exist_unclaimed_pkg) && "Y".equalsIgnoreCase(is_exist_unclaimed_pkg)) {
                    return true;
                }
            }
            return false;
        } else if (isPlatformAli()) {
        }
        return false;
    }

    /**
     * 设置是否存在未领取的vas套餐
     */
    public void setIsExistUnclaimedPkg(String isExistUnclaimedPkg) {
        // Stores the text as given. isExistUnclaimedPkg treats only "Y", in any case, as true.
        if (isPlatformBelvirex()) {
            BelvirexDeviceProperties belvirexDeviceBean = getBelvirexDeviceBean();
            belvirexDeviceBean.setIs_exist_unclaimed_pkg(isExistUnclaimedPkg);
            updateBelvirexProperty(belvirexDeviceBean);
        } else if (isPlatformAli()) {
            getAliProperties();
        }
    }

    /**
     * 设置网络类型
     */
    public void setNetworkType(int networkType) {
        // Belvirex stores the int, which getNetworkType returns as text, so 0 reads back as "0".
        if (isPlatformBelvirex()){
            BelvirexDeviceProperties belvirexDeviceBean = getBelvirexDeviceBean();
            belvirexDeviceBean.setNetwork_type(networkType);
            updateBelvirexProperty(belvirexDeviceBean);
        }
        else if (isPlatformAli()) {
            if(getAliProperties() != null && getAliProperties().getNetworkType() != null){
                try{
                    // Ali stores the int in the NetworkType wrapper when that wrapper exists.
                    getAliProperties().getNetworkType().setValue(networkType);
                }
                catch (NumberFormatException e){
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 设置畸变校正锁定视角
     *
     * @param variableZoom
     */
    public void setVariableZoom(int variableZoom) {
        if (isLocalMode) {
            if (getDeviceInfo().getLocalProperties() != null) {
                // Local and Belvirex store the zoom as text, e.g. 2 becomes "2". Ali stores the int
                // in ZoomCtrl.
                getDeviceInfo().getLocalProperties().setVariableZoom("" + variableZoom);
            }
        } else {
            if (isPlatformBelvirex()) {
                BelvirexDeviceProperties belvirexDeviceBean = getBelvirexDeviceBean();
                belvirexDeviceBean.setVariableZoom("" + variableZoom);
                updateBelvirexProperty(belvirexDeviceBean);
            } else if (isPlatformAli()) {
                if (getAliProperties() != null && getAliProperties().getZoomCtrl() != null) {
                    getAliProperties().getZoomCtrl().setValue(variableZoom);
                }
            }
        }
    }

    /**
     * 设置设备新密码
     */
    public void setDevicePasswd(String newPwd) {
        // Belvirex stores the password on deviceInfo itself, where getDevicePasswd reads it. Other
        // platforms ignore the call.
        if (isPlatformBelvirex()) {
            deviceInfo.setDevicePwd(newPwd);
        } else if (isPlatformAli()) {


        }
    }

    /**
     * 设置设备镜头盖状态
     */
    public void setPtzCovreStatus(int ptzCovreStatus) {
        // Writes ptz_covre_status, which both getPtzCoverState and getPtzCovreStatus read on
        // Belvirex.
        if (isPlatformBelvirex()) {
            BelvirexDeviceProperties belvirexDeviceBean = getBelvirexDeviceBean();
            belvirexDeviceBean.setPtz_covre_status(ptzCovreStatus);
            updateBelvirexProperty(belvirexDeviceBean);
        } else if (isPlatformAli()) {
            getAliProperties();
        }
    }

    /**
     * 获取设备镜头盖状态
     */
    public int getPtzCovreStatus() {
        // Unlike getPtzCoverState, this ignores local mode and needs the Belvirex properties.
        if (isPlatformBelvirex()) {
            return getBelvirexDeviceBean().getPtz_covre_status();
        } else if (isPlatformAli()) {
        }
        return 0;
    }

    /**
     * 获取设备ipv4地址
     */
    public String getIPAddress() {
        if (isPlatformBelvirex()) {
            String ip = "";
            // Belvirex prefers ip_addr and falls back to ip_address when ip_addr is empty.
            if (!TextUtils.isEmpty(getBelvirexDeviceBean().getIp_addr())) {
                ip = getBelvirexDeviceBean().getIp_addr();
            } else {
                ip = getBelvirexDeviceBean().getIp_address();
            }
            return ip;
        } else if (isPlatformAli()) {
            if (isLocalMode) {
                // Ali local reads device_ip; Ali cloud reads the DeviceIp wrapper. Either missing
                // source gives "".
                if (getDeviceInfo() != null && getDeviceInfo().getLocalProperties() != null) {
                    return getDeviceInfo().getLocalProperties().getDevice_ip();
                }
        }
            else{
                if (getAliProperties() != null && getAliProperties().getDeviceIp() != null) {
                    return getAliProperties().getDeviceIp().getValue();
                }
            }
        }
        return "";
    }

    /**
     * 获取设备MAC地址
     */
    public String getMacAddress() {
        if (isPlatformAli()) {
            if (isLocalMode) {
                // Ali local reads device_mac and Ali cloud reads the DeviceMac wrapper. A missing
                // source gives "".
                if (getDeviceInfo() != null && getDeviceInfo().getLocalProperties() != null) {
                    return getDeviceInfo().getLocalProperties().getDevice_mac();
                }
        }
            else{
                if (getAliProperties() != null && getAliProperties().getDeviceMac() != null) {
                    return getAliProperties().getDeviceMac().getValue();
                }
            }
        } else if (isPlatformBelvirex()) {
            // The Belvirex MAC comes from deviceInfo itself, not from the properties.
            return getDeviceInfo().getMacAddress();
        }
        return "";
    }

    /**
     * 地址是否是本人设备（管理员）
     *
     * @return
     */
    public boolean selfDevice() {
        if (isLocalMode) {
            // Local mode treats every device as the user's own, without checking any platform
            // data.
            return true;
        } else if (isPlatformAli()) {
            // Ali ownership is owned == 1. The Belvirex check uses relation_type == 1, the owner
            // value in the list on getRelationType.
            return deviceInfo.getAlilv_info().getOwned() == 1;
        } else if (isPlatformBelvirex()) {
            if (deviceInfo.getBelvirex_info() != null) {
                return deviceInfo.getBelvirex_info().getRelation_type() == 1;
            } else {
                return false;
            }
        } else {
            return false;
        }

    }

    public int isIsDls() {
        // Only Ali keeps this flag. Belvirex, unknown platforms and a missing wrapper read 0.
        if (isPlatformAli() && getAliProperties() != null && getAliProperties().getIsDls() != null) {
            return getAliProperties().getIsDls().getValue();
        }
        return 0;
    }

    /**
     * 获取报警音效选择值，可能会通过设置此字段来控制相机的声音播放。 0：普通鸣笛声 1：循环长鸣声 2：人声提醒 3：狗叫声
     */
    public int getAlarmSoundSelect() {
        // Ali cloud reads AudibleAlarmSwitch, the same wrapper getBuzzer reads on Ali, so on that
        // platform both methods report one shared value.
        if (isLocalMode) {
            if (getDeviceInfo().getLocalProperties() != null) {
                return getDeviceInfo().getLocalProperties().getAlarmsoundselect();
            }
        } else {
            if (isPlatformBelvirex()) {
                return getBelvirexDeviceBean().getAlarmsoundselect();
            } else if (isPlatformAli()) {
                if (getAliProperties() != null && getAliProperties().getAudibleAlarmSwitch() != null) {
                    return getAliProperties().getAudibleAlarmSwitch().getValue();
                }
            }
        }
        return 0;
    }

    public void setAlarmSoundSelect(int alarmsoundselect) {
        // On Ali cloud this shares AudibleAlarmSwitch with setBuzzer, so whichever call runs last
        // sets the value both getters see.
        if (isLocalMode) {
            if (getDeviceInfo().getLocalProperties() != null) {
                getDeviceInfo().getLocalProperties().setAlarmsoundselect(alarmsoundselect);
            }
        } else {
            if (isPlatformBelvirex()) {
                BelvirexDeviceProperties belvirexDeviceBean = getBelvirexDeviceBean();
                belvirexDeviceBean.setAlarmsoundselect(alarmsoundselect);
                updateBelvirexProperty(belvirexDeviceBean);
            } else if (isPlatformAli()) {
                if (getAliProperties() != null && getAliProperties().getAudibleAlarmSwitch() != null) {
                    getAliProperties().getAudibleAlarmSwitch().setValue(alarmsoundselect);
                }
            }
        }
    }

    public Object getLightSchedule() {
        // Belvirex reads light_schedule from local or Belvirex properties depending on mode. Ali parses
        // LightModePlan, the same property getNewLightSchedule reads.
        if (isPlatformBelvirex()) {
            if (!isLocalMode) {
                return getBelvirexDeviceBean().getLight_schedule();
            } else {
                if (getDeviceInfo().getLocalProperties() != null) {
                    return getDeviceInfo().getLocalProperties().getLight_schedule();
                }
            }
        } else if (isPlatformAli()) {
            if (getAliProperties() != null && getAliProperties().getLightModePlan() != null) {
                String value = getAliProperties().getLightModePlan().getValue();
                ScheduleBean scheduleBean = new Gson().fromJson(value, ScheduleBean.class);
                return scheduleBean;
            }
        }
        return null;
    }

    /**
     * 设置计划表
     */
    public void setLightSchedule(Object schedule) {
        if (isPlatformBelvirex()) {
            // The cast happens before the local-mode check, so a Belvirex device needs a
            // CommonScheduleBean even in local mode. The Ali branch needs a ScheduleBean instead.
            CommonScheduleBean scheduleBean = (CommonScheduleBean) schedule;
            if (isLocalMode) {
                if (getDeviceInfo().getLocalProperties() != null) {
                    getDeviceInfo().getLocalProperties().setLight_schedule(scheduleBean);
                }
            } else {
                BelvirexDeviceProperties belvirexDeviceBean = getBelvirexDeviceBean();
                belvirexDeviceBean.setLight_schedule(scheduleBean);
                updateBelvirexProperty(belvirexDeviceBean);
            }
        } else if (isPlatformAli()) {
            if (getAliProperties() != null && getAliProperties().getLightModePlan() != null) {
                Gson gson = new Gson();
                ScheduleBean scheduleBean = (ScheduleBean) schedule;
                getAliProperties().getLightModePlan().setValue(gson.toJson(scheduleBean));
            }
        }
    }

    /**
     * 获取照明模式
     *
     * @return
     */
    public int getLightMode() {
        // Local floodlight for every platform, then Belvirex floodlight, then the Ali
        // LightModeSwitch wrapper; -1 otherwise.
        if (isLocalMode) {
            if (getDeviceInfo().getLocalProperties() != null) {
                return getDeviceInfo().getLocalProperties().getFloodlight();
            }
        } else {
            if (isPlatformBelvirex()) {
                return getBelvirexDeviceBean().getFloodlight();

            } else if (isPlatformAli()) {
                if (getAliProperties() != null && getAliProperties().getLightModeSwitch() != null) {
                    return getAliProperties().getLightModeSwitch().getValue();
                }
            }
        }
        return -1;
    }

    /**
     * 设置照明模式
     */
    public void setLightMode(int lightMode) {
        // Local mode first, then Ali before Belvirex. The two platforms never overlap, so that order
        // does not change the result.
        if (isLocalMode) {
            if (getDeviceInfo().getLocalProperties() != null) {
                getDeviceInfo().getLocalProperties().setFloodlight(lightMode);
            }
        } else if (isPlatformAli()) {
            if (getAliProperties() != null && getAliProperties().getLightModeSwitch() != null) {
                getAliProperties().getLightModeSwitch().setValue(lightMode);
            }
        } else if (isPlatformBelvirex()) {
            BelvirexDeviceProperties belvirexDeviceBean = getBelvirexDeviceBean();
            belvirexDeviceBean.setFloodlight(lightMode);
            updateBelvirexProperty(belvirexDeviceBean);
        }
    }


    /**
     * 设置设备视频流视频红色标准
     *
     * @param value 0:ITU-R BT.709-6   1:AMPAS ACES ST 2065-1:2014, 2:no_limit
     */
    public void setVideoStandardRed(String value) {
        // Local mode stores the text unchanged. Belvirex parses it to an int, so empty or non-numeric
        // text throws NumberFormatException. Ali skips empty text and stores the parsed int in
        // AlarmLabelRed.
        if (isLocalMode) {
            if (getDeviceInfo().getLocalProperties() != null) {
                getDeviceInfo().getLocalProperties().setVideo_standard_red(value);
            }
        } else if (isPlatformBelvirex()) {
            BelvirexDeviceProperties belvirexDeviceBean = getBelvirexDeviceBean();
            belvirexDeviceBean.setVideo_standard_red(Integer.parseInt(value));
            updateBelvirexProperty(belvirexDeviceBean);
        } else if (isPlatformAli()) {
            if (getAliProperties() != null && getAliProperties().getAlarmLabelRed() != null && !TextUtils.isEmpty(value)) {
                int alarmLabelRed = Integer.parseInt(value);
                getAliProperties().getAlarmLabelRed().setValue(alarmLabelRed);
            }
        }
    }

    /**
     * 设置设备是否在充电
     *
     * @param chargingStatus 0不在充电，1表示正在充电
     */
    public void setChargingStatus(String chargingStatus) {
        // Belvirex stores the text as given. Other platforms ignore the call.
        if (isPlatformBelvirex()) {
            BelvirexDeviceProperties belvirexDeviceBean = getBelvirexDeviceBean();
            belvirexDeviceBean.setChargingStatus(chargingStatus);
            updateBelvirexProperty(belvirexDeviceBean);
        } else if (isPlatformAli()) {

        }
    }

    /**
     * 获取Pir是否开启  0:关闭,1:开启
     */
    public Object getPir_on() {
        // Declared as Object. It holds whatever the Belvirex properties return, and null on other
        // platforms.
        if (isPlatformBelvirex()) {
            return getBelvirexDeviceBean().getPir_on();
        } else if (isPlatformAli()) {
        }
        return null;
    }

    /**
     * 设置Pir是否开启  0:关闭,1:开启
     */
    public void setPir_on(int pir_on) {
        // Only Belvirex stores the PIR switch.
        if (isPlatformBelvirex()) {
            BelvirexDeviceProperties belvirexDeviceBean = getBelvirexDeviceBean();
            belvirexDeviceBean.setPir_on(pir_on);
            updateBelvirexProperty(belvirexDeviceBean);
        } else if (isPlatformAli()) {

        }
    }

    /**
     * 获取Pir灵敏度 1:高,2:中,3:低
     */
    public Object getPir_strength() {
        // Object result from the Belvirex properties; null on other platforms.
        if (isPlatformBelvirex()) {
            return getBelvirexDeviceBean().getPir_strength();
        } else if (isPlatformAli()) {
        }
        return null;
    }

    /**
     * 设置Pir灵敏度 1:高,2:中,3:低
     */
    public void setPir_strength(int pir_strength) {
        // Only Belvirex stores the PIR sensitivity.
        if (isPlatformBelvirex()) {
            BelvirexDeviceProperties belvirexDeviceBean = getBelvirexDeviceBean();
            belvirexDeviceBean.setPir_strength(pir_strength);
            updateBelvirexProperty(belvirexDeviceBean);
        } else if (isPlatformAli()) {

        }
    }

    /**
     * 存储卡识别  ntfs格式:null  非ntfs:Y   识别中：null
     */
    public String getSdcard_free() {
        if (isPlatformBelvirex()) {
            // Reads sdcard_feature, the same field getSdcardFeature reads for Belvirex.
            return getBelvirexDeviceBean().getSdcard_feature();
        } else if (isPlatformAli()) {
            return "";
        }
        return "";
    }

    /**
     * 获取人形跟踪开关
     */
    public int getPerson_track_enable() {
        // Local mode first for every platform, then Belvirex, then the Ali PersonTrackerSwitch
        // wrapper; -1 otherwise.
        if (isLocalMode) {
            if (getDeviceInfo().getLocalProperties() != null) {
                return getDeviceInfo().getLocalProperties().getPerson_track_enable();
            }
        } else {
            if (isPlatformBelvirex()) {
                return getBelvirexDeviceBean().getPerson_track_enable();
            } else if (isPlatformAli()) {
                if (getAliProperties() != null && getAliProperties().getPersonTrackerSwitch() != null) {
                    return getAliProperties().getPersonTrackerSwitch().getValue();
                }
            }
        }
        return -1;
    }

    /**
     * 设置人形跟踪开关
     */
    public void setPerson_track_enable(int person_track_enable) {
        // Same order as getPerson_track_enable.
        if (isLocalMode) {
            if (getDeviceInfo().getLocalProperties() != null) {
                getDeviceInfo().getLocalProperties().setPerson_track_enable(person_track_enable);
            }
        } else {
            if (isPlatformBelvirex()) {
                BelvirexDeviceProperties belvirexDeviceBean = getBelvirexDeviceBean();
                belvirexDeviceBean.setPerson_track_enable(person_track_enable);
                updateBelvirexProperty(belvirexDeviceBean);
            } else if (isPlatformAli()) {
                if (getAliProperties() != null && getAliProperties().getPersonTrackerSwitch() != null) {
                    getAliProperties().getPersonTrackerSwitch().setValue(person_track_enable);
                }
            }
        }
    }

    /**
     * 获取存储卡状态
     */
    public int getStorageStatus() {
        // Only Ali reports a storage status, and only from the cloud wrapper. Belvirex, unknown
        // platforms and a missing wrapper read -1.
        if (isPlatformAli()) {
            if (getAliProperties() != null && getAliProperties().getStorageStatus() != null) {
                return getAliProperties().getStorageStatus().getValue();
            }
        }
        return -1;
    }


    /**
     * 存储卡识别
     *
     * @return ntfs格式:null  非ntfs:Y   未插入:N   识别中：null
     */
    public String getSdcardFeature() {
        if (isPlatformBelvirex()) {
            return getBelvirexDeviceBean().getSdcard_feature();
        } else if (isPlatformAli()) {
            // Builds a whole AliDeviceProperties through getAliDeviceBean on each call. If its
            // sdcard_feature is null, String.valueOf gives the text "null".
            AliDeviceProperties aliDeviceBean = getAliDeviceBean();
            if (aliDeviceBean != null) {
                return String.valueOf(aliDeviceBean.getSdcard_feature());
            }
        }
        // Null for unknown platforms and for Ali without Ali info.
        return null;
    }


    /**
     * 直播流视频清晰度（0：流畅 1：标清；2：高清；3：超高清）
     *
     * @return
     */
    public int getStreamVideoQuality() {
        // Only Ali has a value: local definition in local mode, the StreamVideoQuality wrapper
        // otherwise. Every other case reads 0.
        if (isPlatformAli()) {
            if (isLocalMode) {
                if (getDeviceInfo().getLocalProperties() != null) {
                    return getDeviceInfo().getLocalProperties().getDefinition();
                }
            } else {
                if (getAliProperties() != null && getAliProperties().getStreamVideoQuality() != null) {
                    return getAliProperties().getStreamVideoQuality().getValue();
                }
            }
        }
        return 0;
    }

    /**
     * 直播流视频清晰度（0：流畅 1：标清；2：高清；3：超高清）
     *
     * @param definition
     */
    public void setStreamVideoQuality(int definition) {
        // Writes only the Ali cloud wrapper, whatever the mode. Other platforms ignore the call.
        if (isPlatformAli()) {
            if (getAliProperties() != null && getAliProperties().getStreamVideoQuality() != null) {
                getAliProperties().getStreamVideoQuality().setValue(definition);
            }
        } else if (isPlatformBelvirex()) {

        }
    }

    public CruiseSettingBean getCruiseSet() {
        if (isLocalMode) {
            if (getDeviceInfo().getLocalProperties() != null) {
                return getDeviceInfo().getLocalProperties().getCruise_setting();
            }
        } else {
            // Any device that is not Belvirex and not in local mode goes to the Ali branch. Any
            // failure there, including missing Ali properties, is caught and gives null.
            if (isPlatformBelvirex()) {
                return getBelvirexDeviceBean().getCruise_setting();
            } else {
                try {
                    String value = getAliProperties().getCruiseSchedule().getValue();
                    // Parses a new CruiseSettingBean from the JSON on each call. Gson returns null
                    // for null or empty text.
                    return new Gson().fromJson(value, CruiseSettingBean.class);
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                }
            }
        }
        return null;
    }

    public void setCruiseSet(CruiseSettingBean cruiseSetting) {
        // Ali serialises the setting into CruiseSchedule JSON, which getCruiseSet,
        // getCruise_switch and getCruise_model parse.
        if (isLocalMode) {
            if (getDeviceInfo().getLocalProperties() != null) {
                getDeviceInfo().getLocalProperties().setCruise_setting(cruiseSetting);
            }
        } else {
            if (isPlatformBelvirex()) {
                BelvirexDeviceProperties belvirexDeviceBean = getBelvirexDeviceBean();
                belvirexDeviceBean.setCruise_setting(cruiseSetting);
                updateBelvirexProperty(belvirexDeviceBean);
            } else if (isPlatformAli()) {
                if (getAliProperties() != null && getAliProperties().getCruiseSchedule() != null) {
                    Gson gson = new Gson();
                    String s = gson.toJson(cruiseSetting);
                    getAliProperties().getCruiseSchedule().setValue(s);
                }
            }
        }
    }

    public void setSecondCruiseSet(CruiseSettingBean cruiseSetting) {
        // Local mode stores nothing. Only Belvirex cloud properties receive the second cruise
        // setting, which getSecondCruiseSet reads back.
        if (isLocalMode) {
            getDeviceInfo().getLocalProperties();
        } else {
            if (isPlatformBelvirex()) {
                BelvirexDeviceProperties belvirexDeviceBean = getBelvirexDeviceBean();
                belvirexDeviceBean.setSecondCruiseSetting(cruiseSetting);
                updateBelvirexProperty(belvirexDeviceBean);
            }
        }
    }

    public CruiseSettingBean getSecondCruiseSet() {
        // Local mode always gives null here. Only Belvirex cloud properties carry a second cruise
        // setting.
        if (isLocalMode) {
            getDeviceInfo().getLocalProperties();
        } else {
            if (isPlatformBelvirex()) {
                return getBelvirexDeviceBean().getSecondCruiseSetting();
            }
        }
        return null;
    }

    /**
     * Reads cruise_switch from the full cruise setting, and a null setting gives 0. On Ali any
     * failure, including null JSON that Gson turns into a null bean, is caught and gives 0.
     */
    public int getCruise_switch() {
        if (isLocalMode) {
            if (getDeviceInfo().getLocalProperties() != null) {
                CruiseSettingBean cruiseSettingBean = getDeviceInfo().getLocalProperties().getCruise_setting();
                return cruiseSettingBean != null ? cruiseSettingBean.getCruise_switch() : 0;
            }
        } else {
            if (isPlatformBelvirex()) {
                CruiseSettingBean cruiseSettingBean = getBelvirexDeviceBean().getCruise_setting();
                return cruiseSettingBean != null ? cruiseSettingBean.getCruise_switch() : 0;
            } else if (isPlatformAli()) {
                if (getAliProperties() != null && getAliProperties().getCruiseSchedule() != null) {
                    try {
                        String value = getAliProperties().getCruiseSchedule().getValue();
                        CruiseSettingBean cruiseSettingBean = new Gson().fromJson(value, CruiseSettingBean.class);
                        return cruiseSettingBean.getCruise_switch();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return 0;
    }

    /**
     * Same lookup as getCruise_switch, returning cruise_model and 0 on every failure.
     */
    public int getCruise_model() {
        if (isLocalMode) {
            if (getDeviceInfo().getLocalProperties() != null) {
                CruiseSettingBean cruiseSettingBean = getDeviceInfo().getLocalProperties().getCruise_setting();
                return cruiseSettingBean != null ? cruiseSettingBean.getCruise_model() : 0;
            }
        } else {
            if (isPlatformBelvirex()) {
                CruiseSettingBean cruiseSettingBean = getBelvirexDeviceBean().getCruise_setting();
                return cruiseSettingBean != null ? cruiseSettingBean.getCruise_model() : 0;
            } else if (isPlatformAli()) {
                if (getAliProperties() != null && getAliProperties().getCruiseSchedule() != null) {
                    try {
                        String value = getAliProperties().getCruiseSchedule().getValue();
                        CruiseSettingBean cruiseSettingBean = new Gson().fromJson(value, CruiseSettingBean.class);
                        return cruiseSettingBean.getCruise_model();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return 0;
    }

    /**
     * 获取报警声音播放计划表
     */
    public ScheduleBean getAlarmSoundSchedule() {
        // Local mode first, then Belvirex, then the Ali SoundAlarmPlan JSON parsed on each call.
        if (isLocalMode) {
            if (getDeviceInfo().getLocalProperties() != null) {
                return getDeviceInfo().getLocalProperties().getSound_alarm_schedule();
            }
        } else {
            if (isPlatformBelvirex()) {
                return getBelvirexDeviceBean().getSound_alarm_schedule();
            } else if (isPlatformAli()) {
                if (getAliProperties() != null && getAliProperties().getSoundAlarmPlan() != null) {
                    String value = getAliProperties().getSoundAlarmPlan().getValue();
                    return new Gson().fromJson(value, ScheduleBean.class);
                }

            }
        }
        return null;
    }

    /**
     * 设置报警声音播放计划表
     */
    public void setAlarmSoundSchedule(ScheduleBean scheduleBean) {
        // Same stores as getAlarmSoundSchedule. On Ali the bean is written as JSON into
        // SoundAlarmPlan.
        if (isLocalMode) {
            if (getDeviceInfo().getLocalProperties() != null) {
                getDeviceInfo().getLocalProperties().setSound_alarm_schedule(scheduleBean);
            }
        } else {
            if (isPlatformBelvirex()) {
                BelvirexDeviceProperties belvirexDeviceBean = getBelvirexDeviceBean();
                belvirexDeviceBean.setSound_alarm_schedule(scheduleBean);
                updateBelvirexProperty(belvirexDeviceBean);
            } else if (isPlatformAli()) {
                if (getAliProperties() != null && getAliProperties().getSoundAlarmPlan() != null) {
                    Gson gson = new Gson();
                    String s = gson.toJson(scheduleBean);
                    getAliProperties().getSoundAlarmPlan().setValue(s);
                }

            }
        }
    }

    /**
     * Local mode first, then Belvirex, then the Ali FixedTimeReboot JSON parsed into a new bean.
     */
    public FixedTimeRebootBean getFixedTimeRebootBean() {
        if (isLocalMode) {
            if (getDeviceInfo().getLocalProperties() != null) {
                return getDeviceInfo().getLocalProperties().getFixed_time_reboot_setting();
            }
        } else {
            if (isPlatformBelvirex()) {
                return getBelvirexDeviceBean().getFixed_time_reboot_setting();
            } else if (isPlatformAli()) {
                if (getAliProperties() != null && getAliProperties().getFixedTimeReboot() != null) {
                    String value = getAliProperties().getFixedTimeReboot().getValue();
                    return new Gson().fromJson(value, FixedTimeRebootBean.class);
                }

            }
        }
        return null;
    }

    /**
     * Same stores as getFixedTimeRebootBean. On Ali the bean is serialised into FixedTimeReboot.
     */
    public void setFixedTimeRebootBean(FixedTimeRebootBean fixedTimeRebootBean) {
        if (isLocalMode) {
            if (getDeviceInfo().getLocalProperties() != null) {
                getDeviceInfo().getLocalProperties().setFixed_time_reboot_setting(fixedTimeRebootBean);
            }
        } else {
            if (isPlatformBelvirex()) {
                BelvirexDeviceProperties belvirexDeviceBean = getBelvirexDeviceBean();
                belvirexDeviceBean.setFixed_time_reboot_setting(fixedTimeRebootBean);
                updateBelvirexProperty(belvirexDeviceBean);
            } else if (isPlatformAli()) {
                if (getAliProperties() != null && getAliProperties().getFixedTimeReboot() != null) {
                    Gson gson = new Gson();
                    String s = gson.toJson(fixedTimeRebootBean);
                    getAliProperties().getFixedTimeReboot().setValue(s);
                }
            }
        }
    }


    /**
     * 获取定时重启开关状态
     */
    public int getFixedTimeRebootSwitchStatus() {
        // Reads switch_enable from the reboot setting, and missing pieces give 0. In cloud mode
        // the whole lookup sits inside a try, so missing Belvirex properties or bad Ali JSON also
        // give 0.
        if (isLocalMode) {
            if (getDeviceInfo().getLocalProperties() != null && getDeviceInfo().getLocalProperties().getFixed_time_reboot_setting() != null) {
                return getDeviceInfo().getLocalProperties().getFixed_time_reboot_setting().getSwitch_enable();
            }
        } else {
            try {
                if (isPlatformBelvirex()) {
                    if (getBelvirexDeviceBean().getFixed_time_reboot_setting() != null) {
                        return getBelvirexDeviceBean().getFixed_time_reboot_setting().getSwitch_enable();
                    }
                } else if (isPlatformAli()) {
                    if (getAliProperties() != null && getAliProperties().getFixedTimeReboot() != null) {
                        String value = getAliProperties().getFixedTimeReboot().getValue();
                        return new Gson().fromJson(value, FixedTimeRebootBean.class).getSwitch_enable();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return 0;
    }

    /**
     * 辅助云存套餐名字
     */
    public String getCsPkgName(){
        // Maps null or empty names to "".
        if(getCsInfo() != null && !TextUtils.isEmpty(getCsInfo().getVas_pkg_name())){
            return getCsInfo().getVas_pkg_name();
        }
        return "";
    }

    /**
     * 辅助云存到期时间
     */
    public String getCsExpireTime(){
        // Maps a null or empty expiry to "".
        if(getCsInfo() != null && !TextUtils.isEmpty(getCsInfo().getExpire_time())){
            return getCsInfo().getExpire_time();
        }
        return "";

    }
    /**
     * 获取通话信息
     */
    public TelephoneCallInfo getTelephoneInfo() {
        // Null when deviceInfo or the call info is missing.
        if(getDeviceInfo() != null && getDeviceInfo().getTpc_info() != null){
            return getDeviceInfo().getTpc_info();
        }
        return null;
    }

    public void setTelephoneInfo(TelephoneCallInfo tpcInfo) {
        // A null argument is ignored, so this cannot clear existing call info.
        if(getDeviceInfo() != null && tpcInfo != null){
            getDeviceInfo().setTpc_info(tpcInfo);
        }
    }

    public String getTelephoneCallInfoStatus() {
        // Reads callStatus from deviceInfo itself, not from the call info; "" only without
        // deviceInfo.
        if(getDeviceInfo() != null ){
            return getDeviceInfo().getCallStatus();
        }
        return "";
    }

    public void setTelephoneCallInfoStatus(String callStatus) {
        if(getDeviceInfo() != null ){
            getDeviceInfo().setCallStatus(callStatus);
        }
    }

    public String getTelephoneCallLeftCallCount() {
        // "" when deviceInfo or the call info is missing.
        if(getDeviceInfo() != null && getDeviceInfo().getTpc_info() != null){
            return getDeviceInfo().getTpc_info().getLeft_call_count();
        }
        return "";
    }

    public String getTelephoneCallExpiredTime() {
        if(getDeviceInfo() != null && getDeviceInfo().getTpc_info() != null){
            return getDeviceInfo().getTpc_info().getExpired_time();
        }
        return "";
    }

    /**
     * Splits the comma-separated list and returns the first entry, so "12,34" gives "12". A null
     * list string throws inside the try and gives "".
     */
    public String getTelephoneFirstNumber() {
        try {
            if(getDeviceInfo() != null && getDeviceInfo().getTpc_info() != null){
                String[] phonelist = getDeviceInfo().getTpc_info().getPhone_list_str().split(",");
                if (phonelist.length > 0){
                    return phonelist[0];
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Maps null or empty text to "".
     */
    public String getTelephonePhoneListStr() {
        if(getDeviceInfo() != null && getDeviceInfo().getTpc_info() != null){
           try {
               String phone_list_str = getDeviceInfo().getTpc_info().getPhone_list_str();
               if(!TextUtils.isEmpty(phone_list_str)){
                   return phone_list_str;
               }
           } catch (Exception e) {
               e.printStackTrace();
           }

        }
        return "";
    }

    /**
     * Returns null, not an empty array, when there is no list. "12,34" gives two entries.
     */
    public String[] getTelephonePhoneList() {
        if(getDeviceInfo() != null && getDeviceInfo().getTpc_info() != null){
            try {
                String phone_list_str = getDeviceInfo().getTpc_info().getPhone_list_str();
                if(!TextUtils.isEmpty(phone_list_str)){
                    return phone_list_str.split(",");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        return null;
    }

    public String getTelephoneStartTime() {
        if(getDeviceInfo() != null && getDeviceInfo().getTpc_info() != null){
            return getDeviceInfo().getTpc_info().getBegin_time_str();
        }
        return "";
    }

    public String getTelephoneEndTime() {
        if(getDeviceInfo() != null && getDeviceInfo().getTpc_info() != null){
            return getDeviceInfo().getTpc_info().getEnd_time_str();
        }
        return "";
    }

    public String getTelephoneSwitch() {
        if(getDeviceInfo() != null && getDeviceInfo().getTpc_info() != null){
            return getDeviceInfo().getTpc_info().getCall_phone_switch();
        }
        return "";
    }

    /**
     * 报警音效的门铃类型
     */
    public String getSoundAlarmType() {
        if (isLocalMode) {
            if (getDeviceInfo().getLocalProperties() != null) {
                // A null local value falls through to "".
                if(getDeviceInfo().getLocalProperties().getSound_alarm_type() != null)
                return getDeviceInfo().getLocalProperties().getSound_alarm_type();
            }
        } else {
            // Outside local mode this reads Belvirex properties whatever the platform, and returns ""
            // when the value is empty.
            if(getDeviceInfo() != null && getDeviceInfo().getBelvirex_info() != null
                    && getDeviceInfo().getBelvirex_info().getProperties() != null && !TextUtils.isEmpty(getDeviceInfo().getBelvirex_info().getProperties().getSound_alarm_type())){
                return getDeviceInfo().getBelvirex_info().getProperties().getSound_alarm_type();
            }
        }
        return "";
    }

    /**
     * 电池工作模式
     * @return
     */
    public int getBatteryWorkMode() {
        // Only Ali cloud mode has a value. Local mode, Belvirex and a missing wrapper read 0.
        if (isLocalMode ) {
        } else {
            if (isPlatformAli()) {
                if(getAliProperties() != null && getAliProperties().getBatteryWorkMode() != null){
                    return getAliProperties().getBatteryWorkMode().getValue();
                }
            }
        }
        return 0;
    }

    /**
     * 获取白光开关 0关白光开关 1开白光开关
     */
    public int getWhiteLightSwitch() {
        // Ali cloud only. The nested read is inside a try, so a null LightAttr value gives 0.
        if (!isLocalMode) {
            if (isPlatformAli()){
                try {
                    if(getAliProperties() != null && getAliProperties().getLightAttr() != null){
                        return getAliProperties().getLightAttr().getValue().getWhiteLightOn();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return 0;
    }

    /**
     * 设置白光开关
     * @param whiteLightSwitch 0:关，1：开
     */
    public void setWhiteLightSwitch(int whiteLightSwitch)
    {
        // Ali cloud only, and only when LightAttr and its nested value both exist.
        if (!isLocalMode) {
            if (isPlatformAli()){
                if(getAliProperties() != null && getAliProperties().getLightAttr() != null
                        && getAliProperties().getLightAttr().getValue() != null){
                    getAliProperties().getLightAttr().getValue().setWhiteLightOn(whiteLightSwitch);
                }
            }
        }
    }

    /**
     * 设置推流码率
     * @param pushRate 4M / 6M 等
     */
    public void setPushRate(String pushRate){
        if (!isLocalMode) {

            // Writes Belvirex properties whatever the platform, so the Belvirex properties must exist.
            BelvirexDeviceProperties belvirexDeviceBean = getBelvirexDeviceBean();
            belvirexDeviceBean.setPush_rate(pushRate);
            updateBelvirexProperty(belvirexDeviceBean);
        }
    }

    /**
     * 获取推流码率
     * @return 4M 6M
     */
    public String getPushRate() {
        if (!isLocalMode) {
            // Reads Belvirex properties without checking the platform. A missing properties object
            // raises an exception that is caught, so the method returns "-1". Local mode also
            // gives "-1".
            try {
                if (getBelvirexDeviceBean().getPush_rate() != null) {
                    return getBelvirexDeviceBean().getPush_rate();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return "-1";
    }


    /**
     * 设置安全增强开关
     * @param enhanceSwitch
     */
    public void setSecurityEnhanceSwitch(int enhanceSwitch) {
        // Belvirex writes security_enhanced_switch. Ali writes its wrapper only when that wrapper
        // exists.
        if (isPlatformBelvirex()) {
            BelvirexDeviceProperties belvirexDeviceBean = getBelvirexDeviceBean();
            belvirexDeviceBean.setSecurity_enhanced_switch(enhanceSwitch);
            updateBelvirexProperty(belvirexDeviceBean);
        } else if (isPlatformAli()) {
            if (getAliProperties() != null  && getAliProperties().getSecurity_enhanced_switch() != null) {
                getAliProperties().getSecurity_enhanced_switch().setValue(enhanceSwitch);
            }
        }
    }

    /**
     * 获取安全增强开关
     * @return 0：关闭； 1：开启
     */
    public int getSecurityEnhanceSwitch() {
        // Belvirex needs its properties present. Ali without the property gets -1.
        if (isPlatformBelvirex() && getBelvirexDeviceBean() != null) {
            return getBelvirexDeviceBean().getSecurity_enhanced_switch();
        } else if (isPlatformAli()) {
            if(getAliProperties()!= null && getAliProperties().getSecurity_enhanced_switch() != null){
                return getAliProperties().getSecurity_enhanced_switch().getValue();
            }
            return -1;
        }
        return -1;
    }


    /**
     * 设置安全增强密码
     * @param password 推荐0-9数字组成
     */
    public void setSecurityEnhancePwd(String password) {
        if (isPlatformBelvirex()) {
            BelvirexDeviceProperties belvirexDeviceBean = getBelvirexDeviceBean();
            // String.valueOf on a String returns it unchanged, except that null becomes the text
            // "null".
            belvirexDeviceBean.setSecurity_password(String.valueOf(password));
            updateBelvirexProperty(belvirexDeviceBean);
        } else if (isPlatformAli()) {
            if (getAliProperties() != null  && getAliProperties().getSecurity_password() != null) {
                getAliProperties().getSecurity_password().setValue(password);
            }
        }
    }

    /**
     * 获取安全增强密码
     * @return password 推荐0-9数字组成
     */
    public String getSecurityEnhancePwd() {
        // Belvirex needs its properties present. Ali without the property gets "".
        if (isPlatformBelvirex() && getBelvirexDeviceBean() != null) {
            try {
                return getBelvirexDeviceBean().getSecurity_password();
            } catch (NumberFormatException e) {
                e.printStackTrace();
                return "";
            }
        } else if (isPlatformAli()) {
            if (getAliProperties() != null  && getAliProperties().getSecurity_password() != null) {
                return getAliProperties().getSecurity_password().getValue();
            }else {
                return "";
            }
        }
        return "";
    }


    /**
     * Needs a non-null deviceInfo.
     */
    public String getClusterId() {
        return deviceInfo.getClusterId();
    }

    public void setMqttUrl(String mqttUrl) {
        // Ignored without deviceInfo.
        if (deviceInfo != null) {
            deviceInfo.setMqtt_url(mqttUrl);
        }
    }

    public String getMqttUrl() {
        // "" without deviceInfo.
        if (deviceInfo != null) {
            return deviceInfo.getMqtt_url();
        }
        return "";
    }

    public boolean getSupportIsDls() {
        // Belvirex feature flags are "Y" strings in the feature map, compared ignoring case. The
        // map must not be null. Ali and unknown platforms report false.
        if (isPlatformBelvirex()) {
            if ("Y".equalsIgnoreCase(getOriginalDeviceFeature().get("support_isDls"))) {
                return true;
            }
            return false;
        } else if (isPlatformAli()) {
            return false;
        }
        return false;
    }

    /**
     * 是否支持格式化硬盘进度
     *
     * @return
     */
    public boolean getSupportSdcardFormattingProg() {
        // Same "Y" rule on the support_sdcard_formatting_prog key; only Belvirex can report
        // support.
        if (isPlatformBelvirex()) {
            if ("Y".equalsIgnoreCase(getOriginalDeviceFeature().get("support_sdcard_formatting_prog"))) {
                return true;
            }
            return false;
        } else if (isPlatformAli()) {
            return false;
        }
        return false;
    }

    /**
     * 是否支持视频红色标准
     */
    public boolean getVieoStandardRed() {
        if (isPlatformBelvirex()) {
            // The same "Y" rule. Only Belvirex devices can report support.
            if ("Y".equalsIgnoreCase(getOriginalDeviceFeature().get("video_standard_red"))) {
                return true;
            }
            return false;
        } else if (isPlatformAli()) {
            return false;
        }
        return false;
    }

    /**
     * 是否隐藏存储卡容量
     *
     * @return
     */
    public boolean getHideMemoryCardCapcity() {
        // Local mode and non-Belvirex devices never hide the capacity. On Belvirex any non-empty
        // value other than "0", such as "1", hides it.
        if (isLocalMode) {
            return false;
        }
        if (isPlatformBelvirex()) {
            String hide_memory_card_capacity = getOriginalDeviceFeature().get("hide_memory_card_capacity");
            if (!TextUtils.isEmpty(hide_memory_card_capacity) && !"0".equals(hide_memory_card_capacity)) {
                return true;
            }
            return false;
        } else if (isPlatformAli()) {
            return false;
        }

        return false;
    }

    /**
     * 0 without deviceInfo.
     */
    public int getStatus() {
        if (deviceInfo != null) {
            return deviceInfo.getStatus();
        }
        return 0;
    }


    /**
     * 获取设备所在的组Id
     * @return 如果大于0，表示该设备所在的组id
     */
    public int getGroupingId()
    {
        // Unlike the grouping setters, this has no null check, so deviceInfo must exist.
        return deviceInfo.getGroupingId();
    }

    /**
     * 设置设备所在的组Id
     */
    public void setGroupingId(int groupingId)
    {
        // Ignored without deviceInfo.
        if (deviceInfo != null) {
            deviceInfo.setGroupingId(groupingId);
        }
    }


    /**
     * 获取设备所在组的名字
     */
    public String getGroupingName()
    {
        // "" without deviceInfo.
        if (deviceInfo != null) {
            return deviceInfo.getGroupingName();
        }
        return "";
    }

    /**
     * 设置设备所在的组的名字
     */
    public void setGroupingName(String groupingName)
    {
        // Ignored without deviceInfo.
        if (deviceInfo != null) {
            deviceInfo.setGroupingName(groupingName);
        }
    }

    /**
     * 设置添加本设备到组中
     */
    public void setAddDeviceToGroup(boolean addDeviceToGroup)
    {
        // Ignored without deviceInfo.
        if (deviceInfo != null) {
            deviceInfo.setAddDeviceToGroup(addDeviceToGroup);
        }
    }

    /**
     * 获取是否添加本设备到组中
     */
    public boolean isAddDeviceToGroup()
    {
        // False without deviceInfo.
        if (deviceInfo != null) {
            return deviceInfo.isAddDeviceToGroup();
        }
        return false;
    }

    public void setAudiosenSitiveSwitch(int value)
    {
        // Local mode first, then Belvirex if its properties exist, then the Ali
        // VoiceDetectionSensitivity wrapper; the same order getAudiosenSitiveSwitch reads.
        if (isLocalMode) {
            if (getDeviceInfo() != null && getDeviceInfo().getLocalProperties() != null) {
                getDeviceInfo().getLocalProperties().setAudiosensitive(value);
            }
        } else if (isPlatformBelvirex() && getBelvirexDeviceBean() != null){
            BelvirexDeviceProperties belvirexDeviceBean = getBelvirexDeviceBean();
            belvirexDeviceBean.setAudiosensitive(value);
            updateBelvirexProperty(belvirexDeviceBean);
        } else if (isPlatformAli() && getAliProperties() != null) {
            if (getAliProperties().getVoiceDetectionSensitivity() != null) {
                getAliProperties().getVoiceDetectionSensitivity().setValue(value);
            }
        }
    }

    public void setPetSenSitiveSwitch(int value)
    {
        // Writes petSensitive, the same field setPetSensitivity writes. Here the Belvirex branch
        // is skipped when the properties are missing.
        if (isLocalMode) {
            if (getDeviceInfo() != null && getDeviceInfo().getLocalProperties() != null) {
                getDeviceInfo().getLocalProperties().setPetSensitive(value);
            }
        } else if (isPlatformBelvirex() && getBelvirexDeviceBean() != null){
            BelvirexDeviceProperties belvirexDeviceBean = getBelvirexDeviceBean();
            belvirexDeviceBean.setPetSensitive(value);
            updateBelvirexProperty(belvirexDeviceBean);
        }
    }

    /**
     * 设置宠物侦测
     * @param detect
     */
    public void setPetDetection(int detect) {
        if (isLocalMode) {
            if (getDeviceInfo() != null && getDeviceInfo().getLocalProperties() != null) {
                getDeviceInfo().getLocalProperties().setPetDetect(detect);
            }
        } else if (isPlatformBelvirex() && getBelvirexDeviceBean() != null){
            BelvirexDeviceProperties belvirexDeviceBean = getBelvirexDeviceBean();
            // Stored as text on Belvirex, e.g. 1 becomes "1", and read back with parseInt by
            // getPetDetect.
            belvirexDeviceBean.setPetDetect(String.valueOf(detect));
            updateBelvirexProperty(belvirexDeviceBean);
        }
    }

    /**
     * 设置宠物侦测灵敏度
     * @param senitive
     */
    public void setPetSensitivity(int senitive) {
        // Local mode writes petSensitive for every platform. Outside local mode only Belvirex
        // stores it, and its properties must exist.
        if (isLocalMode) {
            if (getDeviceInfo() != null && getDeviceInfo().getLocalProperties() != null) {
                getDeviceInfo().getLocalProperties().setPetSensitive(senitive);
            }
        } else if (isPlatformBelvirex()) {
            BelvirexDeviceProperties belvirexDeviceBean = getBelvirexDeviceBean();
            belvirexDeviceBean.setPetSensitive(senitive);
            updateBelvirexProperty(belvirexDeviceBean);
        }
    }

    /**
     * 设置哭声侦测开关
     * @param senitive
     */
    public void setCryDetection(int senitive) {
        if (isLocalMode) {
            if (getDeviceInfo() != null && getDeviceInfo().getLocalProperties() != null) {
                getDeviceInfo().getLocalProperties().setCryDetect(senitive);
            }
        } else if (isPlatformBelvirex()) {
            BelvirexDeviceProperties belvirexDeviceBean = getBelvirexDeviceBean();
            // Stored as text on Belvirex and parsed again by getCrySensitiveSwitch and getCryDect.
            belvirexDeviceBean.setCryDetect(String.valueOf(senitive));
            updateBelvirexProperty(belvirexDeviceBean);
        }
    }

    /**
     * 设置哭声侦测灵敏度
     * @param senitive
     */
    public void setCrySensitive(int senitive) {
        // Local mode writes crySensitive for every platform. Outside local mode only Belvirex
        // stores it, and getCrySensitive reads it back.
        if (isLocalMode) {
            if (getDeviceInfo() != null && getDeviceInfo().getLocalProperties() != null) {
                getDeviceInfo().getLocalProperties().setCrySensitive(senitive);
            }
        } else if (isPlatformBelvirex()) {
            BelvirexDeviceProperties belvirexDeviceBean = getBelvirexDeviceBean();
            belvirexDeviceBean.setCrySensitive(senitive);
            updateBelvirexProperty(belvirexDeviceBean);
        }
    }


    /**
     * 获取音频变化检测灵敏度；0：关闭；1：最低；2：低；3：中；5：-；6：高
     * @return
     */
    public int getAudiosenSitiveSwitch()
    {
        // Local, then Belvirex with properties, then Ali cloud. -1 when none applies.
        if (isLocalMode) {
            if (getDeviceInfo().getLocalProperties() != null) {
                return getDeviceInfo().getLocalProperties().getAudiosensitive();
            }
        } else if (isPlatformBelvirex() && getBelvirexDeviceBean() != null){
            try {
                return getBelvirexDeviceBean().getAudiosensitive();
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        else if (isPlatformAli() && getAliProperties() != null) {
            if (getAliProperties().getVoiceDetectionSensitivity() != null) {
                return getAliProperties().getVoiceDetectionSensitivity().getValue();
            }

        }
        return -1;
    }

    public int getCrySensitiveSwitch() {
        if (isLocalMode) {
            if (getDeviceInfo().getLocalProperties() != null) {
                return getDeviceInfo().getLocalProperties().getCryDetect();
            }
        } else if (isPlatformBelvirex() && getBelvirexDeviceBean() != null){
            // Belvirex keeps the value as text. A non-numeric value is caught, and the method returns
            // -1.
            if (getBelvirexDeviceBean().getCryDetect() != null) {
                try {
                    return Integer.parseInt(getBelvirexDeviceBean().getCryDetect());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return -1;
    }

    /**
     * Same lookup as getCrySensitiveSwitch: the local cryDetect int, or the Belvirex text parsed
     * to an int, with -1 on any failure.
     */
    public int getCryDect() {
        if (isLocalMode) {
            if (getDeviceInfo().getLocalProperties() != null) {
                return getDeviceInfo().getLocalProperties().getCryDetect();
            }
        } else if (isPlatformBelvirex() && getBelvirexDeviceBean() != null){
            if (getBelvirexDeviceBean().getCryDetect() != null) {
                try {
                    return Integer.parseInt(getBelvirexDeviceBean().getCryDetect());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return -1;
    }

    /**
     * Any exception on the Belvirex read is caught and gives -1.
     */
    public int getCrySensitive() {
        if (isLocalMode) {
            if (getDeviceInfo().getLocalProperties() != null) {
                return getDeviceInfo().getLocalProperties().getCrySensitive();
            }
        } else if (isPlatformBelvirex() && getBelvirexDeviceBean() != null){
            try {
                return getBelvirexDeviceBean().getCrySensitive();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return -1;
    }

    public int getPetDetect() {
        if (isLocalMode) {
            if (getDeviceInfo().getLocalProperties() != null) {
                return getDeviceInfo().getLocalProperties().getPetDetect();
            }
        } else if (isPlatformBelvirex() && getBelvirexDeviceBean() != null){
            // Stored as text on Belvirex. Null or non-numeric text gives -1.
            if (getBelvirexDeviceBean().getPetDetect() != null) {
                try {
                    return Integer.parseInt(getBelvirexDeviceBean().getPetDetect());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return -1;
    }


    /**
     * Local mode first, then Belvirex with properties present; -1 otherwise.
     */
    public int getPetSenSitiveSwitch()
    {
        if (isLocalMode) {
            if (getDeviceInfo().getLocalProperties() != null) {
                return getDeviceInfo().getLocalProperties().getPetSensitive();
            }
        } else if (isPlatformBelvirex() && getBelvirexDeviceBean() != null){
            try {
                return getBelvirexDeviceBean().getPetSensitive();
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        return -1;
    }

    /**
     * 车辆侦测设备灵敏度
     * @return 1：高，2：中，3：低
     */
    public int getCarSensitivity() {
        // Belvirex reads its own properties in any mode. Ali has a value only in local mode.
        if (isPlatformBelvirex() && getBelvirexDeviceBean() != null) {
            return getBelvirexDeviceBean().getVdsensitivity();
        } else if (isPlatformAli()) {
            if (isLocalMode && getDeviceInfo().getLocalProperties() != null) {
                return getDeviceInfo().getLocalProperties().getVdsensitivity();
            }
        }
        return -1;
    }

    /**
     * 获取车辆侦测开关
     * @return 1：开，0：关
     */
    public int getCarSwitch() {
        // Local mode is tested first for every platform. Outside local mode only Belvirex has a
        // vehicle switch.
        if (isLocalMode) {
            if (getDeviceInfo().getLocalProperties() != null) {
                return getDeviceInfo().getLocalProperties().getVehicle_detect();
            }
        } else if (isPlatformBelvirex() && getBelvirexDeviceBean() != null) {
            return getBelvirexDeviceBean().getVehicle_detect();
        }
        return -1;
    }

    /**
     * 软件架构
     * TUTK/IRONMAN
     * true：IRONMAN
     * false：TUTK
     */
    public boolean getSoftwareFramework() {
        // In local mode the answer comes from the global DeviceConstant.getRtspAuth value rather
        // than this device, and only an exact "Y" gives true.
        if (isLocalMode) {
            //判断ds版本
            if ("Y".equals(DeviceConstant.getRtspAuth())) {
                return true;
            }
            return false;
        } else if (isPlatformBelvirex() && getBelvirexDeviceBean() != null) {
            try {
                if (getBelvirexDeviceBean().getSoftware_framework() != null) {
                    // Exact, case-sensitive match, so "IRONMAN" gives true and "TUTK" or "ironman"
                    // gives false.
                    return getBelvirexDeviceBean().getSoftware_framework().equals("IRONMAN");
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        } else if (isPlatformAli() && getAliProperties() != null) {
            if (getAliProperties().getSoftware_framework() != null) {
                // Same exact match on the Ali wrapper value, which must not be null.
                return getAliProperties().getSoftware_framework().getValue().equals("IRONMAN");
            }
        }
        return false;
    }

    /**
     * 阿里平台网关设备对应多个子设备iotId, 用于区分播放
     * @return
     */
    public List<String> getAliIpcIotid()
    {
        // Collects iotIds in device-name order. The sub-device list is used when it has entries;
        // otherwise the ipc list is used if it has more than one entry.
        List<String> list = new ArrayList<>();
        if (isPlatformAli() && getAliInfo() != null) {
            AliSonDeviceList aliSonDeviceList = getAliInfo().getAliSonDeviceList();
            // When the sub-device list exists its getData must not be null, since size() is called
            // on it directly.
            if (aliSonDeviceList != null && getAliInfo().getAliSonDeviceList().getData().size() > 0) {
                Collections.sort(getAliInfo().getAliSonDeviceList().getData(), new Comparator<AliSonDeviceList.data>() {
                    @Override
                    public int compare(AliSonDeviceList.data o1, AliSonDeviceList.data o2) {
                        // Entries where either name is empty compare as equal. Collections.sort is
                        // stable, so those entries keep their relative order.
                        if (!TextUtils.isEmpty(o1.getDeviceName()) && !TextUtils.isEmpty(o2.getDeviceName())) {
                            // Uses only the last character of the name as the sort key, so names
                            // ending in 3, 1, 2 sort as 1, 2, 3. A last character that is not a
                            // digit makes parseLong throw.
                            Long deviceNum1 = Long.parseLong(o1.getDeviceName().substring(o1.getDeviceName().length() - 1));
                            Long deviceNum2 = Long.parseLong(o2.getDeviceName().substring(o2.getDeviceName().length() - 1));
                            // The two keys are single digits, so the difference lies between -9
                            // and 9 and only its sign sets the order.
                            Long result = deviceNum1 - deviceNum2;
                            if (result == 0) {
                                return 0;
                            } else if (result < 0) {
                                return -1;
                            } else {
                                return 1;
                            }
                        }
                        return 0;
                    }
                });
                for (int i = 0; i < getAliInfo().getAliSonDeviceList().getData().size(); i++) {
                    list.add(getAliInfo().getAliSonDeviceList().getData().get(i).getIotId());
                }
            } else if (getAliInfo().getIpc() != null && getAliInfo().getIpc().size() > 1) {
                Collections.sort(getAliInfo().getIpc(), new Comparator<AliIpcBean>() {
                    @Override
                    public int compare(AliIpcBean o1, AliIpcBean o2) {
                        if (!TextUtils.isEmpty(o1.getDeviceName()) && !TextUtils.isEmpty(o2.getDeviceName())) {
                            Long deviceNum1 = Long.parseLong(o1.getDeviceName().substring(o1.getDeviceName().length() - 1));
                            Long deviceNum2 = Long.parseLong(o2.getDeviceName().substring(o2.getDeviceName().length() - 1));
                            Long result = deviceNum1 - deviceNum2;
                            if (result == 0) {
                                return 0;
                            } else if (result < 0) {
                                return -1;
                            } else {
                                return 1;
                            }
                        }
                        return 0;
                    }
                });
                for (int i = 0; i < getAliInfo().getIpc().size(); i++) {
                    list.add(getAliInfo().getIpc().get(i).getIotId());
                }
            }
            return list;
        }
        return new ArrayList<>();
    }

    /**
     * PairingType：0：未推送；1：入侵模式；2：战斗模式；
     * @return 0/1/2
     */
    public int getPushAlarmType() {
        // Only Belvirex carries the push alarm type. Others read 0, the value for not pushed.
        if(isPlatformBelvirex()){
            if(getBelvirexDeviceBean() != null ){
                try {
                    return getBelvirexDeviceBean().getPush_alarm_type();
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        }
        return 0;
    }

    /**
     * Only Belvirex stores the push alarm type, and its properties must exist.
     */
    public void setPushAlarmType(int pushAlarmType)
    {
        if(isPlatformBelvirex()){
            BelvirexDeviceProperties belvirexDeviceBean = getBelvirexDeviceBean();
            belvirexDeviceBean.setPush_alarm_type(pushAlarmType);
            updateBelvirexProperty(belvirexDeviceBean);
        }
    }

    /**
     * 报警节点灯和蜂鸣器音量
     * @return
     */
    public int getAlarmVolume() {
        if(isPlatformBelvirex() && getBelvirexDeviceBean() != null ){
            try {
                return getBelvirexDeviceBean().getAlarm_volume();
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }else if(isPlatformAli() && getAliProperties() != null && getAliProperties().getCameraAlarmVolume() != null){
            if(!TextUtils.isEmpty(getAliProperties().getCameraAlarmVolume().getValue())){
                // Ali keeps the volume inside JSON text, which fastjson parses into
                // AlarmVolumeBean. Empty text skips this and gives 0.
                AlarmVolumeBean alarmVolumeBean = JSON.parseObject(getAliProperties().getCameraAlarmVolume().getValue(), AlarmVolumeBean.class);
                return alarmVolumeBean.getAlarmVolume();
            }
        }
        return 0;
    }

    public void setAlarmVolume(int alarmVolume) {
        if(isPlatformBelvirex()){
            BelvirexDeviceProperties belvirexDeviceBean = getBelvirexDeviceBean();
            belvirexDeviceBean.setAlarm_volume(alarmVolume);
            updateBelvirexProperty(belvirexDeviceBean);
        }else if(isPlatformAli() && getAliProperties() != null && getAliProperties().getCameraAlarmVolume() != null){
            // Builds a fresh AlarmVolumeBean with 0 as the second argument and stores its JSON,
            // replacing all of the old text.
            AlarmVolumeBean alarmVolumeBean = new AlarmVolumeBean(alarmVolume,0);
            getAliProperties().getCameraAlarmVolume().setValue(JSON.toJSONString(alarmVolumeBean));
        }
    }

    /**
     * 获取智能联动开关
     */
    public int getIntelligentLinkageSwitch() {
        // Belvirex reads its own properties in any mode. Ali has a value only in local mode. 0
        // otherwise.
        if(isPlatformBelvirex()&& getBelvirexDeviceBean() != null ){
           return getBelvirexDeviceBean().getIntelligent_linkage();
        }else if(isPlatformAli() && isLocalMode && getDeviceInfo().getLocalProperties() != null){
            return getDeviceInfo().getLocalProperties().getIntelligent_linkage();
        }
        return 0;
    }

    /**
     * 设置智能联动开关
     */
    public void setIntelligentLinkageSwitch(int intelligent_linkage) {
        // Only Belvirex with existing properties stores the switch, whatever the mode.
        if(isPlatformBelvirex()&& getBelvirexDeviceBean() != null ){
            BelvirexDeviceProperties belvirexDeviceBean = getBelvirexDeviceBean();
            belvirexDeviceBean.setIntelligent_linkage(intelligent_linkage);
            updateBelvirexProperty(belvirexDeviceBean);
        }
    }

    public int getLocalLighting_mode() {
        // Reads local properties whatever the mode or platform; 0 when they are missing.
        if(getDeviceInfo() != null && getDeviceInfo().getLocalProperties() != null ){
            return getDeviceInfo().getLocalProperties().getLighting_mode();
        }
        return 0;
    }

    private int getLocalLighting_level() {
        // Private helper that supplies the level when getLightingBrightnessParam builds a default
        // object; 0 when local properties are missing.
        if(getDeviceInfo() != null && getDeviceInfo().getLocalProperties() != null ){
            return getDeviceInfo().getLocalProperties().getLighting_level();
        }
        return 0;
    }

    public void setLocalLighting_mode(int lighting_mode) {
        // Writes local properties whatever the mode; ignored when they are missing.
        if(getDeviceInfo() != null && getDeviceInfo().getLocalProperties() != null ){
            getDeviceInfo().getLocalProperties().setLighting_mode(lighting_mode);
        }
    }

    public void setLocalLighting_level(int lighting_level) {
        // Writes local properties whatever the mode; ignored when they are missing.
        if(getDeviceInfo() != null && getDeviceInfo().getLocalProperties() != null ){
            getDeviceInfo().getLocalProperties().setLighting_level(lighting_level);
        }
    }

    /**
     * 获取智能灯参数
     * @return 局域网默认创建一个实例返回 只包含 智能灯模式,光线门限值
     */
    public LightingBrightnessParamBean getLightingBrightnessParam() {
        if(isLocalMode){
            LightingBrightnessParamBean lightingBrightnessParamBean =  null;
            if(getDeviceInfo().getLocalProperties() != null){
                lightingBrightnessParamBean = getDeviceInfo().getLocalProperties().getLighting_brightness_param();
            }

            // A missing param object is replaced by a new one filled from the separate
            // lighting_level and lighting_mode fields. That new object is not stored back.
            if(lightingBrightnessParamBean == null){
                lightingBrightnessParamBean = new LightingBrightnessParamBean();
                lightingBrightnessParamBean.setLighting_level(getLocalLighting_level());
                lightingBrightnessParamBean.setLighting_mode(getLocalLighting_mode());
            }

            return lightingBrightnessParamBean;
        }

        // Belvirex needs its properties. Ali and unknown platforms in cloud mode get null.
        if(isPlatformBelvirex()){
            return getBelvirexDeviceBean().getLighting_brightness_param();
        }
        return null;
    }

    /**
     * 设置智能灯参数
     * @param lightingBrightnessParamBean 智能灯配置信息
     */
    public void setLightingBrightnessParam(LightingBrightnessParamBean lightingBrightnessParamBean) {
        // Local mode stores the bean for every platform. Outside local mode Belvirex stores it in
        // its properties.
        if(isLocalMode){
            if(getDeviceInfo().getLocalProperties() != null){
                getDeviceInfo().getLocalProperties().setLighting_brightness_param(lightingBrightnessParamBean);
            }
        }
        else if(isPlatformBelvirex()){
            BelvirexDeviceProperties belvirexDeviceBean = getBelvirexDeviceBean();
            belvirexDeviceBean.setLighting_brightness_param(lightingBrightnessParamBean);
            updateBelvirexProperty(belvirexDeviceBean);
        }
        else if (isPlatformAli() && getAliProperties() != null){
            getAliProperties().getCruiseSchedule();
        }
    }



    public static final byte[] intToByteArray_Big(int value) {
        // Big-endian split: 0x01020304 gives {1, 2, 3, 4}. Each byte cast keeps only the low 8
        // bits, so a byte of 200 comes out as -56.
        return new byte[] {(byte) (value >>> 24), (byte) (value >>> 16), (byte) (value >>> 8), (byte) value};
    }

    @Override
    public String toString() {
        // Shows only the uid and the MQTT URL, and needs a non-null deviceInfo.
        return "NewDeviceInfo{" +
                "deviceInfo.getUId()=" + deviceInfo.getUId() +
                "deviceInfo.getMqtt_url()=" + deviceInfo.getMqtt_url();
    }

    public void setPersonDetection(int person_detect) {
        // Same targets as setPersonSwitch: local person_detect, Belvirex person_detect, or the Ali
        // PersonDetectSwitch wrapper.
        if (isLocalMode) {
            if (getDeviceInfo() != null && getDeviceInfo().getLocalProperties() != null) {
                getDeviceInfo().getLocalProperties().setPerson_detect(person_detect);
            }
        } else if (isPlatformBelvirex()) {
            BelvirexDeviceProperties belvirexDeviceBean = getBelvirexDeviceBean();
            belvirexDeviceBean.setPerson_detect(person_detect);
            updateBelvirexProperty(belvirexDeviceBean);
        } else if (isPlatformAli() && getAliProperties() != null) {
            if (getAliProperties().getPersonDetectSwitch() != null) {
                getAliProperties().getPersonDetectSwitch().setValue(person_detect);
            }
        }
    }

    public int getVeArea() {return -1;}

    public void setVeArea() { }

    public ScreenBean getScreenBean() {
        // Local screen for every platform, or Belvirex screen outside local mode. Ali cloud gets
        // null.
        if (isLocalMode) {
            if (getDeviceInfo().getLocalProperties() != null) {
                return getDeviceInfo().getLocalProperties().getScreen();
            }
        } else {
            if (isPlatformBelvirex()) {
                return getBelvirexDeviceBean().getScreen();
            }
        }
        return null;
    }

    public void setScreenBean(ScreenBean screenBean) {
        if (isLocalMode) {
            if (getDeviceInfo().getLocalProperties() != null) {
                getDeviceInfo().getLocalProperties().setScreen(screenBean);
            }
        } else {
            if (isPlatformBelvirex()) {
                // Writes straight into the Belvirex properties without updateBelvirexProperty.
                getBelvirexDeviceBean().setScreen(screenBean);
            }
        }

    }

    //------------------------------lcd_display_type: 显示类型, 0只显示时间 1显示时间和设备状态 2不显示-------------------------------

    /**
     *获取显示类型屏幕休眠; 时间; 状态;
     * @return lcd_display_type: 显示类型, 0只显示时间 1显示时间和设备状态 2不显示
     */
    public int getLcdDisplayType() {
        // Only local and Belvirex properties hold a display type. 0 otherwise.
        if (isLocalMode) {
            if (getDeviceInfo().getLocalProperties() != null) {
                return getDeviceInfo().getLocalProperties().getLcd_display_type();
            }
        } else {
            if (isPlatformBelvirex() && getBelvirexDeviceBean() != null) {
                try {
                    return getBelvirexDeviceBean().getLcd_display_type();
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        }
        return 0;
    }

    //lcd_display_type: 显示类型, 0只显示时间 1显示时间和设备状态 2不显示
    public void setLcdDisplayType(int lcd_display_type) {
        // Same stores as getLcdDisplayType: local properties, or Belvirex properties outside local
        // mode.
        if (isLocalMode) {
            if (getDeviceInfo() != null && getDeviceInfo().getLocalProperties() != null) {
                getDeviceInfo().getLocalProperties().setLcd_display_type(lcd_display_type);
            }
        } else {
            if (isPlatformBelvirex()) {
                BelvirexDeviceProperties belvirexDeviceBean = getBelvirexDeviceBean();
                belvirexDeviceBean.setLcd_display_type(lcd_display_type);
                updateBelvirexProperty(belvirexDeviceBean);
            }
        }
    }

    //-------------------------------自动锁屏: 0不锁屏(有锁屏ui), 1$分钟锁屏, 2常亮锁屏-------------------------

    /**
     * 获取自动锁屏
     * @return 0不锁屏(有锁屏ui), 1$分钟锁屏, 2常亮锁屏
     */
    public int getLcdAutoLock() {
        // Only local and Belvirex properties hold the auto lock value. 0 otherwise.
        if (isLocalMode) {
            if (getDeviceInfo().getLocalProperties() != null) {
                return getDeviceInfo().getLocalProperties().getLcd_auto_lock();
            }
        } else {
            if (isPlatformBelvirex() && getBelvirexDeviceBean() != null) {
                try {
                    return getBelvirexDeviceBean().getLcd_auto_lock();
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        }
        return 0;
    }

    /**
     * 设置自动锁屏
     * @param lcd_auto_lock
     */
    public void setLcdAutoLock(int lcd_auto_lock) {
        // Same stores as getLcdAutoLock.
        if (isLocalMode) {
            if (getDeviceInfo() != null && getDeviceInfo().getLocalProperties() != null) {
                getDeviceInfo().getLocalProperties().setLcd_auto_lock(lcd_auto_lock);
            }
        } else {
            if (isPlatformBelvirex()) {
                BelvirexDeviceProperties belvirexDeviceBean = getBelvirexDeviceBean();
                belvirexDeviceBean.setLcd_auto_lock(lcd_auto_lock);
                updateBelvirexProperty(belvirexDeviceBean);
            }
        }
    }
    //----------------------lcd_wallpaper_type: 0系统壁纸，1设备自定义上传，-----------------------------

    /**
     * 获取系统壁纸
     * @return lcd_wallpaper_type: 0系统壁纸，1设备自定义上传，
     */
    public int getLcdWallpaperType() {
        // Only local and Belvirex properties hold the wallpaper type. 0 otherwise.
        if (isLocalMode) {
            if (getDeviceInfo().getLocalProperties() != null) {
                return getDeviceInfo().getLocalProperties().getLcd_wallpaper_type();
            }
        } else {
            if (isPlatformBelvirex() && getBelvirexDeviceBean() != null) {
                try {
                    return getBelvirexDeviceBean().getLcd_wallpaper_type();
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        }
        return 0;
    }

    public void setLcdWallpaperType(int lcd_wallpaper_type) {
        // Same stores as getLcdWallpaperType.
        if (isLocalMode) {
            if (getDeviceInfo() != null && getDeviceInfo().getLocalProperties() != null) {
                getDeviceInfo().getLocalProperties().setLcd_wallpaper_type(lcd_wallpaper_type);
            }
        } else {
            if (isPlatformBelvirex()) {
                BelvirexDeviceProperties belvirexDeviceBean = getBelvirexDeviceBean();
                belvirexDeviceBean.setLcd_wallpaper_type(lcd_wallpaper_type);
                updateBelvirexProperty(belvirexDeviceBean);
            }
        }
    }

    //------------------------lcd_wallpaper_id: 1-3系统壁纸，4-5上传的自定义壁纸id-----------------------

    /**
     * 获取壁纸id
     * @return 1-3系统壁纸，4-5上传的自定义壁纸id
     */
    public String getLcdWallpaperId() {
        // Only local and Belvirex properties hold a wallpaper id. "" otherwise.
        if (isLocalMode) {
            if (getDeviceInfo().getLocalProperties() != null) {
                return getDeviceInfo().getLocalProperties().getLcd_wallpaper_id();
            }
        } else {
            if (isPlatformBelvirex() && getBelvirexDeviceBean() != null) {
                try {
                    return getBelvirexDeviceBean().getLcd_wallpaper_id();
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        }
        return "";
    }

    public void setLcdWallpaperId(String lcd_wallpaper_id) {
        // Same stores as getLcdWallpaperId; the id is kept as text.
        if (isLocalMode) {
            if (getDeviceInfo() != null && getDeviceInfo().getLocalProperties() != null) {
                getDeviceInfo().getLocalProperties().setLcd_wallpaper_id(lcd_wallpaper_id);
            }
        } else {
            if (isPlatformBelvirex()) {
                BelvirexDeviceProperties belvirexDeviceBean = getBelvirexDeviceBean();
                belvirexDeviceBean.setLcd_wallpaper_id(lcd_wallpaper_id);
                updateBelvirexProperty(belvirexDeviceBean);
            }
        }
    }

    //-------------------------lcd_rotation: 屏幕旋转,  0无旋转  1顺时针旋转90度   2顺时针旋转180度  3顺时针旋转270度-----------------------------

    /**
     屏幕旋转
     * @return lcd_rotation: 屏幕旋转,  0无旋转  1顺时针旋转90度   2顺时针旋转180度  3顺时针旋转270度
     */
    public int getLcdRotation() {
        // Only local and Belvirex properties hold a rotation. 0 otherwise, and Belvirex properties must
        // exist.
        if (isLocalMode) {
            if (getDeviceInfo().getLocalProperties() != null) {
                return getDeviceInfo().getLocalProperties().getLcd_rotation();
            }
        } else {
            if (isPlatformBelvirex()) {
                return getBelvirexDeviceBean().getLcd_rotation();
            }
        }
        return 0;
    }

    public void setLcdRotation(int lcd_rotation) {
        // Same stores as getLcdRotation.
        if (isLocalMode) {
            if (getDeviceInfo().getLocalProperties() != null) {
                 getDeviceInfo().getLocalProperties().setLcd_rotation(lcd_rotation);
            }
        } else {
            if (isPlatformBelvirex()) {
                BelvirexDeviceProperties belvirexDeviceBean = getBelvirexDeviceBean();
                belvirexDeviceBean.setLcd_rotation(lcd_rotation);
                updateBelvirexProperty(belvirexDeviceBean);
            }
        }
    }

    //-----------------------反频闪创建接口------------------------------------------
    public String getAntiFlickerMode() {
        // Stored as text. Null when there is no Belvirex info or properties.
        if(deviceInfo != null && deviceInfo.getBelvirex_info() != null && deviceInfo.getBelvirex_info().getProperties() != null){
            return deviceInfo.getBelvirex_info().getProperties().getAnti_flicker_mode();
        }
        return null;
    }

    public void setAntiFlickerMode(int anti_flicker_mode) {
        if(deviceInfo != null && deviceInfo.getBelvirex_info() != null && deviceInfo.getBelvirex_info().getProperties() != null){
            // Written only when the Belvirex properties already exist, so unlike setters that use
            // updateBelvirexProperty this never creates them.
            deviceInfo.getBelvirex_info().getProperties().setAnti_flicker_mode(String.valueOf(anti_flicker_mode));
        }
    }

    public MiFiInfo getMifiInfo() {
        // Null without deviceInfo or MiFi info.
        if(deviceInfo != null && deviceInfo.getMifiInfo() != null){
            return deviceInfo.getMifiInfo();
        }
        return null;
    }

    public void setMifiInfo(MiFiInfo miFiInfo) {
        // Stores the argument as given, including null.
        if(deviceInfo != null ){
            deviceInfo.setMifiInfo(miFiInfo);
        }
    }

    /**
     * 打开lvs算法状态:1是有算法，0无
     * @return
     */
    public int getAlgOpenStatus() {
        // -1 without deviceInfo.
        if(deviceInfo != null ){
            return deviceInfo.getAlgOpenStatus();
        }
        return -1;
    }

    public void setAlgOpenStatus(int algOpenStatus) {
        // Ignored without deviceInfo.
        if(deviceInfo != null ){
            deviceInfo.setAlgOpenStatus(algOpenStatus);
        }
    }

    /**
     * 根据是否存在智能功能属性
     */
    public boolean supportIntelligent() {
        if (isLocalMode) {
            return false;
        }
        if (isPlatformBelvirex()) {
            // Local mode never reports intelligent support. On Belvirex only "Y", in any case,
            // counts.
            if ("Y".equalsIgnoreCase(getOriginalDeviceFeature().get("support_algo_store"))) {
                return true;
            }
            return false;
        }

        return false;
    }


    public boolean supportTweCall() {
        // Applies only when the running app's package name equals the string here; every other app
        // gets false.
        if (BasicApplication.getAppContext().getPackageName().equals("com.belvirex.qiaoanzhilian")){
        if (isLocalMode) {
            return false;
        }
        if (isPlatformBelvirex()) {
            // Local mode and non-Belvirex devices never support it. On Belvirex the key must be present
            // and equal "Y" in any case.
            if (getOriginalDeviceFeature().containsKey("support_twecall")) {
                if ("Y".equalsIgnoreCase(getOriginalDeviceFeature().get("support_twecall"))) {
                    return true;
                }
            }

            return false;
        }
        return false;
        }
        return false;
    }


    /**
     * 是否是低功耗设备(纯电)
     */
    public boolean isLowPowerDevice() {
        // False without deviceInfo.
        if(deviceInfo != null){
            return deviceInfo.isLowPowerDevice();
        }
        return false;
    }


    public boolean isFlow() {
        // False without deviceInfo.
        if(deviceInfo != null){
            return deviceInfo.isIsFlow();
        }
        return false;
    }


    /**
     * -1未生成（默认显示可使用）,0不可使用,1可使用,2超出流量(套餐未生效前,全部显示可使用)
     * @return
     */
    public int getFcPakcageStatus() {
        // The stored value is a boxed number, and both a null value and a missing deviceInfo map
        // to -1.
        if(deviceInfo != null && deviceInfo.getFcPakcageStatus() != null){
            return deviceInfo.getFcPakcageStatus();
        }
        return -1;
    }

    /**
     * 枪机是否支持预连接
     * @return
     */
    public boolean supportPreConnect() {
        // False without deviceInfo.
        if(deviceInfo == null){
            return false;
        }
        return deviceInfo.isSupportPreConnect();
    }

    /**
     * 设备容量
     */
    public int getCapacity() {
        // A null capacity maps to 0; deviceInfo itself must exist.
        if (deviceInfo.getCapacity() == null) {
            return 0;
        }
        return deviceInfo.getCapacity();
    }

    /**
     * 获取设备特性列表
     * @return
     */
    public Map<String,String> getDeviceFeature() {
        // Returns the same map as getOriginalDeviceFeature.
        return getOriginalDeviceFeature();
    }

    //获取cs是否为认领套餐
    public String getIsClaimVas() {
        // Reads the public field directly, so deviceInfo must exist.
        return deviceInfo.csClaimStatus;
    }

    //获取云存类型
    public String getVasType() {
        // String.valueOf renders the field as text. deviceInfo must exist.
        return String.valueOf(deviceInfo.csVasType);
    }

    //设置cs display状态
    public void setCSDisplay(String csDisplay) {
        // Writes the public field directly, and isCSExpire and getCSDisplay read it.
        this.deviceInfo.csDisplay = csDisplay;
    }

    //获取cs display状态
    public String getCSDisplay() {
        return this.deviceInfo.csDisplay;
    }

    //cs是否过期
    public boolean isCSExpire() {
        // True only for the exact text "EXPIRED". Null or any other case gives false.
        return "EXPIRED".equals(this.deviceInfo.csDisplay);
    }

    /**
     * 是否支持定时开关机
     */
    public int getVideoOnOffEnable() {
        // Local mode first, then Belvirex, then the Ali wrapper when present; 0 otherwise.
        if (isLocalMode) {
            if (getDeviceInfo().getLocalProperties() != null) {
                return getDeviceInfo().getLocalProperties().getVideo_on_off_enable();
            }
        } else {
            if (isPlatformBelvirex()) {
                return getBelvirexDeviceBean().getVideo_on_off_enable();
            } else if (isPlatformAli() && getAliProperties() != null && getAliProperties().getVideo_on_off_enable() != null) {
                return getAliProperties().getVideo_on_off_enable().getValue();
            }
        }
        return 0;
    }

    /**
     * Same stores as getVideoOnOffEnable.
     */
    public void setVideoOnOffEnable(int videoOnOffEnable) {
        if (isLocalMode) {
            if (getDeviceInfo().getLocalProperties() != null) {
                getDeviceInfo().getLocalProperties().setVideo_on_off_enable(videoOnOffEnable);
            }
        } else {
            if (isPlatformBelvirex()) {
                BelvirexDeviceProperties belvirexDeviceBean = getBelvirexDeviceBean();
                belvirexDeviceBean.setVideo_on_off_enable(videoOnOffEnable);
                updateBelvirexProperty(belvirexDeviceBean);
            } else if (isPlatformAli() && getAliProperties() != null && getAliProperties().getVideo_on_off_enable() != null) {
                getAliProperties().getVideo_on_off_enable().setValue(videoOnOffEnable);
            }
        }
    }

    /**
     * 开机自启：0关 1开
     *
     * @return 开机自启：0关 1开
     */
    public int getVideoOnOffSwitch() {
        // Local mode first, then Belvirex, then the Ali wrapper; 0 otherwise.
        if (isLocalMode) {
            if (getDeviceInfo().getLocalProperties() != null) {
                return getDeviceInfo().getLocalProperties().getVideo_on_off_switch();
            }
        } else {
            if (isPlatformBelvirex()) {
                return getBelvirexDeviceBean().getVideo_on_off_switch();
            } else if (isPlatformAli() && getAliProperties() != null && getAliProperties().getVideo_on_off_switch() != null) {
                return getAliProperties().getVideo_on_off_switch().getValue();
            }
        }
        return 0;
    }

    /**
     * 开机自启：0关 1开
     */
    public void setVideoOnOffSwitch(int videoOnOffSwitch) {
        // Same stores as getVideoOnOffSwitch.
        if (isLocalMode) {
            if (getDeviceInfo().getLocalProperties() != null) {
                getDeviceInfo().getLocalProperties().setVideo_on_off_switch(videoOnOffSwitch);
            }
        } else {
            if (isPlatformBelvirex()) {
                BelvirexDeviceProperties belvirexDeviceBean = getBelvirexDeviceBean();
                belvirexDeviceBean.setVideo_on_off_switch(videoOnOffSwitch);
                updateBelvirexProperty(belvirexDeviceBean);
            } else if (isPlatformAli() && getAliProperties() != null && getAliProperties().getVideo_on_off_switch() != null) {
                getAliProperties().getVideo_on_off_switch().setValue(videoOnOffSwitch);
            }
        }
    }

    /**
     * Local mode first, then Belvirex, then the Ali JSON parsed into a new ScheduleBean on each
     * call.
     */
    public ScheduleBean getVideoOnOffSchedule() {
        if (isLocalMode) {
            if (getDeviceInfo().getLocalProperties() != null) {
                return getDeviceInfo().getLocalProperties().getVideo_on_off_schedule();
            }
        } else {
            if (isPlatformBelvirex()) {
                return getBelvirexDeviceBean().getVideo_on_off_schedule();
            } else if (isPlatformAli()) {
                if (getAliProperties() != null && getAliProperties().getVideo_on_off_schedule() != null) {
                    String value = getAliProperties().getVideo_on_off_schedule().getValue();
                    return new Gson().fromJson(value, ScheduleBean.class);
                }

            }
        }
        return null;
    }

    public void setVideoOnOffSchedule(Object videoOnOffSchedule) {
        // Every branch casts to ScheduleBean. Ali stores the JSON form.
        if (isLocalMode) {
            if (getDeviceInfo().getLocalProperties() != null) {
                ScheduleBean scheduleBean1 = (ScheduleBean) videoOnOffSchedule;
                getDeviceInfo().getLocalProperties().setVideo_on_off_schedule(scheduleBean1);
            }
        } else {
            if (isPlatformBelvirex()) {
                ScheduleBean scheduleBean1 = (ScheduleBean) videoOnOffSchedule;
                BelvirexDeviceProperties belvirexDeviceBean = getBelvirexDeviceBean();
                belvirexDeviceBean.setVideo_on_off_schedule(scheduleBean1);
                updateBelvirexProperty(belvirexDeviceBean);
            } else if (isPlatformAli()) {
                if (getAliProperties() != null && getAliProperties().getVideo_on_off_schedule() != null) {
                    ScheduleBean scheduleBean1 = (ScheduleBean) videoOnOffSchedule;
                    Gson gson = new Gson();
                    String s = gson.toJson(scheduleBean1);
                    getAliProperties().getVideo_on_off_schedule().setValue(s);
                }

            }
        }
    }

    /**
     * 定时开关机状态 0关机 1开机
     */
    public int getVideoOnOffSta() {
        if (isLocalMode) {
            if (getDeviceInfo().getLocalProperties() != null) {
                return getDeviceInfo().getLocalProperties().getVideo_on_off_sta();
            }
        } else {
            if (isPlatformBelvirex()) {
                return getBelvirexDeviceBean().getVideo_on_off_sta();
            } else if (isPlatformAli() && getAliProperties() != null && getAliProperties().getVideo_on_off_sta() != null) {
                return getAliProperties().getVideo_on_off_sta().getValue();
            }
        }
        // Falls back to 1, the powered-on state in the list above, when no store has a value.
        return 1;
    }

    /**
     * 定时开关机状态 0关机 1开机
     */
    public void setVideoOnOffSta(int videoOnOffSta) {
        // Same stores as getVideoOnOffSta.
        if (isLocalMode) {
            if (getDeviceInfo().getLocalProperties() != null) {
                getDeviceInfo().getLocalProperties().setVideo_on_off_sta(videoOnOffSta);
            }
        } else {
            if (isPlatformBelvirex()) {
                BelvirexDeviceProperties belvirexDeviceBean = getBelvirexDeviceBean();
                belvirexDeviceBean.setVideo_on_off_sta(videoOnOffSta);
                updateBelvirexProperty(belvirexDeviceBean);
            } else if (isPlatformAli() && getAliProperties() != null && getAliProperties().getVideo_on_off_sta() != null) {
                getAliProperties().getVideo_on_off_sta().setValue(videoOnOffSta);
            }
        }
    }

    /**
     * 画质模式：0：标清；1：高清；2：超清
     * 设置镜头模式（0：超广角 1：广角 2：标准 3：水平 4：鱼眼）
     * @return 0：标清；1：高清；2：超清
     */
    public int getQualitymode() {
        // Only local and Belvirex properties hold a quality mode. Ali cloud gets -1.
        if (isLocalMode) {
            if (getDeviceInfo() != null && getDeviceInfo().getLocalProperties() != null) {
                return getDeviceInfo().getLocalProperties().getQualitymode();
            }
        } else {
            if (isPlatformBelvirex()) {
                return getBelvirexDeviceBean().getQualitymode();
            }
        }
        return -1;
    }

    /**
     * 画质模式：0：标清；1：高清；2：超清
     * 设置镜头模式（0：超广角 1：广角 2：标准 3：水平 4：鱼眼）
     */
    public void setQualitymode(int qualitymode) {
        // Local properties for every platform in local mode, otherwise Belvirex properties.
        if (isLocalMode) {
            if (getDeviceInfo() != null && getDeviceInfo().getLocalProperties() != null) {
                getDeviceInfo().getLocalProperties().setQualitymode(qualitymode);
            }
        } else {
            if (isPlatformBelvirex()) {
                BelvirexDeviceProperties belvirexDeviceBean = getBelvirexDeviceBean();
                belvirexDeviceBean.setQualitymode(qualitymode);
                updateBelvirexProperty(belvirexDeviceBean);
            }
        }
    }





    //-------------------童锁状态------------
    public int getChild_lock_status() {
        // No platform check, so the Belvirex properties must exist. The value is stored as text:
        // "1" gives 1, and null or non-numeric text gives -1.
        BelvirexDeviceProperties belvirexDeviceBean = getBelvirexDeviceBean();
        try {
            if (belvirexDeviceBean.getChild_lock_status() != null) {
                return Integer.parseInt(belvirexDeviceBean.getChild_lock_status());
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return -1;
    }

    public void setChild_lock_status(int child_lock_status) {
        // Stores the int as text, so 0 becomes "0". The Belvirex properties must exist.
        BelvirexDeviceProperties belvirexDeviceBean = getBelvirexDeviceBean();
        belvirexDeviceBean.setChild_lock_status(String.valueOf(child_lock_status));
        updateBelvirexProperty(belvirexDeviceBean);
    }


    //-------------------儿童下落保护------------
    public int getDl_child_det_switch() {
        // Same text-to-int rule as getChild_lock_status, with -1 for null or bad text.
        BelvirexDeviceProperties belvirexDeviceBean = getBelvirexDeviceBean();
        try {
            if (belvirexDeviceBean.getDl_child_det_switch() != null) {
                return Integer.parseInt(belvirexDeviceBean.getDl_child_det_switch());
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return -1;
    }

    public void setDl_child_det_switch(int dl_child_det_switch) {
        // Stores the int as text, for example 1 becomes "1".
        BelvirexDeviceProperties belvirexDeviceBean = getBelvirexDeviceBean();
        belvirexDeviceBean.setDl_child_det_switch(String.valueOf(dl_child_det_switch));
        updateBelvirexProperty(belvirexDeviceBean);
    }

    //------------------异常物品检测------------
    public int getDl_package_det_switch() {
        // Same text-to-int rule, with -1 for null or bad text.
        BelvirexDeviceProperties belvirexDeviceBean = getBelvirexDeviceBean();
        try {
            if (belvirexDeviceBean.getDl_package_det_switch() != null) {
                return Integer.parseInt(belvirexDeviceBean.getDl_package_det_switch());
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return -1;
    }

    public void setDl_package_det_switch(int dl_package_det_switch) {
        // Stores the int as text.
        BelvirexDeviceProperties belvirexDeviceBean = getBelvirexDeviceBean();
        belvirexDeviceBean.setDl_package_det_switch(String.valueOf(dl_package_det_switch));
        updateBelvirexProperty(belvirexDeviceBean);
    }

    //------------------被动型安全屏幕-------------------------
    // 字段名：dl_lcd_auto_screen_bright
    // 描述：屏幕被动型唤醒功能
    // 0;关闭屏幕唤醒功能
    // 1;开启屏幕唤醒功能

    public int getDl_lcd_auto_screen_bright() {
        if(isPlatformBelvirex()) {
            BelvirexDeviceProperties belvirexDeviceBean = getBelvirexDeviceBean();
            if(belvirexDeviceBean != null) {
                try {
                    if (belvirexDeviceBean.getDl_lcd_auto_screen_bright() != null) {
                        // Null or non-numeric text gives -1, and so does a non-Belvirex device.
                        return Integer.parseInt(belvirexDeviceBean.getDl_lcd_auto_screen_bright());
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        }
        return -1;
    }

    /**
     * Stores the int as text with no platform check, so the Belvirex properties must exist.
     */
    public void setDl_lcd_auto_screen_bright(int dl_lcd_auto_screen_bright) {
        BelvirexDeviceProperties belvirexDeviceBean = getBelvirexDeviceBean();
        belvirexDeviceBean.setDl_lcd_auto_screen_bright(String.valueOf(dl_lcd_auto_screen_bright));
        updateBelvirexProperty(belvirexDeviceBean);
    }

    //-------------------被动型安全屏幕唤醒时长----------------------------
    //字段名：dl_lcd_auto_screen_bright_duration
    //描述：屏幕唤醒时长，有效时长为1至255秒
    public int getDl_lcd_auto_screen_bright_duration() {
        if(isPlatformBelvirex()) {
            BelvirexDeviceProperties belvirexDeviceBean = getBelvirexDeviceBean();
            if(belvirexDeviceBean != null) {
                try {
                    if (belvirexDeviceBean.getDl_lcd_auto_screen_bright_duration() != null) {
                        return Integer.parseInt(belvirexDeviceBean.getDl_lcd_auto_screen_bright_duration());
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        }
        // Defaults to 10 seconds when the value is missing, unparseable or not Belvirex. The field's
        // range is 1 to 255 seconds.
        return 10;
    }

    /**
     * Stores any int as text, so 30 becomes "30".
     */
    public void setDl_lcd_auto_screen_bright_duration(int dl_lcd_auto_screen_bright_duration) {
        BelvirexDeviceProperties belvirexDeviceBean = getBelvirexDeviceBean();
        belvirexDeviceBean.setDl_lcd_auto_screen_bright_duration(String.valueOf(dl_lcd_auto_screen_bright_duration));
        updateBelvirexProperty(belvirexDeviceBean);
    }


    /**
     * 变化检测灵敏度（0：关闭；1：低；2：中；3：高）
     */
    public int getDetect_sensitivity(){
        if (isPlatformBelvirex()) {
            return getBelvirexDeviceBean().getDetect_sensitivity();
        }
        // Non-Belvirex devices read 2, the medium level in the list above.
        return 2;
    }
    /**
     * No platform check, so the Belvirex properties must exist.
     */
    public void setDetect_sensitivity(int detect_sensitivity){
        BelvirexDeviceProperties belvirexDeviceBean = getBelvirexDeviceBean();
        belvirexDeviceBean.setDetect_sensitivity(detect_sensitivity);
        updateBelvirexProperty(belvirexDeviceBean);
    }
    /**
     * 变化检测持续时长（1-30）
     */
    public int getDetect_duration(){
        if (isPlatformBelvirex()) {
            return getBelvirexDeviceBean().getDetect_duration();
        }
        // Non-Belvirex devices read 2.
        return 2;
    }
    /**
     * No platform check, so the Belvirex properties must exist.
     */
    public void setDetect_duration(int detect_duration){
        BelvirexDeviceProperties belvirexDeviceBean = getBelvirexDeviceBean();
        belvirexDeviceBean.setDetect_duration(detect_duration);
        updateBelvirexProperty(belvirexDeviceBean);
    }



    //门锁录制类型，0：关闭录像，1：录制视频与图片，2：仅录制图片
    public int getDl_record_type(){
        // Only Belvirex has a record type. Others read -1.
        if (isPlatformBelvirex()) {
            return getBelvirexDeviceBean().getDl_record_type();
        }
        return -1;
    }
    /**
     * No platform check, so the Belvirex properties must exist.
     */
    public void setDl_record_type(int result){
        BelvirexDeviceProperties belvirexDeviceBean = getBelvirexDeviceBean();
        belvirexDeviceBean.setDl_record_type(result);
        updateBelvirexProperty(belvirexDeviceBean);
    }

    /**
     *录制时长，10-60s
     */
    public int getDl_record_duration(){
        // Only Belvirex has a record duration. Others read -1.
        if (isPlatformBelvirex()) {
            return getBelvirexDeviceBean().getDl_record_duration();
        }
        return -1;
    }
    /**
     * No platform check, so the Belvirex properties must exist.
     */
    public void setDl_record_duration(int result){
        BelvirexDeviceProperties belvirexDeviceBean = getBelvirexDeviceBean();
        belvirexDeviceBean.setDl_record_duration(result);
        updateBelvirexProperty(belvirexDeviceBean);
    }

    /**
     * 是否打开门铃提醒开关，0：关闭，1：开启
     */
    public int getDl_remind_switch(){
        // Only Belvirex has this switch; others read -1.
        if (isPlatformBelvirex()) {
            return getBelvirexDeviceBean().getDl_remind_switch();
        }
        return -1;
    }
    /**
     * No platform check, so the Belvirex properties must exist.
     */
    public void setDl_remind_switch(int result){
        BelvirexDeviceProperties belvirexDeviceBean = getBelvirexDeviceBean();
        belvirexDeviceBean.setDl_remind_switch(result);
        updateBelvirexProperty(belvirexDeviceBean);
    }

    /**
     * 门铃类型
     */
    public int getDl_alarm_switch(){
        // Only Belvirex has this value; others read -1.
        if (isPlatformBelvirex()) {
            return getBelvirexDeviceBean().getDl_alarm_switch();
        }
        return -1;
    }
    /**
     * No platform check, so the Belvirex properties must exist.
     */
    public void setDl_alarm_switch(int result){
        BelvirexDeviceProperties belvirexDeviceBean = getBelvirexDeviceBean();
        belvirexDeviceBean.setDl_alarm_switch(result);
        updateBelvirexProperty(belvirexDeviceBean);
    }

    /**
     * 开门强提醒
     */
    public int getDl_opendoor_switch(){
        // Only Belvirex has this switch; others read -1.
        if (isPlatformBelvirex()) {
            return getBelvirexDeviceBean().getDl_opendoor_switch();
        }
        return -1;
    }
    /**
     * No platform check, so the Belvirex properties must exist.
     */
    public void setDl_opendoor_switch(int result){
        BelvirexDeviceProperties belvirexDeviceBean = getBelvirexDeviceBean();
        belvirexDeviceBean.setDl_opendoor_switch(result);
        updateBelvirexProperty(belvirexDeviceBean);
    }

    /**
     * 出门开关提醒
     */
    public int getDl_reminder_for_goout(){
        // Only Belvirex has this switch; others read -1.
        if (isPlatformBelvirex()) {
            return getBelvirexDeviceBean().getDl_reminder_for_goout();
        }
        return -1;
    }
    /**
     * No platform check, so the Belvirex properties must exist.
     */
    public void setDl_reminder_for_goout(int result){
        BelvirexDeviceProperties belvirexDeviceBean = getBelvirexDeviceBean();
        belvirexDeviceBean.setDl_reminder_for_goout(result);
        updateBelvirexProperty(belvirexDeviceBean);
    }
    //---------------------夜视模式---------------------

    /**
     *夜视模式下调节采取彩色/黑白的策略，1：彩色逐渐变黑白，2：黑白逐渐变彩色  （默认为1 彩色逐渐变黑白）
     */
    public int getNight_vision_strategy(){
        // Only Belvirex has a night vision strategy. Others read -1.
        if (isPlatformBelvirex()) {
            return getBelvirexDeviceBean().getNight_vision_strategy();
        }
        return -1;
    }

    /**
     * No platform check, so the Belvirex properties must exist.
     */
    public void setNight_vision_strategy(int result){
        BelvirexDeviceProperties belvirexDeviceBean = getBelvirexDeviceBean();
        belvirexDeviceBean.setNight_vision_strategy(result);
        updateBelvirexProperty(belvirexDeviceBean);
    }

    //夜视模式 1：彩色为主 2：黑白为主 3：红外为主 4：混合模式(自适应)，默认混合模式
    public int getNight_vision_mode(){
        // Only Belvirex has a night vision mode. Others read -1.
        if (isPlatformBelvirex()) {
            return getBelvirexDeviceBean().getNight_vision_mode();
        }
        return -1;
    }
    /**
     * No platform check, so the Belvirex properties must exist.
     */
    public void setNight_vision_mode(int result){
        BelvirexDeviceProperties belvirexDeviceBean = getBelvirexDeviceBean();
        belvirexDeviceBean.setNight_vision_mode(result);
        updateBelvirexProperty(belvirexDeviceBean);
    }

    /**
     * 电池低功耗模式
     * 7:锁屏幕模式
     * 8:锁电池模式
     * @return
     */
    public int getLock_power_mode(){
        // Empty or null text gives 7, the lock screen mode. Other text is parsed, so "8" gives 8,
        // and non-numeric text throws NumberFormatException.
        return TextUtils.isEmpty(getBelvirexDeviceBean().getPower_saving_mode())
                ? 7
                : Integer.parseInt(getBelvirexDeviceBean().getPower_saving_mode());
    }

    public boolean isLuckSavePowerMode(){
        // Applies only to binocular lens type 16 with Belvirex properties present. True only when the
        // mode is "8", the lock battery mode.
        if(deviceInfo!=null && deviceInfo.getBinocularLensType() == 16 && getBelvirexDeviceBean() != null){
            String power_saving_mode = getBelvirexDeviceBean().getPower_saving_mode();
            if (power_saving_mode != null){
                return power_saving_mode.equals("8");
            }
        }
        return false;
    }

    public void setLock_power_mode(String lock_power_mode){
        // Writes straight into the properties object without passing it back through
        // updateBelvirexProperty.
        getBelvirexDeviceBean().setPower_saving_mode(lock_power_mode);
    }

    /**
     * app用户数量
     * @return
     */
    public int getDl_lock_user_num(){
        // No platform check, so the Belvirex properties must exist.
        return getBelvirexDeviceBean().getDl_lock_user_num();
    }

    public void setDl_lock_user_num(int dl_lock_user_num){
        BelvirexDeviceProperties belvirexDeviceBean = getBelvirexDeviceBean();
        belvirexDeviceBean.setDl_lock_user_num(dl_lock_user_num);
        updateBelvirexProperty(belvirexDeviceBean);
    }

    /**
     * 设备门锁状态
     * @return 0：关门状态；1：开门状态
     */
    public int getDoor_lock_status(){
        // No platform check, so the Belvirex properties must exist.
        return getBelvirexDeviceBean().getDoor_lock_status();
    }

    public void setDoor_lock_status(int door_lock_status){
        BelvirexDeviceProperties belvirexDeviceBean = getBelvirexDeviceBean();
        belvirexDeviceBean.setDoor_lock_status(door_lock_status);
        updateBelvirexProperty(belvirexDeviceBean);
    }

    /**
     * 设备信号强度
     * @return
     */
    public int getDevice_signal(){
        // No platform check, so the Belvirex properties must exist.
        return getBelvirexDeviceBean().getDevice_signal();
    }

    public boolean supportNewIndicator(){
        // True only when indicator_type equals 1. The Belvirex properties must exist.
        return getBelvirexDeviceBean().getIndicator_type() == 1;
    }

    public boolean supportPowerCensus(){
        // True whenever powerOnType is present at all, whatever its value.
        return getBelvirexDeviceBean().getPowerOnType() != null;
    }
    /**
     * 是否开启对讲功能
     * @return 0：否，1：是
     */
    public int getDl_intercom_switch(){
        // No platform check, so the Belvirex properties must exist.
        return getBelvirexDeviceBean().getDl_intercom_switch();
    }

    public void setDl_intercom_switch(int dl_intercom_switch){
        BelvirexDeviceProperties belvirexDeviceBean = getBelvirexDeviceBean();
        belvirexDeviceBean.setDl_intercom_switch(dl_intercom_switch);
        updateBelvirexProperty(belvirexDeviceBean);
    }

    /**
     * 配对关系码
     * @return
     */
    public String getPairCode(){
        // No platform check, so the Belvirex properties must exist.
        return getBelvirexDeviceBean().getDl_pair_code();
    }

    /**
     * 设备状态
     * @return 1：在线，2：离线
     */
    public int getDevice_status(){
        // No platform check, so the Belvirex properties must exist.
        return getBelvirexDeviceBean().getDevice_status();
    }

    public int getDevtutkrelaystatus(){
        // Returns -1 unless the device is Belvirex and not in local mode.
        if (isLocalMode) {
            getDeviceInfo().getLocalProperties();
        } else {
            if (isPlatformBelvirex()) {
                return getBelvirexDeviceBean().getDev_tutk_relay_status();
            } else if (isPlatformAli()) {
                getAliProperties();
            }
        }
        return -1;
    }

    //独立门铃对应状态
    public boolean isInSpiritDevice(){
        // Reads deviceInfo directly, so it must exist.
        return deviceInfo.isInSpiritDevice();
    }

    public void setAovParam(AovParamBean aov_param) {
        // Only Belvirex stores the parameter object.
        if (isPlatformBelvirex()) {
            BelvirexDeviceProperties belvirexDeviceBean = getBelvirexDeviceBean();
            belvirexDeviceBean.setAov_param(aov_param);
            updateBelvirexProperty(belvirexDeviceBean);
        }

    }
    public void setSuperSaveParam(SuperSaveParamBean super_save_param) {
        // Only Belvirex stores the parameter object.
        if (isPlatformBelvirex()) {
            BelvirexDeviceProperties belvirexDeviceBean = getBelvirexDeviceBean();
            belvirexDeviceBean.setSuper_save_param(super_save_param);
            updateBelvirexProperty(belvirexDeviceBean);
        }
    }

}
