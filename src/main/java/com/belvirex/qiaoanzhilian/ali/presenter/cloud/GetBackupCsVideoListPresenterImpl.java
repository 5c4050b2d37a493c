/*
 * Presenter that fetches cloud-backup data with three JSON POST requests and reports each outcome
 * to a view callback. Each request builds a map with a "header" entry from HeaderHelper, and
 * sometimes a "page" entry. Gson turns the map into an application/json RequestBody, Retrofit runs
 * the call on the io scheduler, and the result is delivered on the Android main thread. A response
 * whose error_code is "0" counts as success; other codes go to the view's error callback. A null
 * result, an empty code or a transport failure goes to a fail callback.
 */
package com.belvirex.qiaoanzhilian.ali.presenter.cloud;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz_vas.callback.GetBackupCloudVideoListView;
import com.belvirex.biz_vas.cloud_storage.GetBackupCsVideoListPresenter;
import com.belvirex.common.http.HeaderHelper;
import com.belvirex.common.http.RetrofitWrapper;
import com.belvirex.qiaoanzhilian.ali.data.api.v3.CloudApiV3;
import com.belvirex.qiaoanzhilian.ali.data.api.v5.CloudApiV5;
import com.belvirex.qiaoanzhilian.ali.view.main_page.request.PageRequestInfo;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.v3.CloudBackupResponse;
import com.raldatro.lib_common_data.bean.v3.GetBackupVideoListResponse;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class GetBackupCsVideoListPresenterImpl implements GetBackupCsVideoListPresenter {

    /**
     * Receives every result callback; each observer checks it for null before calling it.
     */
    private GetBackupCloudVideoListView getBackupCloudVideoListView;

    private  static  final String TAG="GetBackupCsVideoListPresenterImpl";
    public static final int PAGE_SIZE=50;
    /**
     * Static, so its value is shared by all instances; it is set only when a list request
     * succeeds, and then to that request's page_index.
     */
    public static  int flag_page_index=1;
    /**
     * Holds the images from the latest successful list or size response; each success replaces the
     * whole list rather than adding to it.
     */
    List<GetBackupVideoListResponse.EventImageInfo> last_list=new ArrayList<>();
    public GetBackupCsVideoListPresenterImpl(GetBackupCloudVideoListView getBackupCloudVideoListView){
        this.getBackupCloudVideoListView=getBackupCloudVideoListView;

    }

    @Override
    public void getBackupCsVideoList(final NewDeviceInfo deviceBean, int size, final int  page_index) {
        Map<String,Object> map=new HashMap<>();
        map.put("header", HeaderHelper.getV3Header3(deviceBean.getUId()));
        map.put("page",getPage(size,page_index));
        RetrofitWrapper.getV2Instance().create(CloudApiV3.class)
                .getBackupCloudVideoList(RequestBody.create(MediaType.parse("application/json"),new Gson().toJson(map)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new Observer<GetBackupVideoListResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        LogUtil.i(TAG, "getBackupCsVideoList onSubscribe");

                    }

                    @Override
                    public void onNext(GetBackupVideoListResponse result) {
                        // A null response or an empty error_code is treated the same as a
                        // transport failure, not as a server error.
                        if (null!=result&&!TextUtils.isEmpty(result.getError_code())){
                            LogUtil.i(TAG, "getBackupCsVideoList onNext error_code="+result.getError_code());
                            if ("0".equals(result.getError_code())){
                                // Recorded only on success, so a failed request for page 3 leaves
                                // the earlier page number in place.
                                GetBackupCsVideoListPresenterImpl.flag_page_index=page_index;
                                if (getBackupCloudVideoListView!=null){
                                    // The cached list is updated only while a view is attached, so
                                    // with no view the previous list remains.
                                    last_list=result.getImages();
                                    getBackupCloudVideoListView.getBackupListSuccess(result.getImages(),deviceBean);
                                }
                            }else {
                                if (getBackupCloudVideoListView!=null){
                                    getBackupCloudVideoListView.getBackupListError(result.getError_code());
                                }
                            }
                        }else {
                            if (getBackupCloudVideoListView!=null){
                                getBackupCloudVideoListView.getBackupListFail();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                        LogUtil.i(TAG, "getBackupCsVideoList onError");
                        if (getBackupCloudVideoListView!=null){
                            getBackupCloudVideoListView.getBackupListFail();
                        }
                        // The stack trace is printed after the view has already been told about
                        // the failure.
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {
                        LogUtil.d(TAG, "getBackupCsVideoList onComplete");
                    }
                });

    }


    /**
     * Builds the nested "page" object; its keys must be exactly "size" and "index" for the request
     * body.
     */
    private Map<String,Object> getPage(int size, int page_index){
        Map<String,Object> map=new HashMap<>();
        map.put("size",size);
        map.put("index",page_index);
        return map;
    }

    public List<GetBackupVideoListResponse.EventImageInfo> getLast_list() {
        return last_list;
    }

    /**
     * Replaces the cached list directly; a later successful response will overwrite it again.
     */
    public void setLast_list(List<GetBackupVideoListResponse.EventImageInfo> last_list) {
        this.last_list = last_list;
    }

    @Override
    public void getBackupCsVideoListSize(List<NewDeviceInfo> deviceList) {
        List<String> uidlist=new ArrayList<>();
        for (int i =0;i<deviceList.size();i++){
            uidlist.add(deviceList.get(i).getUId());
        }
        Map<String,Object> map=new HashMap<>();
        map.put("header", HeaderHelper.getV2Header(uidlist));
        RetrofitWrapper.getV2Instance().create(CloudApiV3.class)
                .getBackupCloudVideoListSize(RequestBody.create(MediaType.parse("application/json"),new Gson().toJson(map)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new Observer<GetBackupVideoListResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        LogUtil.i(TAG, "getBackupCsVideoList onSubscribe");

                    }

                    @Override
                    public void onNext(GetBackupVideoListResponse result) {
                        if (null!=result&&!TextUtils.isEmpty(result.getError_code())){
                            LogUtil.i(TAG, "getBackupCsVideoList onNext error_code="+result.getError_code());
                            if ("0".equals(result.getError_code())){
                                if (getBackupCloudVideoListView!=null){
                                    // Also caches the response's images, even though only the
                                    // summary is forwarded to the view.
                                    last_list=result.getImages();
                                    getBackupCloudVideoListView.getBAckupListSizeSuccess(result.getSum_info());
                                }
                            }else {
                                if (getBackupCloudVideoListView!=null){
                                    // Non-zero codes use the same error and fail callbacks as the
                                    // list request, so the view cannot tell which request failed.
                                    getBackupCloudVideoListView.getBackupListError(result.getError_code());
                                }
                            }
                        }else {
                            if (getBackupCloudVideoListView!=null){
                                getBackupCloudVideoListView.getBackupListFail();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                        LogUtil.i(TAG, "getBackupCsVideoList onError");
                        if (getBackupCloudVideoListView!=null){
                            getBackupCloudVideoListView.getBackupListFail();
                        }
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {
                        LogUtil.d(TAG, "getBackupCsVideoList onComplete");
                    }
                });
    }

    @Override
    public void requestCloudDevice(String next_row_key) {
        Map<String, Object> map = new HashMap<>();
        map.put("header", HeaderHelper.getV3Header2());
        map.put("page",getPageRequestInfo(next_row_key));

        RetrofitWrapper.getV2Instance().create(CloudApiV5.class)
                .queryCloudDevice(RequestBody.create(MediaType.parse("application/json"),new Gson().toJson(map)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new Observer<CloudBackupResponse>() {
                    @Override
                    public void onNext(CloudBackupResponse re) {
                        // Unlike the other two requests, there is no check for an empty
                        // error_code, so any value other than "0" is reported as a failure code.
                        if ("0".equals(re.getError_code())){
                            if (getBackupCloudVideoListView!=null){
                                getBackupCloudVideoListView.getCloudBackupSuccess(re.getData());
                            }
                        }else {
                            if (getBackupCloudVideoListView!=null){
                                getBackupCloudVideoListView.getCloudBackupFail(re.getError_code());
                            }
                        }


                    }

                    @Override
                    public void onError(Throwable e) {
                        if (getBackupCloudVideoListView!=null){
                            // Transport errors are reported with the fixed code "404", the same as
                            // a server reply carrying that code.
                            getBackupCloudVideoListView.getCloudBackupFail("404");
                        }
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                });
    }


    /**
     * The caller's next_row_key is passed through as the start cursor; the page size is always
     * fixed at 10, separate from the size passed to the list request.
     */
    private PageRequestInfo getPageRequestInfo(String next_row_key){
        PageRequestInfo page_info=new PageRequestInfo();
        page_info.setNextStartRowKey(next_row_key);
        page_info.setSize(10);
        return page_info;
    }
}
