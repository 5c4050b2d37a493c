/*
 * Connects an H5 purchase page in a WebView with native code in both directions. The host calls
 * loadPageFinishedUrl and loadPayResultPageFinishedUrl to push JSON into the page's init_product
 * and query_order functions. The page calls the @JavascriptInterface methods back, and these run
 * on a WebView thread, not the UI thread. Those calls are passed on to the pay listener given at
 * construction, the algorithm listener set later, EventBus, Router, the WeChat SDK or EventTracer.
 * The shared state is the device info, the vas type and the two listeners; depict only takes its
 * non-default route after setVasType.
 */
package com.belvirex.qiaoanzhilian.ui.activity.mall;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz_am.tracer.EventTracer;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_vas.cloud_storage.v2.OnPayResponseResultListener;
import com.belvirex.biz_vas.pay.PayConstant;
import com.belvirex.qiaoanzhilian.ali.router.Router;
import com.belvirex.qiaoanzhilian.ali.view.main_page.KfUtil;
import com.belvirex.qiaoanzhilian.ali.view.main_page.NewMainDeviceListActivity;
import com.belvirex.qiaoanzhilian.ui.activity.personal.FeedBackActivity;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * @describe HTML向java传递参数
 */
public class AndroidJsInterface {
    /**
     * useVas casts this to Activity on its non-lock path, so that path needs an Activity context;
     * it is also the context for starting screens.
     */
    private final Context mContext;
    /**
     * useVas changes this object (telephone call status) before posting it, so the caller's
     * instance is changed too.
     */
    private NewDeviceInfo mNewDeviceInfo;
    /**
     * reBuyVas calls this without a check, so it must be non-null whenever the page can call
     * rebuy; getProductParams checks it.
     */
    private OnPayResponseResultListener mOnPayResponseResultListener;
    /**
     * Stays null until setVasType is called; getVasType turns that into "".
     */
    private String vas_type;
    /**
     * Created on the first analyticsReport call and reused after that.
     */
    private Gson mGson;


    public AndroidJsInterface(Context mContext, NewDeviceInfo bean, OnPayResponseResultListener listener) {
        this.mContext = mContext;
        mNewDeviceInfo = bean;
        mOnPayResponseResultListener = listener;
    }

    public void setVasType(String vas_type) {
        this.vas_type = vas_type;
    }

    public String getVasType() {
        // Null and empty both give "", so depict can call equalsIgnoreCase without a null check.
        if (TextUtils.isEmpty(vas_type)){
            return "";
        }
        return vas_type;
    }
    public void loadPageFinishedUrl(WebView mWebView,String json){
        if (mWebView != null && json != null) {
            LogUtil.i("init_product传递给H5的json参数："+json);
            // The json is pasted as the argument of the JS call, so it must be a valid JS
            // expression. For example {"id":1} becomes javascript: init_product({"id":1}).
            mWebView.loadUrl("javascript: init_product(" + json + ")");
        }
    }

    public void loadPayResultPageFinishedUrl(WebView mWebView,String json){
        if (mWebView != null && json != null) {
            LogUtil.i("query_order传递给H5的json参数："+json);
            mWebView.loadUrl("javascript: query_order(" + json + ")");
        }
    }

    /**
     * 重新购买处理
     */
    @JavascriptInterface
    public void reBuyVas(){
        // A rebuy request from the page is reported as a failed payment.
        mOnPayResponseResultListener.onPayFailed();
    }

    /**
     * 去使用，返回设备页面
     */
    @JavascriptInterface
    public void useVas(){
        // Lock-door devices are marked "open" and the device is posted on EventBus for
        // subscribers; every other device type goes back to the main device list.
        if (DeviceConfig.isLockDoor(mNewDeviceInfo)){
            mNewDeviceInfo.setTelephoneCallInfoStatus("open");
            EventBus.getDefault().post(mNewDeviceInfo);
        }else {
            NewMainDeviceListActivity.clearTopToMainActivity((Activity) mContext);
        }
    }

    /**
     * 查看说明，跳转到对应的购买页面
     */
    @JavascriptInterface
    public void depict(){
        // Only "22" (in any case) goes to toBuyTweCallActivity; any other value, "" included,
        // opens the cloud purchase page.
        if (getVasType().equalsIgnoreCase("22")){
            Router.toBuyTweCallActivity(mContext, mNewDeviceInfo, false);
        }else {
            Router.toBuyCloudActivity(mContext, mNewDeviceInfo, false);
        }
    }

    /**
     * H5的网页跳转小程序
     */
    @JavascriptInterface
    public void twecallResult(String textPara){
        if (textPara == null) {
            return;
        }
        LogUtil.i("跳转到小程序",textPara.toString());
        // If the text parses to null, the call ends before the WeChat API is created.
        JSONObject jsonObject = JSONObject.parseObject(textPara);
        if (jsonObject == null) {
            return;
        }
        IWXAPI iwxapi = WXAPIFactory.createWXAPI(mContext, "YOUR_WECHAT_APP_ID"); //已注册的App ID
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        // Each key is optional; a missing key leaves that field of the request at its default.
        if(jsonObject.containsKey("userName")){
            req.userName = jsonObject.getString("userName");//填小程序原始id
        }
        if(jsonObject.containsKey("path")){
            req.path = jsonObject.getString("path");//拉起小程序页面的可带参路径，不填默认拉起主页
        }
        if(jsonObject.containsKey("miniProgramType")){
            req.miniprogramType = jsonObject.getInteger("miniProgramType");//正式版:0;测试版:1;体验版:2
        }

        iwxapi.sendReq(req);
    }

    /**
     *  H5页面跳转到客户聊天界面
     */
    @JavascriptInterface
    public void OnlineService(String textPara){
        LogUtil.i("接收到的数据："+textPara);
        KfUtil.getInstance().initChart(textPara);
    }

    @JavascriptInterface
    public void toInstall(String address){
        // toInstall, toBack, updatePageTitle and leaveContactPage do nothing until
        // setOnAlgorithmPayFinishListener has been called.
        if(onAlgorithmPayFinishListener != null){
            onAlgorithmPayFinishListener.toInstall(address);
        }
    }


    @JavascriptInterface
    public void toBack(){
        if(onAlgorithmPayFinishListener != null){
            onAlgorithmPayFinishListener.onBack();
        }
    }


    @JavascriptInterface
    public void analyticsReport(String json){
        if(mGson == null){
            mGson = new Gson();
        }
        LogUtil.d("埋点 analyticsReport" + json);
        // Gson fills the fields by name. For example {"platform":"UM","eventId":"e1"} gives a
        // typeUmeng builder with eventId e1 and a null label. Any other platform string leaves
        // builder null, and nothing is traced.
        AndroidJsInterface.WebTraceEvent event = mGson.fromJson(json,AndroidJsInterface.WebTraceEvent.class);
        if(event == null || TextUtils.isEmpty(event.eventId) || TextUtils.isEmpty(event.platform)){
            return;
        }
        EventTracer.Builder builder = null;
        switch (event.platform){
            case "All":
                builder = EventTracer.typeBoth();
                break;
            case "Belvirex":
                builder = EventTracer.typeSelf();
                break;
            case "UM":
                builder = EventTracer.typeUmeng();
                break;
            default:
                break;
        }
        if(builder != null){
            builder.eventId(event.eventId)
                    .label(event.label)
                    .attribute(event.eventAttribute)
                    .trace();
        }
    }

    // 更新标题
    @JavascriptInterface
    public void updatePageTitle(String title){
        if(onAlgorithmPayFinishListener != null){
            onAlgorithmPayFinishListener.updatePageTitle(title);
        }
    }

    // 离开联系页面
    @JavascriptInterface
    public void leaveContactPage(String split){
        if(onAlgorithmPayFinishListener != null){
            onAlgorithmPayFinishListener.leaveContactPage(split);
        }
    }

    @JavascriptInterface
    public void weChatCycle(int weChatCycle, String orderCode) {
        Log.i("TAG", "微信周期扣款方法:"+weChatCycle + "  url:" +orderCode);
        // Stores the cycle value and order code in PayConstant for the pay flow to read later.
        PayConstant.setWeChatCycle(weChatCycle,orderCode);
    }

    @JavascriptInterface
    public String getProductParams() {
        if (null != mOnPayResponseResultListener) {
            return mOnPayResponseResultListener.getProductParams();
        }
        // The page gets "" when no pay listener is set.
        return "";
    }

    /**
     * Its fields are package-private and only set by Gson through reflection from the page's JSON.
     */
    public static class WebTraceEvent{
        String platform;
        String label;
        String eventId;
        Map<String,Object> eventAttribute;
    }

    public interface OnAlgorithmPayFinishListener{
        void toInstall(String address);
        void onBack();
        void updatePageTitle(String title);
        void leaveContactPage(String title);
    }

    private OnAlgorithmPayFinishListener onAlgorithmPayFinishListener;

    public void setOnAlgorithmPayFinishListener(OnAlgorithmPayFinishListener onAlgorithmPayFinishListener){
        this.onAlgorithmPayFinishListener = onAlgorithmPayFinishListener;
    }

    @JavascriptInterface
    public void openFeedBack() {
        // Opens the feedback screen from the stored context.
        Intent intent = new Intent(mContext, FeedBackActivity.class);
        mContext.startActivity(intent);
    }
}
