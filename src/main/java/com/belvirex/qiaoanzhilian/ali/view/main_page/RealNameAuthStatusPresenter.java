package com.belvirex.qiaoanzhilian.ali.view.main_page;

import com.raldatro.lib_common_data.bean.v3.CardInfoListResponse;

/**
 * Answers of the SIM real-name status query, implemented by the screens that ask
 * (RealNameAuthStatusPresenterImpl reports to it).
 */
public interface RealNameAuthStatusPresenter {

    /** The cards of the asked devices with their real-name status (0: not done) and page. */
    void realNameAuthStatusSuccess(CardInfoListResponse data);

    /** The server refused: its error code (E_016_028: retry with the full ICCID, E_016_030: not possible). */
    void realNameAuthStatusError(String errorCode);

    /** No answer. */
    void realNameAuthStatusFailed();
}
