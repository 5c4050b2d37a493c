/*
 * Holds the Retrofit interface and reply shapes for the v3 cloud-storage calls, plus static
 * helpers. body turns a parameter map into a JSON request body, api builds the service, and
 * toImageInfos or toVideoContents turn a reply's event array into beans. Before each list item is
 * built, toVideoContents adds a time_stamp group title computed by groupTitle, and
 * MapKeyComparator sorts those titles. The shared Gson is the only state kept here.
 */
package com.belvirex.qiaoanzhilian.ali.data.repo.cloud;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.belvirex.biz_vas.bean.CloudThumbnailListRsp;
import com.belvirex.common.bean.cloud.CloudVideoData;
import com.belvirex.common.http.RetrofitWrapper;
import com.belvirex.lib_common_ui.bean.CloudFaceImgRsp;
import com.raldatro.lib_common_data.bean.NewBaseHeader;
import com.raldatro.lib_common_data.bean.v3.DeleteCloudVideoStorageResponse;
import com.raldatro.lib_common_data.bean.v3.QueryInspiritPackageResponse;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Cloud recordings of one device and day: the server calls, their replies, and how the reply's
 * events become list items grouped under an hour title ("HH:00", newest first).
 */
public class CloudVideoListModelImpl {

    /** Cloud-storage calls of the v3 API. Every call POSTs {"header": ..., "device_id": ..., ...}. */
    public interface CloudVideoApiV3 {
        @POST("/v3/cs/queryCloudVideoList")
        Observable<CloudVideoListRsp> queryCloudVideoList(@Body RequestBody requestBody);

        @POST("/v3/cs/deleteCloudVideo")
        Observable<DeleteRsp> deleteCloudVideo(@Body RequestBody requestBody);

        @POST("/v3/cs/generateTimeAlbum")
        Observable<TimeAlbumRsp> generateTimeAlbum(@Body RequestBody requestBody);

        @POST("/v3/cs/queryTimeAlbum")
        Observable<TimeAlbumRsp> queryTimeAlbum(@Body RequestBody requestBody);

        @POST("/v3/cs/queryInspiritPackage")
        Observable<QueryInspiritPackageResponse> queryInspiritPackage(@Body RequestBody requestBody);

        @POST("/v3/cs/queryFaceImageList")
        Observable<FaceImageRsp> queryFaceImageList(@Body RequestBody requestBody);
    }

    /** One page of the day's events (data, or image_info); an empty marker means there is no further page. */
    public static class CloudVideoListRsp extends NewBaseHeader {
        public JsonArray data;
        public JsonArray image_info;
        public String marker;
        public String total_count;
        public String support_backup;

        /**
         * Prefers data and falls back to image_info. When both are absent it returns null, which
         * both converters turn into an empty list.
         */
        public JsonArray events() {
            return data != null ? data : image_info;
        }
    }

    /** Per-event results of a delete. */
    public static class DeleteRsp extends NewBaseHeader {
        public List<DeleteCloudVideoStorageResponse.EventResult> data;
    }

    /** error_code tells the album state ("0" / E_008_035 running, E_008_036 done); data is the album. */
    public static class TimeAlbumRsp extends NewBaseHeader {
        public CloudThumbnailListRsp.EventImageInfo data;
    }

    public static class FaceImageRsp extends NewBaseHeader {
        public List<CloudFaceImgRsp.ImageInfoBean> data;
    }

    /**
     * One Gson serves every call; a Gson instance may be shared across threads.
     */
    private static final Gson GSON = new Gson();

    /**
     * Makes a new service proxy on each call, from RetrofitWrapper's v2 instance.
     */
    public static CloudVideoApiV3 api() {
        return RetrofitWrapper.getV2Instance().create(CloudVideoApiV3.class);
    }

    /**
     * Gson writes the map as one JSON object, so each key becomes a top-level field of the
     * request.
     */
    public static RequestBody body(Map<String, Object> params) {
        return RequestBody.create(MediaType.parse("application/json"), GSON.toJson(params));
    }

    /** The reply's events as the thumbnails the views show. */
    public static List<CloudThumbnailListRsp.EventImageInfo> toImageInfos(JsonArray data) {
        List<CloudThumbnailListRsp.EventImageInfo> list = new ArrayList<>();
        // A null array yields an empty list rather than null.
        if (data != null) {
            for (JsonElement e : data) {
                list.add(GSON.fromJson(e, CloudThumbnailListRsp.EventImageInfo.class));
            }
        }
        return list;
    }

    /**
     * The reply's events as list items. Each item's time_stamp is its group title: the hour of its
     * "time" ("10:24:05" gives "10:00"), or its date when it has no time.
     */
    public static List<CloudVideoData.VideoContent> toVideoContents(JsonArray data) {
        List<CloudVideoData.VideoContent> list = new ArrayList<>();
        if (data != null) {
            for (JsonElement e : data) {
                // Skips numbers, strings and nulls in the array, so only objects become items.
                if (!e.isJsonObject()) {
                    continue;
                }
                // Works on a copy, so adding time_stamp leaves the reply's own array unchanged.
                JsonObject o = e.getAsJsonObject().deepCopy();
                // A time_stamp already sent by the server is kept as it is.
                if (!o.has("time_stamp")) {
                    o.addProperty("time_stamp", groupTitle(text(o, "time"), text(o, "date")));
                }
                list.add(GSON.fromJson(o, CloudVideoData.VideoContent.class));
            }
        }
        return list;
    }

    static String groupTitle(String time, String date) {
        // Needs at least two characters, starting with a digit. "ab" or an empty time falls
        // through to the date.
        if (!TextUtils.isEmpty(time) && time.length() >= 2 && Character.isDigit(time.charAt(0))) {
            int colon = time.indexOf(':');
            // The hour is everything before the first colon, or the first two characters when
            // there is no colon. For example, "9:05:00" gives "9" and "1530" gives "15".
            String hour = colon > 0 ? time.substring(0, colon) : time.substring(0, 2);
            // Padding to two digits keeps string order equal to hour order. Without it, "9:00"
            // would sort ahead of "10:00" in the newest-first order.
            return (hour.length() == 1 ? "0" + hour : hour) + ":00";
        }
        // With neither a usable time nor a date the title is "", so the item still gets one.
        return date == null ? "" : date;
    }

    private static String text(JsonObject o, String key) {
        JsonElement e = o.get(key);
        // Returns null for a missing key, a JSON null, an object or an array. A number comes back
        // as its text, so 10 gives "10".
        return e == null || e.isJsonNull() || !e.isJsonPrimitive() ? null : e.getAsString();
    }

    /** Orders group titles newest first: "23:00" before "09:00". */
    public static class MapKeyComparator implements Comparator<String> {
        @Override
        public int compare(String key1, String key2) {
            // Plain reversed string order. Date titles are compared character by character in the
            // same way.
            return key2.compareTo(key1);
        }
    }
}
