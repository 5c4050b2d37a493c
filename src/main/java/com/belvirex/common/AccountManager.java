/*
 * Keeps the signed-in account and assorted app and per-device flags in SharedPrefsManager behind
 * static getters and setters. Username and password are written through the encrypting put under
 * "u_name" and "pwd" and read back decrypted. Token and user id go in plain keys, with static
 * fields that serve only as fallback defaults when those keys are missing. switchOldPwd2New moves
 * values stored under older plain keys into the encrypted ones. Per-device entries use the device
 * id followed by a fixed suffix as the key, and getTutkRegion turns the stored region code into a
 * TUTKRegion.
 */
package com.belvirex.common;

import android.text.TextUtils;

import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.basic.log.LogUtil;
import com.tutk.IOTC.TUTKRegion;

import java.util.Map;

public class AccountManager {
    private static final String PASSWORD = "pwd";
    private static final String LOGIN_USERNAME = "u_name";


    /**
     * These copies are set only by the save methods and read only as defaults for getToken and
     * getUserId; they start empty and are lost when the process ends.
     */
    private static String sToken = "";
    private static String sUserId = "";
    /**
     * Held only in memory and never persisted; null until setGray_policys is called, and the
     * caller's map is kept as the same object.
     */
    private static Map<String, String> gray_policys;

    private static String token() {
        return sToken;
    }

    private static String userId() {
        return sUserId;
    }

    private static void setToken(String token) {
        sToken = token;
    }

    private static void setUserId(String userId) {
        sUserId = userId;
    }

    public static void setGray_policys(Map<String, String> policys) {
        gray_policys = policys;
    }

    public static Map<String, String> getGray_policys() {
        return gray_policys;
    }

    /**
     * The stored preference wins; the static field applies only when "login_token" is absent.
     * After saveAccountInfo both hold the same value.
     */
    public static String getToken() {
        return SharedPrefsManager.getString("login_token", token());
    }

    public static String getUserId() {
        return SharedPrefsManager.getString("login_userid", userId());
    }

    public static String getPhone() {
        // Returns the decrypted value under "u_name", or an empty string when nothing was stored.
        return SharedPrefsManager.getDecryptString(LOGIN_USERNAME, "");
    }
    public static void setPhone(String phone) {
        SharedPrefsManager.putStringEncrypt(LOGIN_USERNAME,phone);
    }

    /**
     * Returns an empty string when "id2" has never been written.
     */
    public static String getDeviceId2() {
        return SharedPrefsManager.getString("id2", "");
    }
    public static String  getPassword(){
        return SharedPrefsManager.getDecryptString(PASSWORD, "");
    }
    public static void clearPwd() {
        SharedPrefsManager.remove(PASSWORD);
    }


    /**
     * Each value is written under its new encrypted key before the old plain key is removed, so it
     * is not lost if the two steps are interrupted; a second run finds the old keys empty and
     * changes nothing.
     */
    public static void switchOldPwd2New(){
        //切换密码的新老key
        String passWordOld = SharedPrefsManager.getString("password", "");
        if(!TextUtils.isEmpty(passWordOld)){
            SharedPrefsManager.putStringEncrypt(PASSWORD,passWordOld);
            SharedPrefsManager.remove("password");
        }
        //切换手机号的新老key
        String phoneOld = SharedPrefsManager.getString("login_username", "");
        if(!TextUtils.isEmpty(phoneOld)){
            SharedPrefsManager.putStringEncrypt(LOGIN_USERNAME,phoneOld);
            SharedPrefsManager.remove("login_username");
        }
    }

    public static void saveDeviceListAccountStatus(boolean b) {
    }

    /**
     * This stored code is what getTutkRegion maps to a TUTKRegion.
     */
    public static void setRegion(String s) {
        SharedPrefsManager.putString("region", s);
    }

    public static String getRegion() {
        return SharedPrefsManager.getString("region", "");
    }

    public static void setAdSupplier(String s) {
        SharedPrefsManager.putString("ad_supplier", s);
    }

    public static String getAdSupplier() {
        // Falls back to a fixed supplier name, not an empty string, when nothing has been saved.
        return SharedPrefsManager.getString("ad_supplier", "TOPON");
    }


    /**
     * The flag is stored under "no_device"; getDeviceList reads the same key and defaults to
     * false.
     */
    public static void setDeviceList(boolean b) {
        SharedPrefsManager.putBoolean("no_device", b);
    }

    public static boolean getDeviceList() {
        return SharedPrefsManager.getBoolean("no_device", false);
    }

    public static void setLoginSuccesCode(String loginSuccesCode) {
        SharedPrefsManager.putString("loginSuccesCode", loginSuccesCode);
    }

    public static String getLoginSuccesCode() {
        return SharedPrefsManager.getString("loginSuccesCode", "");
    }

    public static void setShakeUser(boolean b) {
        SharedPrefsManager.putBoolean("ShakeUser", b);
    }

    public static boolean getShakeUser() {
        return SharedPrefsManager.getBoolean("ShakeUser", false);
    }

    /**
     * Updates the in-memory token and user id first, then every persisted field, including the
     * region and the login code through their own setters.
     */
    public static final void saveAccountInfo(String username, String password, String token, String userId, boolean bindWechat,String region,String loginSuccesCode) {


        setToken(token);
        setUserId(userId);
        SharedPrefsManager.putStringEncrypt(LOGIN_USERNAME,username);
        SharedPrefsManager.putStringEncrypt(PASSWORD,password);
        SharedPrefsManager.putString("login_userid", userId);
        SharedPrefsManager.putString("login_token", token);
        SharedPrefsManager.putBoolean("login_is_bind_wechat", bindWechat);
        setRegion(region);
        setLoginSuccesCode(loginSuccesCode);
    }

    public static void clearAccount(){
        // Clears by overwriting every field with empty strings and false rather than removing
        // keys; because the region becomes empty, getTutkRegion then falls back to REGION_CN.
        saveAccountInfo("","","","",false,"","");
    }

    /**
     * Differs from saveAccountInfo by leaving the password, the WeChat flag and the region as they
     * were.
     */
    public static void saveUserIdAndToken(String username, String userId, String token, String loginSuccesCode) {
        setToken(token);
        setUserId(userId);
        SharedPrefsManager.putStringEncrypt(LOGIN_USERNAME,username);
        SharedPrefsManager.putString("login_userid", userId);
        SharedPrefsManager.putString("login_token", token);
        setLoginSuccesCode(loginSuccesCode);

    }

    public static void saveLastUpWindowTime(long time){
        SharedPrefsManager.putLong("LastUpWindowTime",time);
    }

    public static Long getLastUpWindowTime(){
        // Returns a boxed Long of 0 when no window time has been saved.
        return SharedPrefsManager.getLong("LastUpWindowTime",0L);
    }


    public static void saveLastUpWindowVersion(String version){
        SharedPrefsManager.putString("LastUpWindowVersion",version);
    }
    public static String getLastUpWindowVersion(){
        return SharedPrefsManager.getString("LastUpWindowVersion","");
    }

    public static void saveFirstDeviceId(String firstDeviceId) {
        SharedPrefsManager.putString("first_device_id", firstDeviceId);
    }

    public static String getFirstDeviceID() {
        return SharedPrefsManager.getString("first_device_id", "");
    }


    public static void saveDeviceRebootTime(String deviceID, long millis) {
        // Per-device key: id "A1B2" gives "A1B2DeviceRebootTime". A null id becomes the prefix
        // "null" through string concatenation, and a 0 from the getter means nothing was stored.
        SharedPrefsManager.putLong(deviceID + "DeviceRebootTime", millis);
    }

    public static long getDeviceRebootTime(String deviceID) {
        return SharedPrefsManager.getLong(deviceID + "DeviceRebootTime", 0L);
    }
    public static void removeDeviceRebootTime(String deviceID) {
        SharedPrefsManager.remove(deviceID + "DeviceRebootTime");
    }

    /**
     * 双卡切换软开关 过期时间
     * @param deviceID
     * @param millis
     */
    public static void saveDoubleFlowCardSoftSwitchTime(String deviceID, long millis) {
        SharedPrefsManager.putLong(deviceID + "DoubleFlowCardSoftSwitchTime", millis);
    }

    /**
     *获取双卡切换软开关 过期时间
     * @param deviceID
     */
    public static long getDeviceDoubleFlowCardSoftSwitchTime(String deviceID) {
        return SharedPrefsManager.getLong(deviceID + "DoubleFlowCardSoftSwitchTime", 0L);
    }

    /**
     * 移除双卡切换软开关 过期时间
     * @param deviceID
     */
    public static void removeDoubleFlowCardSoftSwitchTime(String deviceID) {
        SharedPrefsManager.remove(deviceID + "DoubleFlowCardSoftSwitchTime");
    }




    /**
     * 保存双卡切换软开关 打开的设备deviceID
     * @param deviceID
     */
    public static void saveDoubleFlowCardSoftSwitch(String deviceID) {
        // Stores the device id as its own value, so the getter returns the id when set and an
        // empty string otherwise, which makes it a per-device presence flag.
        SharedPrefsManager.putString(deviceID + "DoubleFlowCardSoftSwitch", deviceID);
    }

    /**
     *获取双卡切换软开关 存储的设备deviceID
     * @param deviceID
     */
    public static String getDoubleFlowCardSoftSwitch(String deviceID) {
        return SharedPrefsManager.getString(deviceID + "DoubleFlowCardSoftSwitch", "");
    }

    /**
     * 移除双卡切换软开关 存储的设备deviceID
     * @param deviceID
     */
    public static void removeDoubleFlowCardSoftSwitch(String deviceID) {
        SharedPrefsManager.remove(deviceID + "DoubleFlowCardSoftSwitch");
    }
    public static void setBackgroundTime(Long localTime){
        SharedPrefsManager.putLong("backgroundTime",localTime);
    }
    public static Long getBackgroundTime(){
        return SharedPrefsManager.getLong("backgroundTime",0L);
    }

    public static void setAdDisplay(boolean b) {
        SharedPrefsManager.putBoolean("adDisplay",b);
    }
    public static boolean getAdDisplay(){
        return SharedPrefsManager.getBoolean("adDisplay",false);
    }

    public static void setOaId(String oaid) {
        SharedPrefsManager.putString("un_self_oaid",oaid);
    }

    public static String getOaId() {
        return SharedPrefsManager.getString("un_self_oaid", "");
    }

    public static void setUmOaidIsNull(boolean b) {
        SharedPrefsManager.putBoolean("un_oaid_isnull",b);
    }

    public static boolean getUnOaIdIsNull() {
        // Defaults to true, so until "un_oaid_isnull" is written the identifier is treated as
        // missing; setUmOaidIsNull and this getter differ in name but share the key.
        return SharedPrefsManager.getBoolean("un_oaid_isnull", true);
    }

    public static void setVideoTypePlayback(String deviceID,int videotype) {
        // Stored per device; getVideoTypePlayback returns 0 after removal or before any value is
        // set.
        SharedPrefsManager.putInt(deviceID + "VideoType_Playback",videotype);
    }


    public static void removeVideoTypePlayback(String deviceID) {
        SharedPrefsManager.remove(deviceID+"VideoType_Playback");
    }

    public static int getVideoTypePlayback(String deviceID) {
        return SharedPrefsManager.getInt(deviceID+"VideoType_Playback",0);
    }


    public static void setAdsConfigInfo(String config) {
        SharedPrefsManager.putString("ads_config_info",config);
    }

    public static String getAdsConfigInfo() {
        return SharedPrefsManager.getString("ads_config_info","");
    }

    public static void setHotShowTime(Long hotShowTime) {
        SharedPrefsManager.putLong("hot_ads_show_time",hotShowTime);
    }

    public static Long getHotShowTime() {
        return SharedPrefsManager.getLong("hot_ads_show_time",0L);
    }

    /**
     * 算法卸载引导页
     * */
    public static void saveAlgorithmShowUninstallGuide() {
        // These guide and tip flags only move one way: this class sets them to true and has no
        // method that resets them.
        SharedPrefsManager.putBoolean("AlgorithmShowUninstallGuide",true);
    }

    public static boolean isAlgorithmShowUninstallGuide() {
        return SharedPrefsManager.getBoolean("AlgorithmShowUninstallGuide",false);
    }
    public static void saveAlgorithmShowInstalledGuide() {
        SharedPrefsManager.putBoolean("AlgorithmShowInstalledGuide", true);
    }

    public static boolean isAlgorithmShowInstalledGuide() {
        return SharedPrefsManager.getBoolean("AlgorithmShowInstalledGuide", false);
    }
    public static boolean hadReadAlgorithmPlan() {
        return SharedPrefsManager.getBoolean("read_algorithm_plan", false);
    }

    public static void setHadReadAlgorithmPlan() {
        SharedPrefsManager.putBoolean("read_algorithm_plan", true);
    }

    public static boolean hadShowFaceTips() {
        return SharedPrefsManager.getBoolean("face_tips", false);
    }

    public static void setShowFaceTips() {
        SharedPrefsManager.putBoolean("face_tips", true);
    }

    public static TUTKRegion getTutkRegion() {
        String strRegion = AccountManager.getRegion();
        LogUtil.i("TAG","getRegion:"+strRegion);
        // Matching is exact and case-sensitive against CN, EU, US and ASIA; an empty or
        // unrecognized code such as "eu" leaves this REGION_CN default. The raw stored value is
        // logged on every call.
        TUTKRegion iotcRegion = TUTKRegion.REGION_CN;
        if(!TextUtils.isEmpty(strRegion)){
            if(strRegion.equals("CN")){
                iotcRegion=TUTKRegion.REGION_CN;
            }else if(strRegion.equals("EU")){
                iotcRegion=TUTKRegion.REGION_EU;
            }else if(strRegion.equals("US")){
                iotcRegion=TUTKRegion.REGION_US;
            }else if(strRegion.equals("ASIA")){
                iotcRegion=TUTKRegion.REGION_ASIA;
            }
        }
        return iotcRegion;
    }

}
