/*
 * Retrofit interface: each method posts a prebuilt RequestBody and returns an Observable of the
 * parsed reply. SettingRequests.api creates it, SettingRequests.body builds the bodies, and
 * SettingRequests.run subscribes to the calls typed NewBaseHeader. queryBeSharePushNotice returns
 * an Observable<SharePushNoticeResponse>, which is not an Observable<NewBaseHeader> under Java
 * generics, so it cannot be passed to run and needs its own subscriber to read push_notice.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting;

import com.raldatro.lib_common_data.bean.NewBaseHeader;

import io.reactivex.Observable;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * App server calls of the device sub-settings screens that the other API interfaces do not name.
 * Every body is JSON with a "header" (HeaderHelper) and the device id; error_code "0" is success.
 */
public interface SettingApi {

    /** {header, device_id, nick_name} */
    @POST("/v3/am/modifyDeviceNickname")
    Observable<NewBaseHeader> modifyDeviceNickname(@Body RequestBody requestBody);

    /** {header, device_id, target_account}: hands the device over to another account. */
    @POST("/v3/am/transferDevice")
    Observable<NewBaseHeader> transferDevice(@Body RequestBody requestBody);

    /** {header, device_id, share_account}: shares the device with another account. */
    @POST("/v3/am/shareDevice")
    Observable<NewBaseHeader> shareDevice(@Body RequestBody requestBody);

    /** {header, device_id, share_account}: stops sharing the device with that account. */
    @POST("/v3/am/cancelShareDevice")
    Observable<NewBaseHeader> cancelShareDevice(@Body RequestBody requestBody);

    /** {header, device_id, phone_list, call_switch}: numbers the device calls on an alarm. */
    @POST("/v3/am/call_phone_update_extend")
    Observable<NewBaseHeader> callPhoneUpdateExtend(@Body RequestBody requestBody);

    /** {header (V2, the device), event_id: [...]}: deletes event messages. */
    @POST("/v2/am/deleteWarnMsg")
    Observable<NewBaseHeader> deleteWarnMsg(@Body RequestBody requestBody);

    /** {header, device_id}: push_notice 1 when messages of a device shared with me are pushed. */
    @POST("/v3/am/queryBeSharePushNotice")
    Observable<SharePushNoticeResponse> queryBeSharePushNotice(@Body RequestBody requestBody);

    /** {header, device_id, push_notice 0/1} */
    @POST("/v3/am/beSharePushNotice")
    Observable<NewBaseHeader> beSharePushNotice(@Body RequestBody requestBody);

    /**
     * Adds push_notice to the common reply fields. It has no setter, so its value comes only from
     * parsing the reply, and it stays 0 when the field is absent.
     */
    class SharePushNoticeResponse extends NewBaseHeader {
        private int push_notice;

        public int getPush_notice() {
            return push_notice;
        }
    }
}
