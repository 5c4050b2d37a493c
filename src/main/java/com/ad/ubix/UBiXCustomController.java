package com.ad.ubix;

import android.content.Context;
import android.text.TextUtils;

import com.tradplus.ads.open.TradPlusSdk;
import com.ubix.ssp.open.UBiXAdPrivacyManager;
import com.ubix.ssp.open.UBiXAdSetting;

import java.util.List;

/**
 * Supplies the UBiX SDK with settings and privacy switches; override the getters to change values,
 * since buildSettings is final and only assembles them.
 */
public class UBiXCustomController {
    public UBiXCustomController() {
    }

    /**
     * The builders are fields, so every buildSettings call writes into the same two builder
     * instances.
     */
    private final UBiXAdSetting.Builder settings = new UBiXAdSetting.Builder();
    private final UBiXAdPrivacyManager.Builder privacy = new UBiXAdPrivacyManager.Builder();
    /**
     * UBiX SDK是否可以获取地理位置信息
     *
     * @return 是否支持获取地理位置信息
     */
    public boolean canUseLocation() {
        return true;
    }

    /**
     * UBiX SDK是否可以获取手机号(IMEI)信息
     *
     * @return 是否支持获取手机号(IMEI)信息
     */
    public boolean canUsePhoneState() {
        return true;
    }

    /**
     * UBiX SDK 获取地理位置信息
     *
     * @return 地理位置数组，double[0]纬度，double[1]经度
     */
    public double[] getLocation() {
        // The default location is 0,0, which buildSettings treats as no location and does not
        // forward.
        return new double[]{0,0};
    }

    /**
     * UBiX SDK 获取到用户的唯一标识
     *
     * @return 返回用户唯一标识
     */
    public String getUserId() {
        return null;
    }

    /**
     * UBiX SDK 获取到渠道ID有效
     *
     * @return 返回渠道ID
     */
    public String getChannelId() {
        return "tradplus";
    }

    /**
     * UBiX SDK 获取当前定向开关状态
     *
     * @return 返回0 表示定向广告已开启，1为定向广告关闭
     */
    public int getPersonalizedState() {
        // Mirrors the TradPlus switch: 0 when personalized ads are on, 1 when off.
        return !TradPlusSdk.isOpenPersonalizedAd() ? 1 : 0;
    }
    /**
     * UBiX SDK获取机型oaid参数
     *
     * @param context context
     * @return 取机型oaid参数，如不重写该方法，将自动从TradPlusSdk中获取
     */
    public  String getDevOaid(Context context) {
        return  TradPlusSdk.getDevOaid(context);
    }

    /**
     * UBiX SDK  获取性别
     *
     * @return 获取性别
     */
    public UBiXAdSetting.Gender getGender() {
        return UBiXAdSetting.Gender.Male;
    }

    /**
     * UBiX SDK  获取设备唯一标识
     *
     * @return 获取设备唯一标识
     */
    public String getDevImei() {
        return null;
    }
    /**
     * UBiX SDK  获取是否可以使用WIFI权限
     *
     * @return 获取是否可以使用WIFI权限
     */
    public boolean canUseWifiState() {
        return true;
    }
    /**
     * UBiX SDK 是否使用 textureView ，默认 为 true ,关闭为 ：false (可选)
     *
     * @return 是否使用 textureView   默认为 true
     */
    public boolean isUseTextureView() {
        return true;
    }
    /**
     * UBiX SDK 获取年龄
     *
     * @return 获取年龄
     */
    public int getAge() {
        return 18;
    }

    /**
     * UBiX SDK 获取是否可以使用外部写入权限
     *
     * @return 获取是否可以使用外部写入权限
     */
    public boolean canUseWriteExternal() {
        return true;
    }


    /**
     * UBiX SDK 获取是否可以使用mac
     *
     * @return 获取是否可以使用mac
     */
    public boolean canUseMacAddress() {
        return true;
    }

    /**
     * UBiX SDK mac 设置
     *
     * @return 返回mac 地址
     */
    public String getMacAddress() {
        return null;
    }

    /**
     * UBiX SDK 是否可以使用oaid
     *
     * @return 是否可以使用oaid
     */
    public boolean canUseOaid() {
        return true;
    }

    /**
     * UBiX SDK 支持 安装应用程序列表
     *
     * @return 返回安装应用程序列表
     */
    public List<String> getAppList() {
        return null;
    }

    /**
     * UBiX SDK  隐私接口 androidId 设置
     *
     * @return 返回AndroidId
     */
    public String getAndroidId() {
        return null;
    }

    /**
     * UBiX SDK  隐私接口 androidId 是否向dsp 传输
     *
     * @return 是否向dsp 传输
     */
    public boolean canUseAndroidId() {
        return true;
    }

    /**
     * UBiX SDK  是否向dsp 传输appList
     *
     * @return 是否向dsp 传输
     */
    public boolean canGetAppList() {
        return true;
    }

    /**
     * 是否提供个性化推荐参考，默认提供
     *
     * @return 是否提供个性化推荐参考
     */
    public boolean getProgrammaticRecommendState() {
        return true;
    }
    /**
     * UBiX SDK 获取配置信息
     *
     * @param context context
     * @return UBiXAdSetting 获取配置信息
     */
    public final UBiXAdSetting buildSettings(Context context) {

        settings.setUseTextureView(isUseTextureView());
        settings.setUserId(getUserId());
        settings.setAge(getAge());
        settings.setPublisherId(getChannelId());

        privacy.setCanUseLocation(canUseLocation());
        privacy.setCanUseWifiState(canUseWifiState());
        privacy.setCanUseWriteExternal(canUseWriteExternal());
        privacy.setCanUseMacAddress(canUseMacAddress());
        privacy.setCanUseOaid(canUseOaid());
        privacy.setCanUsePhoneState(canUsePhoneState());
        privacy.setCanGetAppList(canGetAppList());
        privacy.setCanUseAndroidId(canUseAndroidId());

        double[] location = getLocation();
        // A location is forwarded only when both latitude and longitude are non-zero.
        if (location[0] != 0 && location[1] != 0) {
            privacy.setLocation(location[0], location[1]);
        }
        List<String> appList = getAppList();
        // Optional values are forwarded only when present: a null or empty list or string leaves
        // that builder setter uncalled.
        if (appList != null && !appList.isEmpty()) {
            privacy.setAppList(appList);
        }
        String imei = getDevImei();
        if (!TextUtils.isEmpty(imei)) {
            privacy.setDevImei(imei);
        }
        // The oaid is read with the application context; its emptiness later decides whether the
        // init is remembered.
        String oaid = getDevOaid(context.getApplicationContext());
        if (!TextUtils.isEmpty(oaid)) {
            privacy.setDevOaid(oaid);
        }
        String androidId = getAndroidId();
        if (!TextUtils.isEmpty(androidId)) {
            privacy.setAndroidId(androidId);
        }
        String macAddress = getMacAddress();
        if (!TextUtils.isEmpty(macAddress)) {
            privacy.setMacAddress(macAddress);
        }
        // The personalized state is always set, with no emptiness check.
        privacy.setPersonalizedState(getPersonalizedState());
        privacy.setProgrammaticRecommendState(getProgrammaticRecommendState());
        settings.setPrivacyManager(privacy.build());
        return settings.build();
    }


}
