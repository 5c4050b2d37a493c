/*
 * Hands the view the list from OtherUtil.getDateEn synchronously, on the calling thread. The view
 * comes only through the constructor, and after detachView getTimeZone does nothing.
 */
package com.belvirex.biz_dm.time_zone;

import com.belvirex.basic.arch.mvp.AbstractPresenter;
import com.belvirex.basic.arch.mvp.IBaseView;
import com.raldatro.lib_common_data.OtherUtil;

/**
 * Gives the picker the list of time zones the device knows.
 */
public class TimeZonePresenter implements AbstractPresenter<IBaseView> {
    /**
     * Typed as ITimeZoneView; the IBaseView given to attachView is not stored.
     */
    private ITimeZoneView mView;

    public TimeZonePresenter(ITimeZoneView view) {
        mView = view;
    }

    public void getTimeZone() {
        if (mView != null) {
            mView.getTimeZoneSuccess(OtherUtil.getDateEn());
        }
    }

    @Override
    public void attachView(IBaseView view) {
    }

    @Override
    public void detachView() {
        // After this, getTimeZone drops the list without calling anything.
        mView = null;
    }
}
