/*
 * Receives the outcome of the data package query: the parsed reply, or the last error code.
 */
package com.belvirex.biz_vas.flow_card;

import com.raldatro.lib_common_data.bean.v3.QueryFlowPkgResponese;

/**
 * Data left on a China Unicom data card.
 */
public interface QueryFlowPkgView {
    void querySuccess(QueryFlowPkgResponese response);

    void queryFail(String errorCode);
}
