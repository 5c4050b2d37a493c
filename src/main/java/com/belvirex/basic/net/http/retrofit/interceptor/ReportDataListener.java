/*
 * Callback interface that receives each report record as a key-value map.
 */
package com.belvirex.basic.net.http.retrofit.interceptor;

import java.util.Map;

/**
 * Receives one record per JSON request: traceid, method, seqno, device_list, error_code, resp_time.
 */
public interface ReportDataListener {
    void onReport(Map<String, Object> map);
}
