/*
 * Picks the download URL for the task from the event video response and starts the download.
 * task.type selects the link: 0 uses index_info.play_url, 1 the first video_info entry and 2 the
 * second. A missing index_info, a missing or empty link, or any other type goes to
 * DownLoadListener.onFail, which runs Download.doOnFailure.
 */
package com.belvirex.qiaoanzhilian.ui.activity.download_helper

import android.text.TextUtils
import com.belvirex.basic.log.LogUtil
import com.belvirex.biz_vas.bean.EventVideoRsp
import com.belvirex.biz_vas.cloud_storage.CloudVideoURLModel

/**
 * describe :
 * 对根据事件获取URL链接的回调
 */
internal class RunUrlCallback(private val task: DownloadTask):CloudVideoURLModel.URLCallback{

    /*** 回调链接获取成功*/
    override fun onGetURLSuccess(eventVideoRsp: EventVideoRsp?) {
        // Once the download has been stopped, late responses are ignored, so the task is neither
        // started nor reported as failed.
        if (!Download.downloading.get()){
            return
        }
        val index_info = eventVideoRsp?.index_info
        // index_info must be present even for types 1 and 2, which take their URL from video_info.
        if (eventVideoRsp == null || null == index_info){
            Download.downLoadListener.onFail()
            return
        }
        when(task.type){
            0->{
               val play_url = index_info.play_url
                if(play_url.isNullOrEmpty()){
                    Download.downLoadListener.onFail()
                    return
                }
                task.url = index_info.play_url
                LogUtil.d("TAG", Thread.currentThread().name)
                Download.startDownload(task)
            }

            1->{
                val datas = eventVideoRsp.video_info
                if(datas.isNullOrEmpty()){
                    Download.downLoadListener.onFail()
                    return
                }
                val play_url = datas[0].play_url
                if(play_url.isNullOrEmpty()){
                    Download.downLoadListener.onFail()
                     return
                }
                task.url = datas[0].play_url
                Download.startDownload(task)
            }

            2->{
                val datas = eventVideoRsp.video_info
                // Type 2 needs at least two entries, so a list of size 1 ends here before datas[1]
                // is read.
                if(datas.isNullOrEmpty() || datas.size < 2){
                    Download.downLoadListener.onFail()
                    return
                }
                val play_url = datas[1].play_url
                if(play_url.isNullOrEmpty()){
                    Download.downLoadListener.onFail()
                    return
                }
                task.url = datas[1].play_url
                Download.startDownload(task)
            }

            else-> {
                Download.downLoadListener.onFail()
            }
        }
    }

    /*** 回调链接获取失败*/
    override fun onGetURLFailed() {
        if (!Download.downloading.get()){
            return
        }
        Download.downLoadListener.onFail()
    }

    /*** 通过接口返回具体的错误码处理具体的错误结果*/
    override fun onGetURLFailedResult(result: String?) {
        when {
            // 未登录
            TextUtils.equals(result, "E_000_003") -> {
                // This code goes to login without checking the flag, and the task is not reported
                // as failed.
                DownloadVideoMonitor.toLogin()
            }
            //其他
            else -> {
                if (!Download.downloading.get()){
                    return
                }
                Download.downLoadListener.onFail()
            }
        }
    }
}
