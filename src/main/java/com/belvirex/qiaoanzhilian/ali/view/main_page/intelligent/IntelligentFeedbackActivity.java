/*
 * Collects a free-text request from the user and posts it to the server. The description is capped
 * at 100 characters, and its text watcher marks the submit button selected only while the field is
 * non-empty. onClick ignores taps on an unselected button, and doSubmit sends the trimmed
 * description plus an optional contact inside a JSON body. A loading dialog covers the request;
 * success closes the screen and shows a thank-you toast, while failure keeps the screen open with
 * a toast.
 */
package com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent;

import android.annotation.SuppressLint;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.belvirex.basic.util.StatusBarUtil;
import com.belvirex.biz_am.AMApiV3;
import com.belvirex.common.http.HeaderHelper;
import com.belvirex.common.http.RetrofitWrapper;
import com.belvirex.common.util.NetworkUtil;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.RxUtils;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.raldatro.lib_common_data.bean.NewBaseHeader;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class IntelligentFeedbackActivity extends BelvirexBaseActivity implements View.OnClickListener {
    private EditText mEtDescription;
    private TextView tvSubmit;
    private EditText mEtContact;

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected boolean enableButter() {
        return false;
    }

    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //手机锁竖屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        StatusBarUtil.setTransparent(this);
        StatusBarUtil.setStatusBarTextColorBlack(this, true);
        setContentView(R.layout.activity_intelligent_feedback);
        findViewById(R.id.iv_back).setOnClickListener(this);
        mEtDescription = findViewById(R.id.et_description);
        mEtContact = findViewById(R.id.et_contact);
        tvSubmit = findViewById(R.id.tv_submit);
        mEtDescription.setFilters(new InputFilter[]{new InputFilter.LengthFilter(100)});
        mEtDescription.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The selected state doubles as the enabled flag that onClick checks.
                // Whitespace-only text counts as non-empty here even though doSubmit trims it.
                tvSubmit.setSelected(!TextUtils.isEmpty(editable.toString()));
            }
        });
        tvSubmit.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view == tvSubmit) {
            // Taps on an unselected button return silently, so an empty description never reaches
            // doSubmit.
            if (!view.isSelected()) return;
            doSubmit();
        } else if (view.getId() == R.id.iv_back) {
            onBackPressedSupport();
        }
    }

    /**
     * 提交意见
     */
    private void doSubmit() {
        // The network check comes before the loading dialog is shown, so an offline tap leaves no
        // dialog to dismiss.
        if (!NetworkUtil.isAvailable()) {
            ToastUtil.showShort(R.string.no_network_click);
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("header", HeaderHelper.getV3Header2());
        String expectInfo = mEtDescription.getText().toString().trim();
        map.put("expectInfo", expectInfo);
        String contact = mEtContact.getText().toString().trim();
        // contact_information is left out of the body entirely when the contact field is blank
        // after trimming.
        if (!TextUtils.isEmpty(contact)) map.put("contact_information", contact);
        String json = new Gson().toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), json);
        AMApiV3 amApiV3 = RetrofitWrapper.getV2Instance().create(AMApiV3.class);
        //显示loading
        NormalDialog.getInstance().showLoadingDialog(this, true);
        RxUtils.launchObservable(this, amApiV3.submitExpectations(body), new RxUtils.RequestResultListener<NewBaseHeader>() {
            @Override
            public void onSuccess(NewBaseHeader result) {
                //隐藏loading
                NormalDialog.getInstance().dismissLoadingDialog();
                // The toast is posted to the decor view so that it runs after finish has been
                // requested.
                IntelligentFeedbackActivity.this.finish();
                getWindow().getDecorView().post(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showIconTextToast(R.mipmap.ic_success_white, R.string.submit_success_thanks);
                    }
                });
            }

            @Override
            public void onFailure(String errorCode, String message) {
                //隐藏loading
                NormalDialog.getInstance().dismissLoadingDialog();
                // Error code E_000_005 gets its own toast about the submission limit; every other
                // failure code shows the generic try-later message.
                if (TextUtils.equals("E_000_005", errorCode)) {
                    ToastUtil.showShort(R.string.submit_limit_times);
                } else {
                    ToastUtil.showShort(R.string.submit_failure_try_later);
                }
            }

            @Override
            public void onError(Throwable throwable) {
                //隐藏loading
                NormalDialog.getInstance().dismissLoadingDialog();
                ToastUtil.showShort(R.string.submit_failure_try_later);
            }
        });
    }
}
