/*
 * Sets up a home-page image carousel and sends each banner tap to the right page. initBanner gives
 * the carousel an adapter that loads each banner image with Glide, adding request headers and an
 * error image. It also adds a click listener that records analytics events and then routes the
 * tap. A link with numeric vas_pkg_id and product_id query parameters opens the
 * intelligent-details page. A model-analysis link is passed to clickBannerEvent. Any other link
 * opens CloudToH5Activity with a bundle carrying a pay type and a device. clickBannerEvent uses
 * the same routing for callers outside the carousel and can pick the device by uid.
 */
package com.belvirex.qiaoanzhilian.ali.view.main_page;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.basic.util.QMUIDisplayHelper;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.biz_am.tracer.EventTracer;
import com.belvirex.qiaoanzhilian.BelvirexApplication;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.cloud.CloudToH5Activity;
import com.belvirex.qiaoanzhilian.ali.view.cloud.VasProvisionModelImpl;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.IntelligentDetailsH5Activity;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.v3.GetBannerDetailResponse;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.CircleIndicator;

import java.util.List;

public class BannerHelp {
    /**
     * Value callers pass as position for the main-page carousel; the click listener only tests for
     * the intelligent value, so any value other than 1 gets just the home event.
     */
    public static final int POSITION_MAIN_INDEX = 0;
    /**
     * With this position a tap also records an extra event carrying the banner's id, sent before
     * the home event.
     */
    public static final int POSITION_INTELLIGENT_INDEX = 1;
    private static String TAG = "BannerHelp";

    public static void initBanner(int position, final List<GetBannerDetailResponse.DataBean> dataList,
                                  final Banner mBanner, Activity activity,
                                  LifecycleOwner lifecycleOwner) {
        // Returns before touching the banner when the activity is gone, so no adapter or listener
        // is attached to a dead screen.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // The adapter is built over dataList, so the banner shows one page per element in list
        // order.
        mBanner.setAdapter(new BannerImageAdapter<GetBannerDetailResponse.DataBean>(dataList) {
            @Override
            public void onBindView(BannerImageHolder holder, GetBannerDetailResponse.DataBean data, int position, int size) {
                //图片加载自己实现
                GlideUrl glideUrl = new GlideUrl(data.getImage_link(), new LazyHeaders.Builder()
                            .addHeader("Referer", "https://c-ssl.duitang.com")
                            .addHeader("User-Agent", "Mozilla/5.0")
                            .build());
                // Binding the request to the holder's view scopes the load to that view; a failed
                // load shows banner_error_icon instead of leaving the slot blank.
                Glide.with(holder.itemView)
                        .load(glideUrl)
                        .error(R.drawable.banner_error_icon)
                        .into(holder.imageView);
            }
        }).addBannerLifecycleObserver(lifecycleOwner)
                .setIndicatorSelectedColor(Color.parseColor("#85FFFFFF"))
                .setIndicatorNormalColor(Color.parseColor("#651A1A1A"))
                .setBannerRound(QMUIDisplayHelper.dp2px(BelvirexApplication.getAppContext(), 12))
                .setOnBannerListener((data, index) -> {
                    // The library hands back the bound item as Object, so it is cast back to the
                    // data type the adapter was built with.
                    GetBannerDetailResponse.DataBean dataBean = (GetBannerDetailResponse.DataBean) data;
                    if (position == POSITION_INTELLIGENT_INDEX) { //智能轮播
                        EventTracer.typeUmeng()
                                .eventId("SmartAI_banner")
                                .addAttribute("SmartAI_banner_id", dataBean.getId())
                                .trace();
                    }

                    // index is zero-based, so the first banner reports id 1, the second 2, and so
                    // on.
                    EventTracer.typeUmeng()
                            .eventId("home_banner")
                            .addAttribute("home_banner_id", (index + 1))
                            .trace();
                    //跳转详情
                    String product_id;
                    String vas_pkg_id;

                    // Any failure here, such as a non-numeric id, is only logged and routing falls
                    // through to the link checks below. For example,
                    // "...?vas_pkg_id=5&product_id=12" calls start(activity, 12, 5, 1101).
                    try {
                        Uri uri = Uri.parse(dataBean.getH5_link());
                        vas_pkg_id = uri.getQueryParameter("vas_pkg_id");
                        product_id = uri.getQueryParameter("product_id");
                        if (!TextUtils.isEmpty(vas_pkg_id) && !TextUtils.isEmpty(product_id)) {
                            // The vas_pkg_id value becomes the third argument to start and
                            // product_id the second; both must be present and non-empty to reach
                            // this branch.
                            int productId = Integer.parseInt(vas_pkg_id);
                            IntelligentDetailsH5Activity.start(activity, Integer.parseInt(product_id), productId, 1101);
                            return;
                        }
                    } catch (Exception e) {
                        LogUtil.d(e.toString());
                    }
                    // Model-analysis links reuse clickBannerEvent with the localized title, event
                    // "detection_banner", no attribute and an empty uid. That method therefore
                    // logs the bare event and uses the first listed device.
                    if (!TextUtils.isEmpty(dataBean.getH5_link()) && dataBean.getH5_link().contains("modelAnalysis/index.html")) {
                        clickBannerEvent(activity, activity.getString(R.string.ai_analysis), dataBean.getH5_link(),
                                "detection_banner", null, 0, "");
                        return;
                    }

                    // Stays empty for any link other than the two pay pages; "2" marks the banner
                    // page and "3" the index page, each matched on either of two hosts.
                    String payType = "";
                    if ("https://pay-test.payhost.example/cs_public/bannerPage.html"
                            .equals(dataBean.getH5_link())||
                            "https://pay.payhost.example/cs_public/bannerPage.html"
                            .equals(dataBean.getH5_link())) {
                        payType = "2";
                    } else if ("https://pay-test.payhost.example/cs_public/index.html"
                            .equals(dataBean.getH5_link())||
                            "https://pay.payhost.example/cs_public/index.html"
                            .equals(dataBean.getH5_link())) {
                        payType = "3";
                    }else if("".equals(dataBean.getH5_link())){
                        LogUtil.i(TAG, "h5Link = " + dataBean.getH5_link() + " , position = " +index);
                    }

                    // With a device list the first device goes into the bundle, and a null first
                    // entry opens nothing. With no list the page opens with a null device.
                    if (MainPageHelper.getDeviceListData() != null && !MainPageHelper.getDeviceListData().isEmpty()) {
                        NewDeviceInfo newDeviceInfo = MainPageHelper.getDeviceListData().get(0);
                        if (newDeviceInfo !=null){
                            Bundle bundle = VasProvisionModelImpl.getBundleBanner(dataBean.getName(),payType,
                                    newDeviceInfo ,
                                    dataBean.getH5_link(),"10");
                            // The banner name is put in under page_title after the bundle is
                            // built, so the opened page always has it as its title.
                            bundle.putString("page_title", dataBean.getName());
                            Intent intent = new Intent(activity, CloudToH5Activity.class);
                            intent.putExtras(bundle);
                            activity.startActivity(intent);
                        }
                    }else{
                        Bundle bundle = VasProvisionModelImpl.getBundleBanner(dataBean.getName(),payType,
                                null,dataBean.getH5_link(),"10");
                        bundle.putString("page_title", dataBean.getName());
                        Intent intent = new Intent(activity, CloudToH5Activity.class);
                        intent.putExtras(bundle);
                        activity.startActivity(intent);
                    }
                })
                .setIndicator(new CircleIndicator(activity));
    }

    /**
     * Records the given event, then applies the same routing as the carousel click. The
     * differences are that the caller supplies title and link, "18" is passed instead of "10", and
     * devUid can select the device.
     */
    public static void clickBannerEvent(Activity activity, final String title, final String h5Link, String uMengEventId,
                                        String uMengAttr, int uMengAttrValue, String devUid) {
        LogUtil.d(TAG, "uMengEventId:" + uMengEventId + ",uMengAttr:" + uMengAttr + ",uMengAttrValue:" + uMengAttrValue);
        // With no attribute name the event is sent bare, so uMengAttrValue is ignored in that
        // case.
        if (TextUtils.isEmpty(uMengAttr)) {
            EventTracer.typeUmeng()
                    .eventId(uMengEventId)
                    .trace();
        } else {
            EventTracer.typeUmeng()
                    .eventId(uMengEventId)
                    .addAttribute(uMengAttr, uMengAttrValue)
                    .trace();
        }

        String product_id;
        String vas_pkg_id;

        // Same query-parameter check as the carousel: both parameters present and numeric open the
        // details page, and any exception falls through to the generic page.
        try {
            Uri uri = Uri.parse(h5Link);
            vas_pkg_id = uri.getQueryParameter("vas_pkg_id");
            product_id = uri.getQueryParameter("product_id");
            if (!TextUtils.isEmpty(vas_pkg_id) && !TextUtils.isEmpty(product_id)) {
                int productId = Integer.parseInt(vas_pkg_id);
                IntelligentDetailsH5Activity.start(activity, Integer.parseInt(product_id), productId, 1101);
                return;
            }
        } catch (Exception e) {
            LogUtil.d(e.toString());
        }

        String payType = "";
        if("https://pay-test.payhost.example/cs_public/bannerPage.html".equals(h5Link) ||
                "https://pay.payhost.example/cs_public/bannerPage.html".equals(h5Link)){
            payType = "2";
        } else if("https://pay-test.payhost.example/cs_public/index.html".equals(h5Link) ||
                "https://pay.payhost.example/cs_public/index.html".equals(h5Link)){
            payType = "3";
        }
        LogUtil.i(TAG , "h5Link = " + h5Link + " , title = " + title);
        if (MainPageHelper.getDeviceListData() != null && !MainPageHelper.getDeviceListData().isEmpty()) {
            NewDeviceInfo newDeviceInfo = MainPageHelper.getDeviceListData().get(0);
            // A non-empty devUid replaces the first device with the one found by id. This only
            // happens when the device list is non-empty, and if the lookup returns null nothing is
            // opened.
            if (!TextUtils.isEmpty(devUid)) {
                newDeviceInfo = MainPageHelper.getDeviceInfoById(devUid);
            }
            if (newDeviceInfo != null) {
                Bundle bundle = VasProvisionModelImpl.getBundleBanner(title , payType, newDeviceInfo , h5Link,"18");
                bundle.putString("page_title", title);
                Intent intent = new Intent(activity, CloudToH5Activity.class);
                intent.putExtras(bundle);
                activity.startActivity(intent);

            }
        } else {
            // An empty or missing device list still opens the page, with a null device in the
            // bundle.
            Bundle bundle = VasProvisionModelImpl.getBundleBanner(title, payType, null, h5Link,"18");
            bundle.putString("page_title", title);
            Intent intent = new Intent(activity, CloudToH5Activity.class);
            intent.putExtras(bundle);
            activity.startActivity(intent);
        }
    }
}
