/*
 * Callback pair for the card data query: success hands over the parsed reply, failure the error
 * code.
 */
package com.belvirex.biz_vas.flow_card;

import com.raldatro.lib_common_data.bean.v3.QueryAliCardInfoResponse;

/**
 * Data left on a China Telecom data card.
 */
public interface QueryAliCardInfoView {
    void queryAliCardSuccess(QueryAliCardInfoResponse response);

    void queryAliCardFail(String errorCode);
}
