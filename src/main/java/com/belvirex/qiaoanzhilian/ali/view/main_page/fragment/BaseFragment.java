/*
 * Supplies shared plumbing for the main-page fragments: it keeps the host activity from attach to
 * detach, opens the share and message screens, posts an operation record to the cloud, and
 * implements the load-data view callbacks through one shared waiting dialog. getmActivity is the
 * common way to reach the host, and it falls back to getActivity once the cached reference is
 * cleared. requestTimeOut and removeTimeOut work as a pair: a request arms a 10-second runnable
 * that shows a failure toast and closes the dialog unless it is removed first.
 */
package com.belvirex.qiaoanzhilian.ali.view.main_page.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz_dm.view.LoadDataView;
import com.belvirex.common.http.HeaderHelper;
import com.belvirex.common.http.RetrofitWrapper;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.data.api.v2.CloudApiV2;
import com.belvirex.qiaoanzhilian.ali.router.MixStacksManager;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseUtils;
import com.belvirex.qiaoanzhilian.ali.view.setting.message.AliMessageListActivity;
import com.belvirex.qiaoanzhilian.ali.view.setting.share.NewShareDeviceActivity;
import com.belvirex.qiaoanzhilian.ui.activity.setting.message.MessageListActivity;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.yokeyword.fragmentation.SupportFragment;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class BaseFragment extends SupportFragment implements LoadDataView {

    private final static String TAG = BaseFragment.class.getSimpleName();

    /**
     * Left null here; subclasses assign it, as IntelligentFragment does from the activity-scoped
     * provider, so fragments of one activity share an instance.
     */
    public MainViewModel myViewModel;

    public Activity mActivity;

    @Override
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        mActivity = activity;
    }

    /**
     * Returns the activity cached in onAttach, else whatever getActivity returns, which can be
     * null while the fragment is detached.
     */
    public Activity getmActivity() {
        if (null != mActivity) return mActivity;
        return getActivity();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // After this, callers fall through to getActivity instead of a reference to a finished
        // activity.
        mActivity = null;
    }

    public void tokenErrorToLogin() {
        if (getmActivity() == null)
            return;

        BelvirexBaseUtils.tokenErrorToLogin(getmActivity());
    }


    protected void toShareDeviceActivity(NewDeviceInfo deviceInfo){
        Intent intent = new Intent(getmActivity(), NewShareDeviceActivity.class);
        intent.putExtra("DEVICE_INFO", deviceInfo);
        startActivity(intent);
    }

    /**
     * Null device info does nothing. Ali-platform devices always open the Ali list. Other devices
     * with algorithm status 1 or 3 go through the mixed-stack router, which receives only the
     * device info and not this intent. Any other status opens the plain message list with the uid
     * and device extras.
     */
    public void toMsgListActivity(NewDeviceInfo deviceInfo) {
        if (deviceInfo != null) {
            Intent intent = new Intent();
            intent.putExtra("dev_uid", deviceInfo.getUId());
            intent.putExtra("DEVICE_INFO", deviceInfo);
            if (deviceInfo.isPlatformAli()) {
                intent.setClass(getmActivity(), AliMessageListActivity.class);
                startActivity(intent);
            } else {
                if (deviceInfo.getAlgOpenStatus() == 1 || deviceInfo.getAlgOpenStatus() == 3) {
                    MixStacksManager.rout2MessagePage(deviceInfo);
                } else {
                    intent.setClass(getmActivity(), MessageListActivity.class);
                    startActivity(intent);
                }
            }
        }
    }

    /**
     * Sends one record for a single device. The id is wrapped in a list so the V2 header helper
     * can build its header, and the body adds the current epoch milliseconds and the given
     * operation type, serialised to JSON with Gson.
     */
    protected void uploadRecord(String deviceId,String operationType){
        List<String> list=new ArrayList<>();
        list.add(deviceId);

        CloudApiV2 cloudApi = RetrofitWrapper.getV2Instance().create(CloudApiV2.class);
        Map<String, Object> params = new HashMap<>();
        params.put("header", HeaderHelper.getV2Header(list));
        params.put("operationTime",System.currentTimeMillis());
        params.put("operationType",operationType);

        RequestBody body = RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(params));
        // subscribeOn runs the request on the IO scheduler wherever it sits in the chain, while
        // observeOn delivers both logging callbacks on the main thread; the result is only logged.
        cloudApi.uploadOperationRecord(body).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(data -> {
                    String rescode = data.error_code;
                    LogUtil.i(TAG, "上传访问记录结果：" + rescode);
                }, throwable -> LogUtil.e(TAG, "上传访问记录错误：" + throwable.getMessage()));
    }

    @Override
    public void showErrMessage(Throwable throwable) {
        // With no host the method returns early, so the waiting dialog is left open and no toast
        // appears.
        if (getmActivity() == null) {
            return;
        }
        NormalDialog.getInstance().dismissWaitingDialog();
        ToastUtil.showShort(getResources().getString(R.string.request_fail_name));
    }

    @Override
    public void judgeToken(String errorCode) {
        // Only this exact code redirects to login; any other code, including null, is ignored.
        if (TextUtils.equals("E_000_003", errorCode)) {
            tokenErrorToLogin();
        }
    }

    public void showWaitingDialog(String msgStr) {
        NormalDialog.getInstance().showWaitingDialog(getmActivity(), msgStr, true);
    }

    @Override
    public void showLoading() {
        NormalDialog.getInstance().showWaitingDialog(getmActivity(), getResources().getString(R.string.dialog_loading), true);
    }

    @Override
    public void disMissLoading() {
        NormalDialog.getInstance().dismissWaitingDialog();
    }

    /**
     * Bound to the looper of the thread that constructs the fragment, so timeoutRunnable runs on
     * that thread.
     */
    Handler handler = new Handler();

    public void requestTimeOut() {
        // Each call posts one more copy; removeCallbacks in removeTimeOut clears every pending
        // post of this runnable at once.
        handler.postDelayed(timeoutRunnable, 10000);
    }

    public void removeTimeOut() {
        if (handler != null && timeoutRunnable != null) {
            handler.removeCallbacks(timeoutRunnable);
        }
    }

    Runnable timeoutRunnable = () -> {
        // The text comes from the application, so a fragment detached meanwhile does not throw.
        ToastUtil.showShort(R.string.set_fail);
        disMissLoading();
    };
}
