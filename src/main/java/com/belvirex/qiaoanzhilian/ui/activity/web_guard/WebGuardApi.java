package com.belvirex.qiaoanzhilian.ui.activity.web_guard;

import com.raldatro.lib_common_data.bean.NewBaseHeader;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Web guard on the server: the password a web page asks for before it shows the camera.
 * Body: header, device_id, password.
 */
public interface WebGuardApi {

    @POST("/v3/dm/setWebLivePwd")
    Observable<NewBaseHeader> setWebLivePwd(@Body RequestBody requestBody);
}
