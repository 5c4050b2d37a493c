/*
 * Sends a typed card key for one device to the server and reports the outcome. The device and card
 * type come from the launching extras in onViewCreated. exchange builds a JSON body with a header,
 * the device id, the key and the card type. It posts the body on the io scheduler and handles the
 * reply on the main thread. A waiting dialog covers the call and is dismissed on every reply or
 * error. Only error code "0" closes the page, with RESULT_OK.
 */
package com.belvirex.qiaoanzhilian.ali.view.cloud;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.common.http.HeaderHelper;
import com.belvirex.common.http.RetrofitWrapper;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.raldatro.lib_common_data.HttpResultUtilV3;
import com.raldatro.lib_common_data.bean.NewBaseHeader;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Redeems a cloud-storage card key (card_type 1: a 4G data card key) for the device. The server
 * checks the key and grants the package; success closes the page with RESULT_OK.
 * Extras: DEVICE_INFO, page_type ("2"), card_type (int), page_url / page_name of the purchase page
 * it was opened from.
 */
public class CloudCardActivity extends BelvirexBaseActivity {

    private static final String TAG = "CloudCardActivity";
    /**
     * Card type that switches the title to traffic recharge. Any other value, including the
     * default 0, shows the card-key title.
     */
    public static final int CARD_TYPE_FLOW = 1;

    /**
     * Created against the base address of RetrofitWrapper.getV2Instance. The reply is read only
     * for its error code.
     */
    interface CardApiV3 {
        @POST("/v3/vas/cardSecretExchange")
        Observable<NewBaseHeader> cardSecretExchange(@Body RequestBody requestBody);
    }

    private NewDeviceInfo mDeviceInfo;
    private int mCardType;
    private EditText etCardKey;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cloud_card;
    }

    @Override
    protected void onViewCreated() {
        super.onViewCreated();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mDeviceInfo = (NewDeviceInfo) bundle.getSerializable("DEVICE_INFO");
            // A missing card_type becomes 0, which is then sent to the server and picks the
            // card-key title.
            mCardType = bundle.getInt("card_type", 0);
        }
        ((TextView) findViewById(R.id.title_tv)).setText(mCardType == CARD_TYPE_FLOW
                ? R.string.traffic_recharge : R.string.use_cloud_card_keys);
        etCardKey = findViewById(R.id.et_card_key);
        findViewById(R.id.return_back).setOnClickListener(v -> finish());
        findViewById(R.id.tv_card_exchange).setOnClickListener(v -> exchange());
    }

    private void exchange() {
        String key = etCardKey.getText().toString().trim();
        if (TextUtils.isEmpty(key)) {
            ToastUtil.showShort(R.string.please_input_card_key);
            return;
        }
        // Without a device, nothing is sent, because the request needs the device id. No message
        // is shown.
        if (mDeviceInfo == null) {
            return;
        }
        NormalDialog.getInstance().showWaitingDialog(this, getString(R.string.dialog_loading), true);
        Map<String, Object> params = new HashMap<>();
        // The same device id goes into both the header and the body.
        params.put("header", HeaderHelper.getV3Header3(mDeviceInfo.getUId()));
        params.put("device_id", mDeviceInfo.getUId());
        params.put("card_secret", key);
        params.put("card_type", mCardType);
        RetrofitWrapper.getV2Instance().create(CardApiV3.class)
                .cardSecretExchange(RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(params)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<NewBaseHeader>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(NewBaseHeader rsp) {
                        NormalDialog.getInstance().dismissWaitingDialog();
                        // Error code "0" means the key was accepted. The caller gets RESULT_OK.
                        if (rsp != null && "0".equals(rsp.getError_code())) {
                            ToastUtil.showShort(R.string.card_key_exchange_success);
                            setResult(RESULT_OK);
                            finish();
                        } else if (rsp != null && "E_000_003".equals(rsp.getError_code())) {
                            tokenErrorToLogin();
                        } else {
                            // For any other code, the toast text is built by HttpResultUtilV3 from
                            // the reply, with the exchange-failed string passed along. A null
                            // reply gets the generic fetch-failed text. The page stays open for
                            // another try.
                            ToastUtil.showShort(rsp == null ? getString(R.string.toast_get_data_failed)
                                    : HttpResultUtilV3.requestSuccessShow(rsp, getString(R.string.card_key_exchange_fail)));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network and parsing failures end here. The dialog is dismissed and the
                        // page stays open, so the key can be sent again.
                        LogUtil.e(TAG, "cardSecretExchange onError " + e);
                        NormalDialog.getInstance().dismissWaitingDialog();
                        ToastUtil.showShort(R.string.toast_get_data_failed);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
