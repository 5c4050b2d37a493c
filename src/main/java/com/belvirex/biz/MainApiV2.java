package com.belvirex.biz;

import com.belvirex.biz.app_update.AppUpdateResponse;
import com.belvirex.biz.app_update.PrivacyPolicyUrlResponse;
import com.belvirex.common.bean.FirmwareUpdateResponse;
import com.belvirex.common.bean.v2.pay.VasPageRespone;
import com.raldatro.lib_common_data.bean.BaseResponseV2;

import io.reactivex.Observable;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Main server, v2 API of the biz layer. Callers build the JSON body ({"header": ..., ...}).
 */
public interface MainApiV2 {
    /**
     * 用户协议、隐私政策地址. Body: {"header": V3Header1}
     */
    @POST("/v2/am/getPrivacyPolicyurl")
    Observable<PrivacyPolicyUrlResponse> getPrivacyPolicyurl(@Body RequestBody requestBody);

    /**
     * 增值服务 H5 页面地址. Body: {"header", "htmlType", "vas_type", ...}
     */
    @POST("/v2/vas/checkVasPage")
    Observable<BaseResponseV2<VasPageRespone>> checkVasPage(@Body RequestBody requestBody);

    /**
     * App 版本检查. Body: {"header": V3Header1, "app_version", "platform", "package_name"}
     */
    @POST("/v2/am/checkAppUpdate")
    Observable<AppUpdateResponse> checkAppUpdate(@Body RequestBody requestBody);

    /**
     * 设备固件升级任务. Body: {"header": V2Header(device ids), "device_version" (single device)}
     */
    @POST("/v2/dm/getFirmwareUpdate")
    Observable<FirmwareUpdateResponse> getFirmwareUpdate(@Body RequestBody requestBody);
}
