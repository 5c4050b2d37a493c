/*
 * Decides whether ads may be shown by posting a device and account description to the ad-state
 * endpoints, then reports the answer through QueryAdIsDisplayListener or opens an AdDialog.
 * queryAdIsDisplay starts a timeout on the shared Handler. With no token it answers at once;
 * otherwise it calls isBlock1, and whichever of the network answer and timeOutRunnable comes first
 * reaches the listener, coordinated through the shared isQueryTimeOut flag. queryBackAdIsDisplay
 * handles a return to the foreground through hotStart1, which builds the dialog only when the
 * server says to display. addAdCount keeps a per-day counter in shared preferences, and hotStart
 * sends it as numberOfHotStarts.
 */
package com.belvirex.biz_am.launcher;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.basic.util.StatusBarUtil;
import com.belvirex.biz_am.AMApiV3;
import com.belvirex.biz_am.R;
import com.belvirex.common.AccountManager;
import com.belvirex.common.http.HeaderHelper;
import com.belvirex.common.http.RetrofitWrapper;
import com.belvirex.common.util.AppUtil;
import com.belvirex.common.util.DateUtil;
import com.raldatro.lib_common_data.bean.v3.AdStateResponse;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class AdDisplayUtil {
    private Context context;
    private QueryAdIsDisplayListener queryAdIsDisplayListener;
    private AdDialog adDialog;
    /**
     * new Handler() binds to the looper of the constructing thread, so the timeouts and the
     * delayed statistics call all run on that thread, and construction needs a thread with a
     * looper.
     */
    private final Handler handler = new Handler();
    /**
     * Set by timeOutRunnable and reset by each queryAdIsDisplay; once it is true, onListener drops
     * the network result so nothing is reported after the timeout has answered.
     */
    private boolean isQueryTimeOut = false;//查询广告状态是否超时
    /**
     * Matched against getClass().getSimpleName() in queryBackAdIsDisplay, so renaming one of these
     * activities takes it out of the exclusion without any error.
     */
    private final List<String> whiteList = Arrays.asList("SplashActivity","LoginActivity","LenovoLoginActivity");//白名单,不需要进行广告查询和展示的Activity;

    public AdDisplayUtil(Context context){
        this.context = context;
    }

    /**
     * Reaches only a dialog that already exists: adDialog is created in hotStart1 after a display
     * response, so a call made earlier does nothing, and the listener is not kept for dialogs
     * created later.
     */
    public void setOnAdDisplayError(AdDialog.OnAdDisplayError onAdDisplayError){
        if (adDialog != null){
            adDialog.setOnAdDisplayError(onAdDisplayError);
        }
    }

    /**
     * getToken不存在,不需要广告
     * @param adClientSdkVersion
     * @param queryAdIsDisplayListener
     * @param isSplash
     */
    public void queryAdIsDisplay(String adClientSdkVersion, QueryAdIsDisplayListener queryAdIsDisplayListener,boolean isSplash){
        // The listener and the timeout flag are per-call state shared with onListener and
        // timeOutRunnable.
        this.queryAdIsDisplayListener = queryAdIsDisplayListener;
        isQueryTimeOut = false;
        // The splash path gets 300 ms before timeOutRunnable answers with the cached
        // AccountManager.getAdDisplay(); other callers get 3000 ms.
        if (isSplash){//是启动页
            handler.postDelayed(timeOutRunnable,300);//300毫秒后超时
        }else {//不是启动页
            handler.postDelayed(timeOutRunnable,3000);//3000毫秒后超时
        }

        // With no token it reports (false, false) at once, and onListener also cancels the pending
        // timeout.
        if (TextUtils.isEmpty(AccountManager.getToken())){//getToken不存在,不需要广告
            onListener(false,false);
        }else {
            isBlock1(adClientSdkVersion);
            //约500毫秒后统计用户行为接口
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    statisticalUserBehavior();
                }
            },500);
        }
    }

    /**
     * getToken存在,查询是否应该显示广告
     * @param activity
     */
    public void queryBackAdIsDisplay(Activity activity){
        // All three must hold: a token, an activity whose simple name is not in whiteList, and
        // both AccountManager flags true. getAdDisplay holds the value that isBlock1 stored from
        // the last block query.
        if (!TextUtils.isEmpty(AccountManager.getToken())
                && !whiteList.contains(activity.getClass().getSimpleName())
                && (AccountManager.getAdDisplay() && AccountManager.getDeviceList())){//用户反馈未关闭广告设置,并且设备列表存在,显示广告
            hotStart1(activity);
        }
    }

    /**
     * 记录广告展示的次数以及时间
     */
    public void addAdCount(){
        // The counter restarts at 1 unless the stored time is today. For example, a count of 3
        // stored today becomes 4, while a timestamp from yesterday or the default 0 gives 1. The
        // time itself is rewritten on every call.
        int adCount = 1;
        boolean isToDay = DateUtil.isToday(getAdInitTime());
        if (isToDay){
            adCount = getAdCount() + 1;
        }
        SharedPrefsManager.putLong("AdInitTime", System.currentTimeMillis());
        SharedPrefsManager.putInt("AdInitCount", adCount);
    }

    private int getAdCount(){
        return SharedPrefsManager.getInt("AdInitCount",0);
    }

    /**
     * Formats the stored millis as yyyy-MM-dd for DateUtil.isToday; when nothing is stored, 0
     * millis formats to a 1970 date, which is never today.
     */
    private String getAdInitTime(){
        long lastTime = SharedPrefsManager.getLong("AdInitTime",0);
        Date date = new Date(lastTime);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        return simpleDateFormat.format(date);
    }

    /**
     * Runs on io and delivers on the main thread. With error_code "0", isBlocking stores false and
     * reports (true, false); no blocking stores true and reports (true, true). Any other code
     * keeps the stored flag and reports it with success true, and a thrown error reports (false,
     * stored flag).
     */
    public void isBlock1(String adClientSdkVersion) {
        isBlock(adClientSdkVersion,isShowAd())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<AdStateResponse>() {
                    @Override
                    public void accept(AdStateResponse response) throws Exception {
                        boolean isAdDisplay = AccountManager.getAdDisplay();
                        if ("0".equals(response.getError_code())){
                            if (response.isBlocking()){//需要拦截
                                AccountManager.setAdDisplay(false);
                                onListener(true,false);
                            }else {//不需要拦截
                                AccountManager.setAdDisplay(true);
                                onListener(true,true);
                            }
                        }else {
                            onListener(true,isAdDisplay);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        boolean isAdDisplay = AccountManager.getAdDisplay();
                        onListener(false,isAdDisplay);
                    }
                });
    }

    /**
     * On error_code "0" with isDisplay, adDialog is replaced by a new AdDialog for the given
     * activity, which is shown and gets a black status bar. Other codes and errors are ignored, so
     * nothing appears.
     */
    private void hotStart1(Activity activity) {
        hotStart()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<AdStateResponse>() {
                    @Override
                    public void accept(AdStateResponse response) throws Exception {
                        if ("0".equals(response.getError_code()) && response.isDisplay()){
                            adDialog = new AdDialog(activity);
                            adDialog.showDialog();
                            StatusBarUtil.setStatusBarColor(activity, R.color.black);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });
    }

    /**
     * 判断是否是开屏广告
     * @return
     */
    public boolean getisPopSplashAd(){
        // Returns false while no dialog has been created.
        boolean isPopSplashAd = false;
        if (adDialog != null){
            isPopSplashAd = adDialog.isPopSplashAd();
        }
        return isPopSplashAd;
    }

    /**
     * 告诉监听器结果
     * @param isQuerySuccess
     * @param isAdDisplay
     */
    private void onListener(Boolean isQuerySuccess,Boolean isAdDisplay){
        // Removing timeOutRunnable before notifying stops the timeout from calling the listener a
        // second time; after the timeout has fired, results stop here.
        if (!isQueryTimeOut && queryAdIsDisplayListener != null){
            handler.removeCallbacks(timeOutRunnable);
            queryAdIsDisplayListener.onQueryAdIsDisplayListener(isQuerySuccess,isAdDisplay);
        }
    }

    /**
     * Prefers the stored OAID and falls back to the ANDROID_ID setting when it is empty. Both
     * request builders send the result as adId.
     */
    private String getID(){
        String adMob = AccountManager.getOaId();
        if (TextUtils.isEmpty(adMob)) {
            adMob = Settings.System.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        return adMob;
    }

    /**
     * Defaults to true when the preference is missing; isBlock and hotStart send its negation as
     * recommendClosed, so true sends false.
     */
    private Boolean isShowAd(){
        return SharedPrefsManager.getBoolean("is_show_ad",true);
    }

    /**
     * 统计用户行为
     */
    private void statisticalUserBehavior() {
        Map<String,Object> map = new HashMap<>();
        map.put("header",HeaderHelper.getV3Header2());
        map.put("appPackageName", context.getPackageName());
        map.put("appClientVersion", AppUtil.getAppVersionName());
        map.put("osVersion", AppUtil.getSystemVersion());
        map.put("phoneModelName", AppUtil.getPhoneModel());
        map.put("mobilePhoneBrand", AppUtil.getBrand());
        map.put("polymerizationAdvertisingPlatform", AccountManager.getAdSupplier());
        map.put("thirdPartyAdvertisingPlatform","");
        String json = new Gson().toJson(map);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"),json);
        // Fire-and-forget: both the success and the error callbacks are empty.
        RetrofitWrapper.getV2Instance().create(AMApiV3.class)
                .statisticalUserBehavior(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<AdStateResponse>() {
                    @Override
                    public void accept(AdStateResponse adStateResponse) throws Exception {

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });
    }

    private Observable<AdStateResponse> isBlock(String adClientSdkVersion,Boolean showAd){
        Map<String,Object> map = new HashMap<>();
        map.put("header",HeaderHelper.getV3Header2());
        map.put("adClientSdkVersion",adClientSdkVersion);
        map.put("adId",getID());
        map.put("phoneBrand",AppUtil.getBrand());
        map.put("phoneModel",AppUtil.getPhoneModel());
        map.put("phoneSystemVersion",AppUtil.getSystemVersion());
        map.put("recommendClosed",showAd? false : true);
        String json = new Gson().toJson(map);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"),json);
        return RetrofitWrapper.getV2Instance().create(AMApiV3.class).isBlock(requestBody);
    }

    private Observable<AdStateResponse> hotStart() {
        long time = System.currentTimeMillis();
        long backgroundTime = AccountManager.getBackgroundTime();
        // Seconds since AccountManager.getBackgroundTime(), by integer division; for example,
        // 125400 ms away gives 125. It is sent as a string, while numberOfHotStarts goes as a
        // number.
        long stayDuration = (time - backgroundTime) / 1000;

        Boolean showAd = isShowAd();
        Map<String,Object> map = new HashMap<>();
        map.put("header",HeaderHelper.getV3Header2());
        map.put("adId",getID());
        map.put("stayDuration", String.valueOf(stayDuration));
        map.put("numberOfHotStarts", getAdCount());
        map.put("recommendClosed",showAd? false : true);
        String json = new Gson().toJson(map);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"),json);
        return RetrofitWrapper.getV2Instance().create(AMApiV3.class).hotStart(requestBody);
    }

    /**
     * Marks the query as timed out before reporting (false, cached display flag), so onListener
     * ignores any network answer that arrives later.
     */
    private final Runnable timeOutRunnable = new Runnable() {
        @Override
        public void run() {
            isQueryTimeOut = true;
            if (queryAdIsDisplayListener != null){
                queryAdIsDisplayListener.onQueryAdIsDisplayListener(false,AccountManager.getAdDisplay());
            }
        }
    };

    //查询广告是否显示接口
    public interface QueryAdIsDisplayListener{
        void onQueryAdIsDisplayListener(Boolean isQuerySuccess,Boolean isAdDisplay);
    }

}
