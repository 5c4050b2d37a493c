/*
 * Loads the announcement file once per getAnnouncement call and passes a usable reply to the view.
 * The request runs on an IO thread and its result is delivered on the main thread, so
 * announcementSuccess may touch views directly. A reply without a state is dropped. Any failure,
 * such as a missing file, a network error or an unreadable body, is only logged.
 */
package com.belvirex.qiaoanzhilian.ui.activity.announcement;

import com.belvirex.basic.log.LogUtil;
import com.belvirex.common.http.RetrofitWrapper;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import retrofit2.http.GET;
import retrofit2.http.Url;

/**
 * Fetches the announcement JSON file (a fixed address on the payment host, see
 * PayConstant.getAnnouncementJson). A reply with a state reaches the view; no file, no answer.
 */
public class AnnouncementImpl {

    private static final String TAG = "AnnouncementImpl";
    private final AnnouncementPresenter mView;

    interface AnnouncementApi {
        @GET
        Observable<AnnouncementResponse> getAnnouncement(@Url String url);
    }

    public AnnouncementImpl(AnnouncementPresenter view) {
        mView = view;
    }

    public void getAnnouncement(String url) {
        RetrofitWrapper.getV2Instance().create(AnnouncementApi.class)
                .getAnnouncement(RetrofitWrapper.toServer(url))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<AnnouncementResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(AnnouncementResponse response) {
                        // A reply whose state is absent is treated like no announcement, and the
                        // view hears nothing.
                        if (response != null && response.getState() != null) {
                            mView.announcementSuccess(response);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An error ends the chain without telling the view, so the screen simply
                        // shows no announcement.
                        LogUtil.i(TAG, "no announcement: " + e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
