/*
 * Asks the VasListModelImpl singleton for the packages of the devices given at construction. Each
 * outcome (success, failure, token error, other error) is relayed to the CloudStorageView one to
 * one. No state is kept besides the view and the device list, so setListViewData may be called
 * again to reload.
 */
package com.belvirex.qiaoanzhilian.ali.presenter.cloud;

import android.app.Activity;

import com.belvirex.biz_vas.bean.VasListResponse;
import com.belvirex.biz_vas.callback.CloudStorageView;
import com.belvirex.biz_vas.cloud_storage.CloudStorageModel;
import com.belvirex.biz_vas.vas_list.VasListModelImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's value-added packages ("my packages") for the given devices, passed on to the view.
 */
public class CloudStoragePresenterImpl {

    private final CloudStorageView mView;
    private final List<String> mDeviceList;

    public CloudStoragePresenterImpl(CloudStorageView view, List<String> deviceList) {
        this.mView = view;
        // A null device list becomes empty, so the model never gets null. Otherwise the caller's
        // list is kept, not copied, so later changes to it affect the next load.
        this.mDeviceList = deviceList == null ? new ArrayList<>() : deviceList;
    }

    public void setListViewData(Activity activity) {
        VasListModelImpl.getInstance().getCloudStoragePackageResult(mDeviceList, new CloudStorageModel.OnInitDataCallBack() {
            @Override
            public void onDataSuccess(List<VasListResponse.VasPackageInfo> vasList, boolean hasSign) {
                // The view filters the list in place, so it gets a copy it may change.
                mView.onInitDataSuccess(vasList == null ? null : new ArrayList<>(vasList), hasSign);
            }

            @Override
            public void onDataFailed() {
                mView.onInitDataFailed();
            }

            @Override
            public void onTokenError() {
                mView.onTokenError();
            }

            @Override
            public void onErrrorOther() {
                mView.onErrrorOther();
            }
        });
    }
}
