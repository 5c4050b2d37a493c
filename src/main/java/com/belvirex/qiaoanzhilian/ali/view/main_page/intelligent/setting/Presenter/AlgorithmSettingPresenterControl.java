/*
 * Declares the two sides of the algorithm settings screen as nested interfaces. The screen
 * implements AlgorithmSettingView, which extends LoadDataView and receives the parsed replies. It
 * calls AlgorithmSettingPresenter with the device id and, where one algorithm is meant, its id and
 * the install's business number. No logic lives here; the implementations decide when each
 * callback fires.
 */
package com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.setting.Presenter;

import com.belvirex.biz_dm.view.LoadDataView;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.setting.bean.AlgorithmInfoResponse;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.setting.bean.AlgorithmInstallResponse;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.setting.bean.AlgorithmRecommendResponse;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.setting.bean.CheckUpgradeIntelligentResponse;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.setting.bean.DeviceIsOnlineResponse;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.setting.bean.ExtendValidityResponse;

/**
 * Contract of a device's algorithms: installed and recommended lists, one algorithm's settings,
 * upgrade, online check, validity extension and uninstall.
 */
public class AlgorithmSettingPresenterControl {

    /**
     * Success callbacks carry the whole parsed response. The failures of the install list, the
     * recommendations and the online check carry nothing, so those callbacks can't tell one error
     * from another.
     */
    public interface AlgorithmSettingView extends LoadDataView {

        void getInstallIntelligentSuccess(AlgorithmInstallResponse algorithmInstallResponse);

        void getInstallIntelligentFail();

        void getRecommendIntelligentSuccess(AlgorithmRecommendResponse algorithmRecommendResponse);

        void getRecommendIntelligentFail();

        void getIntelligentSettingInfoSuccess(AlgorithmInfoResponse algorithmInfoResponse);

        /**
         * Unlike the other failures, this one passes the server's error number, so the screen can
         * react to particular codes.
         */
        void getIntelligentSettingInfoFail(String errorNo);

        /**
         * Upgrade has no failure callback in this contract.
         */
        void getUpgradeIntelligentSuccess(CheckUpgradeIntelligentResponse response);

        void getDeviceIsOnlineSuccess(DeviceIsOnlineResponse deviceIsOnlineResponse);

        void getDeviceIsOnlineFail();

        /**
         * There is no separate failure callback, so every outcome of the extension arrives here
         * and the response has to be inspected.
         */
        void getRequestExtendValidity(ExtendValidityResponse response);

        /** The server's error code of the uninstall ("404" when there was no answer). */
        void getDeleteIntelligent(String errorNo);
    }

    public interface AlgorithmSettingPresenter {

        void requestInstallIntelligent(String deviceId);

        void requestRecommendIntelligent(String deviceId);

        /**
         * algorithmId is an int here and in the upgrade and extension requests. deleteIntelligent
         * takes it as a String, together with the install's buzNo, version and status.
         */
        void requestIntelligentSettingInfo(String deviceId, int algorithmId, String buzSn);

        void requestUpgradeIntelligent(String deviceId, int algorithmId);

        void requestDeviceOnline(String deviceId);

        void requestExtendValidity(String deviceId, int algorithmId, String buzSn);

        void deleteIntelligent(String deviceId, String buzNo, String algorithmId, String version, int status);
    }
}
