/*
 * A holder class for the view and presenter interfaces of three requests, each answered on the
 * view by a success and failure pair. Only the install-check failure carries detail, and the buzNo
 * passed there is the same kind of value that updateInstallResult takes.
 */
package com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.Presenter;

import com.belvirex.biz_dm.view.LoadDataView;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.bean.IntelligentInstallCheckResponse;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.bean.MineIntelligentResponse;

/**
 * Contract of "my algorithm packages", the install check and the install result report.
 */
public class IntelligentPresenterControl {

    public interface IntelligentView extends LoadDataView {

        void getMineIntelligentSuccess(MineIntelligentResponse response);

        void getMineIntelligentFail();

        void getCheckAiInstallSuccess(IntelligentInstallCheckResponse response);

        /** The server's error code and message, and the install's business number. */
        void getCheckAiInstallFail(String errorCode, String errorMsg, String buzNo);

        void getUpdateInstallResultSuccess();

        void getUpdateInstallResultFail();
    }

    public interface IntelligentPresenter {

        /** productNo 0 lists every package. */
        void requestMineIntelligent(int productNo);

        /**
         * Asks whether a package's algorithm can be installed on the device; the answer comes back
         * as getCheckAiInstallSuccess or getCheckAiInstallFail.
         */
        void requestCheckAiInstall(String deviceId, int vasPkgId, int algorithmId);

        /** Reports a failed install (status 2) of the install buzNo. */
        void updateInstallResult(String deviceId, String buzNo);
    }
}
