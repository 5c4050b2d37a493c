/*
 * Shows the ICCID of the first card passed in the Intent and, on tap, asks the presenter for that
 * card's real-name status before opening RealNameH5Activity. The first entry of the serialized
 * card list supplies the ICCID, a fallback URL and the carrier, and the device-ID list is sent
 * with each status request. Presenter callbacks then do one of several things: forward the URL
 * from the fresh response, retry once, show a message, send the user to login, or fall back to the
 * Intent's URL through startIntent. Each path that opens the H5 page also finishes this activity.
 */
package com.belvirex.qiaoanzhilian.ali.view.main_page;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.belvirex.qiaoanzhilian.databinding.ActivityRealNameAuthenticationBinding;
import com.raldatro.lib_common_data.bean.v3.CardInfoListResponse;

import java.util.List;

/**
 * 实名认证
 */
public class RealNameAuthenticationActivity extends BelvirexBaseActivity implements RealNameAuthStatusPresenter {
    private String TAG = RealNameAuthenticationActivity.class.getSimpleName();

    private ActivityRealNameAuthenticationBinding binding;

    private List<CardInfoListResponse.CardInfoList> cardInfoLists;

    private  List<String> stringList;

    /**
     * Starts as an empty string rather than null, so the ICCID label and the length check still
     * work when the Intent carries no cards.
     */
    private String mIccid = "";

    private String realNameAuthUrl;

    private String carrier;

    /**
     * Reset on every tap, so the E_016_028 retry in realNameAuthStatusError can happen at most
     * once per tap.
     */
    private boolean iccidRetried = false;

    RealNameAuthStatusPresenterImpl realNameAuthStatusPresenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_real_name_authentication);
        realNameAuthStatusPresenter = new RealNameAuthStatusPresenterImpl(this);
        // parseIntent must run before initEvent, which writes mIccid into the label, and before
        // any tap reads stringList or mIccid.
        parseIntent();
        initView();
        initEvent();
        initData();
    }

    /**
     * 接收Intent
     */
    private void parseIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            cardInfoLists = (List<CardInfoListResponse.CardInfoList>) intent
                    .getSerializableExtra("cardInfoList");
            stringList = intent.getStringArrayListExtra("deviceIdList");
            //拿第一个iccid值进行请求
            if (cardInfoLists != null && cardInfoLists.size() > 0) {
                // Later cards are ignored. With a missing or empty list, mIccid stays empty and
                // the URL and carrier stay null.
                mIccid = cardInfoLists.get(0).getIccid();
                realNameAuthUrl = cardInfoLists.get(0).getRealNameAuthUrl();
                carrier = cardInfoLists.get(0).getCarrier();
            }
        }
    }

    private void initView() {

        binding.titleLayout.titleTv.setText(R.string.real_name_authentication);
    }

    /**
     * 点击前往实名
     */
    private void initData() {
        binding.tvCopy.setOnClickListener(v ->{
            Log.e(TAG,"stringList:" +stringList);
            //需要将iccid传过去
            //进行请求
            ToastUtil.showToast(getString(R.string.going_to_the_real_name_of_the_operator));
            iccidRetried = false;
            if (stringList != null){
                // A 20-character ICCID is sent without its last character: 20 characters in, the
                // first 19 are sent. Any other length, including empty, is sent unchanged.
                if (!TextUtils.isEmpty(mIccid) && mIccid.length() == 20) {
                    realNameAuthStatusPresenter.realNameAuthStatus(stringList, mIccid.substring(0, mIccid.length() - 1));
                } else {
                    realNameAuthStatusPresenter.realNameAuthStatus(stringList, mIccid);
                }
            } else {

                // Without a device-ID list no request is made, and the H5 page opens with the URL
                // and carrier from the Intent.
                startIntent();
            }
        });
    }



    private void initEvent() {
        binding.titleLayout.returnBack.setOnClickListener(
                v -> RealNameAuthenticationActivity.this.finish());
        binding.tvIccid.setText("ICCID:" + mIccid);
    }

    @Override
    protected int getLayoutId() {
        // onCreate inflates the layout itself through DataBindingUtil.
        return 0;
    }

    @Override
    protected boolean enableButter() {
        return false;
    }

    @Override
    public boolean useEvenusetBus() {
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void realNameAuthStatusSuccess(CardInfoListResponse data) {
        // Only the first card of the response is used. A null or empty response falls back to the
        // URL and carrier taken from the Intent.
        if (data != null && data.getCardInfoList() != null && data.getCardInfoList().size() > 0) {
            Intent intent = new Intent(this, RealNameH5Activity.class);
            intent.putExtra("realNameAuthUrl", data.getCardInfoList().get(0).getRealNameAuthUrl());
            intent.putExtra("carrier", data.getCardInfoList().get(0).getCarrier());
            startActivity(intent);
            finish();
        } else {
            startIntent();
        }
    }

    @Override
    public void realNameAuthStatusError(String errorCode) {
        // E_016_030 only shows a toast and keeps this screen open. Any other code, and a second
        // E_016_028 on the same tap, falls through to startIntent.
        if ("E_000_003".equals(errorCode)) {
            tokenErrorToLogin();
        } else if("E_016_028".equals(errorCode) && !iccidRetried){
            // This error retries once with the full mIccid. A 20-character value is not trimmed here as
            // it is on the first request.
            iccidRetried = true;
            realNameAuthStatusPresenter.realNameAuthStatus(stringList, mIccid);
        } else if("E_016_030".equals(errorCode)){
            ToastUtil.showToast(getString(R.string.cannot_use_real_name));
        } else {
            startIntent();
        }
    }

    @Override
    public void realNameAuthStatusFailed() {
        ToastUtil.showToast(getString(R.string.operation_failed_please_try_again));
        // A failed request still opens the H5 page, using the URL from the Intent.
        startIntent();
    }

    /**
     * 跳转到实名认证H5页面
     */
    private void startIntent(){
        Intent intent = new Intent(RealNameAuthenticationActivity.this, RealNameH5Activity.class);
        // Both extras are null when the Intent had no cards.
        intent.putExtra("realNameAuthUrl", realNameAuthUrl);
        intent.putExtra("carrier", carrier);
        startActivity(intent);
        this.finish();
    }
}
