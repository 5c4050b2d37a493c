/*
 * Pairs the view and presenter interfaces for the bound-device list query:
 * CloudDevicePresenterImpl implements CloudDevicePresenter and reports its results through
 * CloudDeviceView.
 */
package com.belvirex.qiaoanzhilian.ui.activity.cloud;

import com.belvirex.biz_dm.view.LoadDataView;
import com.belvirex.biz_vas.bean.CloudComboResponse;

public class CloudDevicePresenterControl {

    public interface CloudDeviceView extends LoadDataView {

        void getBindDeviceListSuccess(CloudComboResponse.DataBean dataBean);

    }

    public interface CloudDevicePresenter{

        void queryPkgBindDeviceList(String vasType,boolean isFreeDevice,boolean isMixDevice,String token, String next_start_row_key,String subscribeId);


    }


}
