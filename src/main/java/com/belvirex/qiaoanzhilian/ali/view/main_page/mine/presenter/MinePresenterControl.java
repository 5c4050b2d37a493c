/*
 * Pairs the mine page's view and presenter contracts: the presenter requests the user's device
 * IDs, and the view receives the ID list or a failure.
 */
package com.belvirex.qiaoanzhilian.ali.view.main_page.mine.presenter;

import com.belvirex.biz_dm.view.LoadDataView;

import java.util.List;

public class MinePresenterControl {
    public interface MineFragmentView extends LoadDataView {
        void getAllDeviceSuccess(List<String> deviceIds);
        void getAllDeviceFail();
    }

    public interface MineFragmentPresenter {
        void queryUserAllDeviceId();
    }
}
