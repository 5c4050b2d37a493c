/*
 * Retrofit turns each method into an HTTP call, and the returned Observable sends it only when
 * subscribed, then emits the reply parsed into its bean.
 */
package com.belvirex.biz_dm;

import com.belvirex.biz_dm.bean.DiagnosisCodeReportResponse;
import com.belvirex.biz_dm.bean.DiagnosisCodeResponse;
import com.belvirex.biz_dm.bean.DiagnosisStatusResponse;
import com.raldatro.lib_common_data.bean.NewBaseHeader;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The diagnosis service (RetrofitWrapper.getNettyInstance): authorization codes, diagnosis reports and their status.
 * Every call POSTs the JSON RequestBody its caller built.
 */
public interface Netty {

    /**
     * The reply bean is DiagnosisCodeResponse, separate from the report and status replies.
     */
    @POST("/v2/diagnosis/generateAuthorizationCode")
    Observable<DiagnosisCodeResponse> generateAuthorizationCode(@Body RequestBody requestBody);

    @POST("/v2/diagnosis/reportDiagnosisCode")
    Observable<DiagnosisCodeReportResponse> reportDiagnosisCode(@Body RequestBody requestBody);

    @POST("/v2/diagnosis/queryDiagnosisStatus")
    Observable<DiagnosisStatusResponse> queryDiagnosisStatus(@Body RequestBody requestBody);

    /**
     * This is the only call here that answers with the bare NewBaseHeader, with no payload.
     */
    @POST("/v2/diagnosis/modifyDiagnosticInformation")
    Observable<NewBaseHeader> modifyDiagnosticInformation(@Body RequestBody requestBody);
}
