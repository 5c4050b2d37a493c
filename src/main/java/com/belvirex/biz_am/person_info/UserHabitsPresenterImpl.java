/*
 * Turns a UserHabitInfoBean into a JSON body of header, habit name, value and level, plus the
 * device id when the bean has one, and posts it through the v2 Retrofit client. The outcome
 * reaches the view on the main thread. Success comes only for error code "0"; failure comes for
 * anything else, for a null reply, or for a transport error.
 */
package com.belvirex.biz_am.person_info;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz_am.AMApiV3;
import com.belvirex.common.http.HeaderHelper;
import com.belvirex.common.http.RetrofitWrapper;
import com.raldatro.lib_common_data.bean.BaseResponseV3;
import com.raldatro.lib_common_data.bean.UserHabitInfoBean;
import com.raldatro.lib_common_data.bean.v3.BaseResponese;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Posts one user habit to /v3/am/report_user_habit. The bean comes back in the success callback so
 * the caller can put it into its cache.
 */
public class UserHabitsPresenterImpl implements UserHabitsPresenter {

    private static final String TAG = "UserHabitsPresenterImpl";
    /**
     * Not null-checked in the callbacks; it must take calls for as long as a request is out.
     */
    private final UploadUserHabitsView mView;

    public UserHabitsPresenterImpl(UploadUserHabitsView view) {
        mView = view;
    }

    @Override
    public void uploadUserHabits(final UserHabitInfoBean info) {
        // A null bean returns with no callback at all, so the view hears neither success nor
        // failure.
        if (info == null) {
            return;
        }
        Map<String, Object> body = new HashMap<>();
        body.put("header", HeaderHelper.getV3Header2());
        body.put("habit_name", info.getHabit_name());
        body.put("habit_value", info.getHabit_value());
        body.put("habit_level", info.getHabit_level());
        // Account-level habits carry no device id, so the key is left out rather than sent empty;
        // a null id and an empty id both skip it.
        if (!TextUtils.isEmpty(info.getDevice_id())) {
            body.put("device_id", info.getDevice_id());
        }
        RetrofitWrapper.getV2Instance().create(AMApiV3.class)
                .reportUserHabit(RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(body)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponseV3<BaseResponese>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseResponseV3<BaseResponese> response) {
                        if (response != null && "0".equals(response.getError_code())) {
                            // Hands back the same bean object that was sent, not anything taken
                            // from the reply.
                            mView.uploadUserHabitsSuccess(info);
                        } else {
                            mView.uploadUserHabitsFail();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.e(TAG, "uploadUserHabits onError " + e);
                        // Failure carries no message, so a transport error and a server refusal
                        // look the same to the view.
                        mView.uploadUserHabitsFail();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
