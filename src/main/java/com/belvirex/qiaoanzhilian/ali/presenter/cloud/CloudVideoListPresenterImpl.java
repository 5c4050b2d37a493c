/*
 * Loads one device's cloud recordings for a day through CloudVideoListModelImpl's API. They are
 * kept grouped by time title in a sorted map, and eventIds stops the same event from being added
 * twice. Load-more sends the marker from the last reply; a fresh load asks for events after
 * start_event_id and puts them ahead of the loaded items. Every success hands the view the whole
 * flattened list again, headers and items, not just the new page. The face-image, time-album,
 * incentive-package and ad-event requests share only the subscribe helper and the view.
 */
package com.belvirex.qiaoanzhilian.ali.presenter.cloud;

import android.text.TextUtils;

import com.belvirex.basic.app.BasicApplication;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz_am.AMApiV3;
import com.belvirex.biz_vas.bean.CloudThumbnailListRsp;
import com.belvirex.biz_vas.callback.CloudVideoListView;
import com.belvirex.biz_vas.pay.PayConstant;
import com.belvirex.common.bean.cloud.CloudVideoData;
import com.belvirex.common.http.HeaderHelper;
import com.belvirex.common.http.RetrofitWrapper;
import com.belvirex.lib_common_ui.util.TimeUtil;
import com.belvirex.qiaoanzhilian.ali.data.repo.cloud.CloudVideoListModelImpl;
import com.raldatro.lib_common_data.HttpResultUtilV3;
import com.raldatro.lib_common_data.bean.v3.IncentiveEventResponse;
import com.raldatro.lib_common_data.bean.v3.QueryInspiritPackageResponse;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * One device's cloud recordings for a day, page by page (the server's marker), grouped under hour
 * titles, plus the day's time album and, for incentive devices, the free viewing time earned by
 * rewarded ads. Replies reach the view on the main thread; "E_000_003" goes to onTokenError.
 */
public class CloudVideoListPresenterImpl {

    private static final String TAG = "CloudVideoListPresenterImpl";

    private final CloudVideoListView mView;
    /** Groups of the items loaded so far, by title, newest first. */
    private Map<String, List<CloudVideoData.VideoContent>> lists = new TreeMap<>(new CloudVideoListModelImpl.MapKeyComparator());
    /**
     * Holds the ids of events already in lists, so an event repeated by an overlapping reply is
     * skipped. Events without an id are never recorded here, so they are never deduplicated.
     */
    private final Set<String> eventIds = new HashSet<>();
    /**
     * The paging cursor from the last load-more or first-page reply; an empty value asks for the
     * first page of the day.
     */
    private String marker = "";
    /**
     * The id of the first group's leading event in map order, as set by addItems. It is sent only
     * by fresh loads.
     */
    private String start_event_id = "";
    /**
     * Overwritten by every successful reply, empty when the reply has none, and passed to the view
     * unchanged.
     */
    private String total_count = "";
    /**
     * Keeps its last value when a reply omits it, and clearItemsData leaves it alone.
     */
    private String support_backup = "";

    public CloudVideoListPresenterImpl(CloudVideoListView view) {
        this.mView = view;
    }

    /** The next page after the marker; the first page when the marker is empty. */
    public void onGetLoadMoreCloudVideoList(String date, String pageSize, String uid) {
        // Two calls made before a reply arrives send the same marker and get the same page;
        // eventIds then drops the repeated events.
        Map<String, Object> params = listParams(date, pageSize, uid);
        params.put("marker", marker);
        request(params, false, date);
    }

    /** Events newer than start_event_id, merged into the loaded groups. */
    public void onGetFreshCloudVideoList(String date, String pageSize, String uid) {
        Map<String, Object> params = listParams(date, pageSize, uid);
        // The marker is left blank because a fresh load is bounded by start_event_id, not by
        // paging.
        params.put("marker", "");
        params.put("start_event_id", start_event_id);
        request(params, true, date);
    }

    /** The first page of the day with a query type and time range; answered like a next page. */
    public void getCloudVideoList(String queryType, String startTime, String endTime, String date, String pageSize, String uid) {
        // Clearing first makes request see an empty map, so this reply counts as the first page:
        // it sets marker and may start the time-album query.
        clearItemsData();
        Map<String, Object> params = listParams(date, pageSize, uid);
        params.put("marker", "");
        params.put("query_type", queryType);
        params.put("start_time", startTime);
        params.put("end_time", endTime);
        request(params, false, date);
    }

    /**
     * Keeps no state and sends no marker. A null data list reaches the view as an empty list.
     * Codes other than "0" and E_000_003, and transport errors, only produce a log line.
     */
    public void onGetFaceImageList(String queryType, String startTime, String endTime, String date, String pageSize, String uid) {
        Map<String, Object> params = listParams(date, pageSize, uid);
        params.put("query_type", queryType);
        params.put("start_time", startTime);
        params.put("end_time", endTime);
        subscribe(CloudVideoListModelImpl.api().queryFaceImageList(CloudVideoListModelImpl.body(params)), rsp -> {
            if (rsp != null && "0".equals(rsp.getError_code()) && mView != null) {
                mView.onGetFaceImageSuccess(rsp.data == null ? new ArrayList<>() : rsp.data);
            } else if (rsp != null && "E_000_003".equals(rsp.getError_code()) && mView != null) {
                mView.onTokenError();
            }
        }, e -> LogUtil.i(TAG, "onGetFaceImageList onError " + e));
    }

    /**
     * These are the fields every list query shares, with the header built for the device id.
     * Callers add the marker, ranges or start_event_id on top.
     */
    private Map<String, Object> listParams(String date, String pageSize, String uid) {
        Map<String, Object> params = new HashMap<>();
        params.put("header", HeaderHelper.getV3Header3(uid));
        params.put("device_id", uid);
        params.put("date", date);
        params.put("page_size", pageSize);
        return params;
    }

    private void request(Map<String, Object> params, final boolean fresh, final String date) {
        // Captured when the request is made, not when the reply comes. It decides both the merge
        // path and whether the reply's marker is taken.
        final boolean firstPage = lists.isEmpty();
        final String uid = (String) params.get("device_id");
        subscribe(CloudVideoListModelImpl.api().queryCloudVideoList(CloudVideoListModelImpl.body(params)), rsp -> {
            // A null reply or a blank error_code is handled like a transport error, through the
            // fresh or load-more failure callback.
            if (rsp == null || TextUtils.isEmpty(rsp.getError_code())) {
                failed(fresh);
                return;
            }
            LogUtil.i(TAG, "queryCloudVideoList error_code=" + rsp.getError_code());
            if ("0".equals(rsp.getError_code())) {
                List<CloudThumbnailListRsp.EventImageInfo> page;
                List<CloudVideoData.VideoContent> contents;
                try {
                    // Both conversions finish before lists is touched, so a failing event leaves
                    // the loaded groups unchanged.
                    page = CloudVideoListModelImpl.toImageInfos(rsp.events());
                    contents = CloudVideoListModelImpl.toVideoContents(rsp.events());
                } catch (RuntimeException e) {
                    // An event the beans can't read fails the page like a broken reply.
                    LogUtil.e(TAG, "queryCloudVideoList events " + e);
                    failed(fresh);
                    return;
                }
                // A fresh reply on top of loaded data goes first. The new events are grouped into
                // an empty map, then each old group is appended to the same title's new list or
                // put back as its own group. For example, loaded 10:00 [a,b] plus fresh 10:00 [c]
                // gives 10:00 [c,a,b]. The old ids are still in eventIds, so fresh events already
                // shown are skipped.
                if (fresh && !firstPage) {
                    Map<String, List<CloudVideoData.VideoContent>> loaded = lists;
                    lists = new TreeMap<>(new CloudVideoListModelImpl.MapKeyComparator());
                    addItems(contents);
                    for (Map.Entry<String, List<CloudVideoData.VideoContent>> entry : loaded.entrySet()) {
                        List<CloudVideoData.VideoContent> group = lists.get(entry.getKey());
                        if (group == null) {
                            lists.put(entry.getKey(), entry.getValue());
                        } else {
                            group.addAll(entry.getValue());
                        }
                    }
                } else {
                    // Load-more pages, and a fresh load with nothing loaded yet, go after the
                    // existing items of each group.
                    addItems(contents);
                }
                // A fresh reply over loaded data keeps the old marker, so the next load-more
                // continues after the older events. Otherwise the reply's marker, or "" when it
                // has none, becomes the cursor.
                if (!fresh || firstPage) {
                    marker = rsp.marker == null ? "" : rsp.marker;
                }
                total_count = rsp.total_count == null ? "" : rsp.total_count;
                if (rsp.support_backup != null) {
                    support_backup = rsp.support_backup;
                }
                // The state above is updated even when there is no view.
                if (mView == null) {
                    return;
                }
                if (fresh) {
                    mView.onGetFreshDataSuccess(getItems(), marker, total_count, page);
                } else {
                    mView.onGetLoadMoreDataSuccess(getItems(), marker, total_count, page);
                }
                // The time album is looked up only after a first page that is not fresh, has
                // events, and is not for today.
                if (firstPage && !fresh && !lists.isEmpty() && !TextUtils.equals(date, TimeUtil.getTodayTime())) {
                    queryTimeAlbum(date, uid);
                }
            } else if ("E_000_003".equals(rsp.getError_code())) {
                if (mView != null) {
                    mView.onTokenError();
                }
            } else if (mView != null) {
                // Any other code reaches the view as the message text built by HttpResultUtilV3.
                mView.onFailedResult(HttpResultUtilV3.requestSuccessShow(rsp, ""));
            }
        }, e -> {
            LogUtil.i(TAG, "queryCloudVideoList onError " + e);
            failed(fresh);
        });
    }

    /**
     * Picks the failure callback by request kind; getCloudVideoList replies count as load-more.
     */
    private void failed(boolean fresh) {
        if (mView == null) {
            return;
        }
        if (fresh) {
            mView.onGetFreshDataFailed();
        } else {
            mView.onGetLoadMoreDataFailed();
        }
    }

    /** Adds the events not yet loaded to their groups; the newest event id becomes start_event_id. */
    private void addItems(List<CloudVideoData.VideoContent> contents) {
        for (CloudVideoData.VideoContent content : contents) {
            // Set.add returns false for an id that is already present, so that event is skipped;
            // an event with a null id always goes through.
            if (content.getEvent_id() != null && !eventIds.add(content.getEvent_id())) {
                continue;
            }
            // The time stamp is the group title; items without one share the "" group.
            String title = content.getTime_stamp() == null ? "" : content.getTime_stamp();
            List<CloudVideoData.VideoContent> group = lists.get(title);
            if (group == null) {
                group = new ArrayList<>();
                lists.put(title, group);
            }
            group.add(content);
        }
        // start_event_id becomes the id of the first group head in map order that has one. If no
        // head has an id, it keeps its old value.
        for (List<CloudVideoData.VideoContent> group : lists.values()) {
            if (!group.isEmpty() && group.get(0).getEvent_id() != null) {
                start_event_id = group.get(0).getEvent_id();
                break;
            }
        }
    }

    /** Each group's header followed by its items; every fourth item from the first is marked left. */
    private List<Object> getItems() {
        // For each group the list gets a CloudVideoData header, whose list is the group list
        // itself and not a copy, followed by the group's items. For example, groups of 5 and 3
        // give header, 5 items, header, 3 items.
        List<Object> items = new ArrayList<>();
        for (Map.Entry<String, List<CloudVideoData.VideoContent>> entry : lists.entrySet()) {
            List<CloudVideoData.VideoContent> contents = entry.getValue();
            for (int c = 0; c < contents.size(); c++) {
                // Rewritten on every call because merges shift items within a group. With 5 items,
                // positions 0 and 4 get true.
                contents.get(c).setLeft(c % 4 == 0);
            }
            CloudVideoData header = new CloudVideoData();
            header.setTimeTitle(entry.getKey());
            header.setVideoContentList(contents);
            items.add(header);
            items.addAll(contents);
        }
        return items;
    }

    public void setStart_event_id(String start_event_id) {
        // This only sets the id the next fresh load sends; addItems overwrites it after any reply
        // whose groups have a head with an id.
        this.start_event_id = start_event_id;
    }

    public String getMarker() {
        return marker;
    }

    public String getSupport_backup() {
        return support_backup;
    }

    /** Forgets the loaded pages: the next request starts the day again. */
    public void clearItemsData() {
        // The loaded ids go too, so events seen before can be added again by the next reply.
        lists.clear();
        eventIds.clear();
        marker = "";
        start_event_id = "";
        total_count = "";
    }

    /** Replaces the loaded groups (after a delete), so later pages merge with what is left. */
    public void setLists(Map<String, List<CloudVideoData.VideoContent>> lists) {
        // Copying into a map with the same comparator restores the order whatever the caller's map
        // is. The group lists themselves are shared, not copied.
        Map<String, List<CloudVideoData.VideoContent>> sorted = new TreeMap<>(new CloudVideoListModelImpl.MapKeyComparator());
        sorted.putAll(lists);
        this.lists = sorted;
        // Rebuilt from what is left, so events that are no longer loaded can be added again while
        // the remaining ones stay deduplicated. marker and start_event_id are not changed.
        eventIds.clear();
        for (List<CloudVideoData.VideoContent> group : sorted.values()) {
            for (CloudVideoData.VideoContent content : group) {
                eventIds.add(content.getEvent_id());
            }
        }
    }

    /** Asks for the day's time album; the reply's error_code is its state. */
    public void generateTimeAlbum(String date, String uid) {
        // Any code other than E_000_003, "0" included, goes to generateTimeAlbumResult with the
        // reply's data, so the view reads the state from the code. A null reply, a blank code or a
        // transport error gives generateTimeAlbumFail.
        Map<String, Object> params = new HashMap<>();
        params.put("header", HeaderHelper.getV3Header3(uid));
        params.put("device_id", uid);
        params.put("date", date);
        subscribe(CloudVideoListModelImpl.api().generateTimeAlbum(CloudVideoListModelImpl.body(params)), rsp -> {
            if (mView == null) {
                return;
            }
            if (rsp == null || TextUtils.isEmpty(rsp.getError_code())) {
                mView.generateTimeAlbumFail();
            } else if ("E_000_003".equals(rsp.getError_code())) {
                mView.onTokenError();
            } else {
                mView.generateTimeAlbumResult(rsp.getError_code(), rsp.data);
            }
        }, e -> {
            if (mView != null) {
                mView.generateTimeAlbumFail();
            }
        });
    }

    /**
     * Called only from request. Other codes and transport errors are just logged, so the view
     * hears nothing then.
     */
    private void queryTimeAlbum(String date, String uid) {
        Map<String, Object> params = new HashMap<>();
        params.put("header", HeaderHelper.getV3Header3(uid));
        params.put("device_id", uid);
        params.put("date", date);
        subscribe(CloudVideoListModelImpl.api().queryTimeAlbum(CloudVideoListModelImpl.body(params)), rsp -> {
            // No album yet (null) still reaches the view: it shows the generate button then.
            if (mView != null && rsp != null && ("0".equals(rsp.getError_code()) || "E_008_036".equals(rsp.getError_code())
                    || "E_008_035".equals(rsp.getError_code()))) {
                // E_008_036 passes data on like "0", while E_008_035 always sends null.
                mView.onGetTimeAlum("E_008_035".equals(rsp.getError_code()) ? null : rsp.data);
            }
        }, e -> LogUtil.i(TAG, "queryTimeAlbum onError " + e));
    }

    /** The free viewing time of an incentive device. */
    public void getQueryInspiritPackage(String uid) {
        // A null reply, an unknown code and a transport error all end in
        // onGetQueryInspiritPackageFail; only E_000_003 goes to onTokenError.
        Map<String, Object> params = new HashMap<>();
        params.put("header", HeaderHelper.getV3Header3(uid));
        params.put("device_id", uid);
        subscribe(CloudVideoListModelImpl.api().queryInspiritPackage(CloudVideoListModelImpl.body(params)), rsp -> {
            if (mView == null) {
                return;
            }
            if (rsp != null && "0".equals(rsp.getError_code())) {
                mView.onGetQueryInspiritPackageSuccess(rsp);
            } else if (rsp != null && "E_000_003".equals(rsp.getError_code())) {
                mView.onTokenError();
            } else {
                mView.onGetQueryInspiritPackageFail();
            }
        }, e -> {
            if (mView != null) {
                mView.onGetQueryInspiritPackageFail();
            }
        });
    }

    /** Reports a watched rewarded ad to the ad server, which grants the viewing time. */
    public void getIncentiveEvent(String deviceId, String showId, String trackTime, String eventTime) {
        // Goes to the host from PayConstant.getBiddingMotivateHttp through its own Retrofit from
        // RetrofitWrapper, but with the same V3 header and body helper. Here E_000_003 is not
        // special: any code but "0" is a plain failure.
        Map<String, Object> params = new HashMap<>();
        params.put("header", HeaderHelper.getV3Header3(deviceId));
        params.put("device_id", deviceId);
        params.put("show_id", showId);
        params.put("track_time", trackTime);
        params.put("event_time", eventTime);
        Observable<IncentiveEventResponse> call = RetrofitWrapper
                .getRetrofitNoSignatureVerification(BasicApplication.getAppContext(), PayConstant.getBiddingMotivateHttp())
                .create(AMApiV3.class)
                .incentiveEvent(CloudVideoListModelImpl.body(params));
        subscribe(call, rsp -> {
            if (mView == null) {
                return;
            }
            if (rsp != null && "0".equals(rsp.getError_code())) {
                mView.onIncentiveEventSuccess(rsp);
            } else {
                mView.onIncentiveEventFail();
            }
        }, e -> {
            if (mView != null) {
                mView.onIncentiveEventFail();
            }
        });
    }

    /**
     * Runs the call on the io scheduler and delivers on the main thread. Every handler runs inside
     * try/catch, so an exception thrown by a handler becomes a log line instead of leaving the
     * observer.
     */
    private static <T> void subscribe(Observable<T> call, Consumer<T> onNext, Consumer<Throwable> onError) {
        call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<T>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(T t) {
                        try {
                            onNext.accept(t);
                        } catch (Exception e) {
                            LogUtil.e(TAG, "onNext " + e);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        try {
                            onError.accept(e);
                        } catch (Exception ex) {
                            LogUtil.e(TAG, "onError " + ex);
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
