/*
 * Loads the account's login history for about the last six months and shows it in a list, or shows
 * a no-data panel when nothing comes back. onViewCreated starts the request and then attaches the
 * adapter to mDataList. Results arrive asynchronously on the main thread, so the adapter exists
 * before ScreenTime uses it. The request body is JSON holding a header object and begin and end
 * time strings, sent through the v2 Retrofit instance. mDisposable keeps the subscription so
 * onDestroyView can cancel it and close the shared waiting dialog.
 */
package com.belvirex.qiaoanzhilian.ui.activity.ui.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz_dm.adapter.LoginRecordAdapter;
import com.belvirex.common.http.HeaderHelper;
import com.belvirex.common.http.RetrofitWrapper;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.data.api.v4.CloudApiV4;
import com.belvirex.qiaoanzhilian.databinding.FragmentLoginRecordBinding;
import com.raldatro.lib_common_data.bean.v3.LoginRecordsResponse;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class LoginRecordFragment extends Fragment {

    private FragmentLoginRecordBinding binding;
    private String TAG = "LoginRecordFragment";
    LoginRecordAdapter loginRecordAdapter;
    /**
     * The list the adapter was built with; ScreenTime refills this same instance rather than
     * creating a new one.
     */
    private List<LoginRecordsResponse.Data> mDataList = new ArrayList<>();
    private Disposable mDisposable;

    public LoginRecordFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentLoginRecordBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loginRecords();
        loginRecordAdapter = new LoginRecordAdapter(requireActivity(), mDataList);
        binding.listview.setAdapter(loginRecordAdapter);
    }

    @Override
    public void onDestroyView() {
        // Disposing stops pending callbacks from touching the binding after the view is gone. The
        // waiting dialog is closed here so it doesn't outlive the screen.
        if (mDisposable != null) {
            mDisposable.dispose();
            mDisposable = null;
        }
        NormalDialog.getInstance().dismissWaitingDialog();
        super.onDestroyView();
    }

    public void loginRecords() {
        // The waiting dialog shown here is closed in onNext, onError or onDestroyView.
        NormalDialog.getInstance().showWaitingDialog(requireActivity(), getResources().getString(R.string.dialog_loading), true);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        // The end of the query window is the current moment, formatted with an English locale.
        String endTime = format.format(new Date());

        // 获取当前日期
        Calendar calendar = Calendar.getInstance();

        // 将日期设置为当前日期的向前半年的日期
        calendar.add(Calendar.MONTH, -6);

        // 获取半年前的日期
        Date date = calendar.getTime();

        SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        String beginTime = format1.format(date);

        Log.e(TAG, "Half year ago: " + date + "  format1:" + format1.format(date));
        Log.e(TAG, "endTime:" + endTime);

        Map<String, Object> map = new HashMap<>();

        map.put("header", HeaderHelper.getV3Header2());
        map.put("begin_time_str", beginTime);
        map.put("end_time_str", endTime);

        CloudApiV4 cloudApi = RetrofitWrapper.getV2Instance().create(CloudApiV4.class);
        // The map is serialised with Gson into one JSON object of the form
        // {"header":{...},"begin_time_str":"...","end_time_str":"..."}.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(map));
        // The request runs on the IO scheduler and its callbacks run on the main thread, which is
        // where the binding and adapter may be touched.
        cloudApi.loginRecords(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new Observer<LoginRecordsResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposable = d;
                        LogUtil.d(TAG, "onSubscribe");
                    }

                    @Override
                    public void onNext(LoginRecordsResponse response) {
                        // A null response returns before the waiting dialog is dismissed, so in
                        // that case only onDestroyView closes it.
                        if (response == null) return;

                        NormalDialog.getInstance().dismissWaitingDialog();
                        // Only error code "0" changes the views. Any other code closes the dialog
                        // but leaves the list and no-data panels as they were.
                        if ("0".equalsIgnoreCase(response.getError_code())) {
                            // Non-empty data goes through the time filter; an empty or missing
                            // list swaps the list panel for the no-data panel.
                            if (response.getData() != null && response.getData().size() > 0) {
                                ScreenTime(response);
                            } else {
                                binding.linListview.setVisibility(View.GONE);
                                binding.linNoData.setVisibility(View.VISIBLE);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.d(TAG, "onError -> " + e.getStackTrace());
                        // On failure, a toast reports it and the no-data panel is shown; the list
                        // panel's visibility is not changed here.
                        ToastUtil.showToast(getString(R.string.access_to_information_failed));
                        NormalDialog.getInstance().dismissWaitingDialog();
                        //加载失败页面
                        binding.linNoData.setVisibility(View.VISIBLE);
                        e.printStackTrace();

                    }

                    @Override
                    public void onComplete() {
                        LogUtil.d(TAG, "onComplete");
                    }
                });
    }

    /**
     * Keeps records whose event time is strictly later than the fixed cutoff. mDataList is cleared
     * and matches are appended to it, and that same list is handed back to the adapter.
     */
    private void ScreenTime(LoginRecordsResponse response) {
        String pattern = "yyyy-MM-dd HH:mm:ss";
        String time = "2024-08-09 00:00:00";
        // Each record's event time is compared with this cutoff as epoch milliseconds, and both
        // are parsed with the same pattern in the default time zone. For example, a record one
        // second after the cutoff is kept, and one exactly at the cutoff is dropped.
        long subTime = stringToLong(time, pattern);
        Log.e(TAG, "subTime:"+subTime);
        mDataList.clear();
        for (int i = 0; i < response.getData().size(); i++) {
            long eventTime = stringToLong(response.getData().get(i).getEventTime(), pattern);
            Log.e(TAG, "eventTime:"+eventTime);
            if (eventTime> subTime){
                mDataList.add(response.getData().get(i));
            }
        }
        // The list panel is shown even when no record passes the filter; in that case the adapter
        // gets an empty list.
        binding.linListview.setVisibility(View.VISIBLE);
        binding.linNoData.setVisibility(View.GONE);
        loginRecordAdapter.setmDataList(mDataList);
    }
    /**
     * Parses with formatType and returns epoch milliseconds. A string that doesn't match the
     * pattern surfaces as a RuntimeException from stringToDate, not as 0.
     */
    public long stringToLong(String strTime, String formatType) {
        Date date = stringToDate(strTime, formatType);
        if (date == null) {
            return 0;
        }
        return dateToLong(date);
    }

    public Date stringToDate(String strTime, String formatType) {
        // A new formatter is built on each call, so no formatter state is shared between calls. A
        // ParseException is rethrown unchecked.
        SimpleDateFormat format = new SimpleDateFormat(formatType);
        try {
            return format.parse(strTime);
        } catch (ParseException e) {
            throw new RuntimeException(e);
        }
    }

    public long dateToLong(Date date) {
        return date.getTime();
    }
}
