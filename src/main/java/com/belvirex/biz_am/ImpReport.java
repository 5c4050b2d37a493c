package com.belvirex.biz_am;

import com.belvirex.basic.net.http.retrofit.interceptor.ReportDataListener;

import java.util.Map;

/**
 * Description：日志埋点
 */
public class ImpReport implements ReportDataListener {

    @Override
    public void onReport(Map<String, Object> map) {
        // A new logger is created for every report. A missing trace id, device list, response time
        // or sequence number is passed on as an empty string; other missing keys as null.
        ClsLogger.Logger logger = new ClsLogger.Logger(1,"","http_req","");
        String traceId = getValue(map, "traceid", String.class);
        String method = getValue(map, "method", String.class);
        String deviceList = getValue(map, "device_list", String.class);
        String errorCode = getValue(map, "error_code", String.class);
        String respTime = getValue(map, "resp_time", String.class);
        String seqno = getValue(map, "seqno", String.class);
        logger.createV5(traceId != null ? traceId : "", method, errorCode, deviceList != null ? deviceList : "",
                respTime != null ? respTime : "", seqno != null ? seqno : "");
    }

    public static <T> T getValue(Map<String, Object> mapWrapper, String key, Class<T> clz) {
        Object value = mapWrapper.get(key);
        // Class.cast throws ClassCastException when a present value is not of type clz.
        return value != null ? clz.cast(value) : null;
    }

}
