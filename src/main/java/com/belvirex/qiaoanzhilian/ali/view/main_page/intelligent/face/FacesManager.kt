/*
 * Caches the face list and group id from a device's last successful face-list fetch, and wraps the
 * face-related cloud requests for that device. Each request puts the device's V3 header and its
 * own fields into a JSON body with Gson, then passes the Retrofit observable to
 * RxUtils.launchObservable bound to a lifecycle owner. checkFaceExist reads only the cache, so it
 * reflects the last fetch or setFaceList call. The two post methods notify other screens through
 * the default EventBus.
 */
package com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.face

import androidx.lifecycle.LifecycleOwner

import com.google.gson.Gson
import com.belvirex.biz_dm.DMApiV3
import com.belvirex.common.http.HeaderHelper
import com.belvirex.common.http.RetrofitWrapper
import com.belvirex.common.util.AppUtil
import com.belvirex.qiaoanzhilian.R
import com.belvirex.qiaoanzhilian.RxUtils
import com.raldatro.lib_common_data.bean.FaceItem
import com.raldatro.lib_common_data.bean.FaceListBean
import com.raldatro.lib_common_data.bean.FaceUpdateEvent
import com.raldatro.lib_common_data.bean.ImageUrlResponse
import com.raldatro.lib_common_data.bean.NewBaseHeader
import com.raldatro.lib_common_data.bean.SaveFaceData

import okhttp3.MediaType
import okhttp3.RequestBody

import org.greenrobot.eventbus.EventBus

object FacesManager {

    /**
     * Cached state shared by all callers; overwritten by every successful getFaceList response and
     * by the setters.
     */
    private var groupId: Int? = null
    private var faceList: List<FaceItem>? = null

    /**
     * The Retrofit service is built on first use, not when the object is loaded.
     */
    private val cloudApi: DMApiV3 by lazy {
        RetrofitWrapper.getV2Instance().create(DMApiV3::class.java)
    }

    fun getGroupId(): Int? {
        return groupId
    }

    fun setGroupId(groupId: Int?) {
        this.groupId = groupId
    }

    fun getFaceList(): List<FaceItem>? {
        return faceList
    }

    fun setFaceList(faceList: List<FaceItem>?) {
        this.faceList = faceList
    }

    /**
     * 检查人脸是否存在
     */
    fun checkFaceExist(pos: String?): Boolean {
        // A null or empty position counts as existing, so callers get true without any lookup.
        if (pos.isNullOrEmpty()) {
            return true
        }
        // Without a cached list, or with an empty one, nothing can match.
        val faces = faceList ?: return false
        if (faces.isEmpty()) {
            return false
        }
        // A non-numeric pos throws NumberFormatException here. Example: pos "3" against cached
        // faceNo values 1 and 3 returns true at the second item.
        val posInt = pos.toInt()
        faces.forEach {
            if (posInt == it.faceNo) {
                return true
            }
        }
        return false
    }

    /**
     * 获取人脸列表
     */
    @JvmStatic
    fun getFaceList(
        lifecycleOwner: LifecycleOwner, deviceId: String,
        onResult: (FaceListBean?, String?) -> Unit
    ) {
        // The body is just {"header": ...}; the device is identified only by the header.
        val params = mutableMapOf<String, Any>()
        val header = HeaderHelper.getV3Header3(deviceId)
        params["header"] = header
        val body =
            RequestBody.create(MediaType.parse("application/json"), Gson().toJson(params))
        RxUtils.launchObservable(lifecycleOwner, cloudApi.getFaceList(body),
            object : RxUtils.RequestResultListener<FaceListBean?> {
                override fun onSuccess(t: FaceListBean?) {
                    // The cache is replaced even when the response is null, which clears both the
                    // list and the group id.
                    faceList = t?.faceFeatureInfoDTOList
                    groupId = t?.groupId
                    onResult.invoke(t, null)
                }

                override fun onFailure(code: String?, msg: String?) {
                    onResult.invoke(null, msg)
                }

                // Network or parsing errors report a localized generic message, while onFailure
                // passes the server's own message.
                override fun onError(throwable: Throwable?) {
                    onResult.invoke(
                        null,
                        AppUtil.getApplication().getString(R.string.request_fail_name)
                    )
                }
            })
    }

    /**
     * 保存或修改人脸信息
     */
    @JvmStatic
    fun saveFaceFeatureInfo(
        lifecycleOwner: LifecycleOwner,
        deviceUid: String,
        saveFaceData: SaveFaceData,
        onResult: RxUtils.RequestResultListener<NewBaseHeader>
    ) {
        // Writes the header into the caller's SaveFaceData object before it is serialized.
        saveFaceData.header = HeaderHelper.getV3Header3(deviceUid)
        val body = RequestBody.create(MediaType.parse("application/json"), Gson().toJson(saveFaceData))
        RxUtils.launchObservable(
            lifecycleOwner, cloudApi.saveFaceFeatureInfo(body), onResult
        )
    }

    /**
     * 删除人脸
     */
    @JvmStatic
    fun deleteFaceList(
        lifecycleOwner: LifecycleOwner,
        deviceUid: String,
        faces: List<FaceItem>,
        onResult: RxUtils.RequestResultListener<NewBaseHeader>
    ) {
        val params = mutableMapOf<String, Any>()
        params["header"] = HeaderHelper.getV3Header3(deviceUid)
        // Face numbers are sent as strings, so faceNo 5 goes out as "5".
        val faceNoList = mutableListOf<String>()
        faces.forEach {
            faceNoList.add(it.faceNo.toString())
        }
        params["faceNoList"] = faceNoList
        val body = RequestBody.create(MediaType.parse("application/json"), Gson().toJson(params))
        RxUtils.launchObservable(
            lifecycleOwner, cloudApi.deleteFaceFeatureInfo(body), onResult
        )
    }

    /**
     * 更新人脸名称
     */
    @JvmStatic
    fun updateFaceRemark(
        lifecycleOwner: LifecycleOwner,
        deviceUid: String,
        updateId: Int,
        remark: String,
        onResult: RxUtils.RequestResultListener<NewBaseHeader>
    ) {
        val params = mutableMapOf<String, Any>()
        params["header"] = HeaderHelper.getV3Header3(deviceUid)
        // The body carries header, faceName and updateId.
        params["faceName"] = remark
        params["updateId"] = updateId
        val body = RequestBody.create(MediaType.parse("application/json"), Gson().toJson(params))
        RxUtils.launchObservable(
            lifecycleOwner, cloudApi.updateFaceName(body), onResult
        )
    }

    /**
     * 获取指定空间图片访问地址
     */
    @JvmStatic
    fun getUrlForDevice(
        lifecycleOwner: LifecycleOwner,
        deviceUid: String,
        objectKey: String,
        onResult: RxUtils.RequestResultListener<ImageUrlResponse>
    ) {
        val params = mutableMapOf<String, Any>()
        params["header"] = HeaderHelper.getV3Header3(deviceUid)
        // objectKey picks the stored image whose access URL the server returns.
        params["objectKey"] = objectKey
        val body = RequestBody.create(MediaType.parse("application/json"), Gson().toJson(params))
        RxUtils.launchObservable(
            lifecycleOwner, cloudApi.getImgUrlForDevice(body), onResult
        )
    }

    /**
     * Posts an event with no item; postUpdateName posts one carrying the renamed face.
     */
    @JvmStatic
    fun postUpdateFace() {
        EventBus.getDefault().post(FaceUpdateEvent())
    }

    @JvmStatic
    fun postUpdateName(faceItem: FaceItem) {
        EventBus.getDefault().post(FaceUpdateEvent(faceItem))
    }
}
