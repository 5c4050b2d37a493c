/*
 * Sends the group-list requests: fetching all groups, saving a new group order and renaming a
 * group. Each call builds a map with the shared v3 header plus its own fields and turns it into a
 * JSON body with Gson. It then posts the body through the Retrofit CloudApiV3 service on the io
 * scheduler and handles the reply on the Android main thread. Results go to the
 * AddGroupingListPresenter given to the constructor, and an error code of "0" counts as success.
 */
package com.belvirex.qiaoanzhilian.ali.view.grouping_list;

import com.google.gson.Gson;
import com.belvirex.common.http.HeaderHelper;
import com.belvirex.common.http.RetrofitWrapper;
import com.belvirex.qiaoanzhilian.ali.data.api.v3.CloudApiV3;
import com.raldatro.lib_common_data.HttpResultUtilV3;
import com.raldatro.lib_common_data.bean.NewBaseHeader;
import com.raldatro.lib_common_data.bean.v3.GroupingSortInfo;
import com.raldatro.lib_common_data.bean.v3.QueryGroupingListResponse;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

//分组获取
public class GroupingListPresenterImpl {
    private static final String TAG = "GroupingListPresenterImpl";

    /**
     * Receives every result on the main thread. It must be non-null, since the callbacks call it
     * without a check.
     */
    AddGroupingListPresenter mAddGroupingListPresenter;

    public GroupingListPresenterImpl(AddGroupingListPresenter addGroupingListPresenter){
        mAddGroupingListPresenter = addGroupingListPresenter;
    }

    public void getQueryGroupingList() {

        Map<String, Object> paramsMap = new HashMap<>();
        // Only the header is sent, and the reply carries the whole group list.
        paramsMap.put("header", HeaderHelper.getV3Header2());

        // HashMap keeps no key order, which a JSON object does not need.
        String str = new Gson().toJson(paramsMap);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), str);
        RetrofitWrapper.getV2Instance().create(CloudApiV3.class).getQueryGroupingList(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new Observer<QueryGroupingListResponse>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(QueryGroupingListResponse queryGroupingListResponse) {
                        // The comparison ignores case and starts from the literal, so a null code
                        // counts as failure instead of throwing.
                        if ("0".equalsIgnoreCase(queryGroupingListResponse.getError_code())) {
                            mAddGroupingListPresenter.queryGroupingListSuccess(queryGroupingListResponse.getGroupingList());
                        } else {
                            // The same fail callback gets either a server error code here or an
                            // exception message from onError, so the string alone does not show
                            // which kind of failure it was.
                            mAddGroupingListPresenter.queryGroupingListFail(queryGroupingListResponse.getError_code());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // getMessage() can be null, and a null message reaches the listener
                        // unchanged.
                        mAddGroupingListPresenter.queryGroupingListFail(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Gson serializes the list as a JSON array under "groupingSortInfo". The listener hears
     * updateGroupingSortEnd once the server has answered, either way.
     */
    public void getUpdateGroupingSort(List<GroupingSortInfo> mGroupingSortInfo) {

        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("header", HeaderHelper.getV3Header2());
        paramsMap.put("groupingSortInfo", mGroupingSortInfo);

        String str = new Gson().toJson(paramsMap);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), str);
        RetrofitWrapper.getV2Instance().create(CloudApiV3.class).getUpdateGroupingSort(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new Observer<NewBaseHeader>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(NewBaseHeader newBaseHeader) {
                        if ("0".equalsIgnoreCase(newBaseHeader.getError_code())) {

                        } else {

                        }
                        mAddGroupingListPresenter.updateGroupingSortEnd();
                    }

                    @Override
                    public void onError(Throwable e) {
                        mAddGroupingListPresenter.updateGroupingSortEnd();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public void getUpGroupling(int groupingId, String mGropName) {

        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("header", HeaderHelper.getV3Header2());
        // Gson writes groupingId as a JSON number and the new name as a string.
        paramsMap.put("groupingId", groupingId);
        paramsMap.put("groupingName", mGropName);

        String str = new Gson().toJson(paramsMap);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), str);
        RetrofitWrapper.getV2Instance().create(CloudApiV3.class).getUpGroupling(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new Observer<NewBaseHeader>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(NewBaseHeader newBaseHeader) {
                        if ("0".equalsIgnoreCase(newBaseHeader.getError_code())) {
                            mAddGroupingListPresenter.upGrouplingNameSuccess();
                        } else {
                            // The first argument is a display message from HttpResultUtilV3 and
                            // the second is the raw code. A network error in onError passes the
                            // exception message and an empty code instead.
                            mAddGroupingListPresenter.upGrouplingNameFail(HttpResultUtilV3.requestSuccessShow(newBaseHeader, ""), newBaseHeader.getError_code());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mAddGroupingListPresenter.upGrouplingNameFail(e.getMessage(), "");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

}
