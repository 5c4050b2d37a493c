/*
 * Holds the download queue as one list in which each video and lens type has at most one entry,
 * and the list order is the download order. Tasks enter through addTaskInDownloadTaskList and are
 * picked one at a time by takeDownLoadTask. saveFailureStatus and retryDownloadToLast change their
 * status, and removeTasks takes them out. New and removed tasks are reported to
 * DownloadVideoMonitor's listener on the UI thread. Every check reads the 0 to 3 status codes kept
 * by DownloadTask.
 */
package com.belvirex.qiaoanzhilian.ui.activity.download_helper

/**
 * The download queue; used only on the download thread.
 */
class DownloadNativeData {

    val downloadTaskList: MutableList<DownloadTask> = mutableListOf()

    /** Queues the tasks of a video; a lens of that video already waiting or downloading is not queued twice. */
    fun addTaskInDownloadTaskList(videoId: String, tasks: MutableList<DownloadTask>) {
        val added = mutableListOf<DownloadTask>()
        for (task in tasks) {
            task.videoId = videoId
            // Only a waiting or downloading entry counts as queued. A failed or finished entry of
            // the same video and lens is replaced: it is removed and the new task goes to the end.
            // For example, a lens whose earlier attempt failed (status 2) is queued again, while
            // one still at status 0 is skipped.
            val queued = downloadTaskList.any {
                it.videoId == videoId && it.type == task.type && (it.status == 0 || it.status == 1)
            }
            if (!queued) {
                downloadTaskList.removeAll { it.videoId == videoId && it.type == task.type }
                downloadTaskList.add(task)
                added.add(task)
            }
        }
        if (added.isNotEmpty()) {
            // Only the tasks actually queued are reported, and nothing is posted when every task
            // was already waiting or downloading.
            com.belvirex.common.util.UiThreadUtil.runOnUiThread {
                DownloadVideoMonitor.downloadListener?.onNewTask(added)
            }
        }
    }

    /** The first waiting task, or null. */
    fun takeDownLoadTask(): DownloadTask? = downloadTaskList.firstOrNull { it.status == 0 }

    fun removeTasks(tasks: List<DownloadTask>) {
        // remove returns true only for tasks that were in the list, so tasks already gone are
        // neither reported nor counted.
        val removed = tasks.filter { downloadTaskList.remove(it) }
        if (removed.isEmpty()) return
        // A video the user took out of the queue (not one that finished) is reported removed.
        removed.filter { it.status != 3 }.map { it.videoId }.distinct()
            .filter { vid -> downloadTaskList.none { it.videoId == vid } }
            .forEach { DownloadVideoMonitor.videoRemoved(it) }
        com.belvirex.common.util.UiThreadUtil.runOnUiThread {
            DownloadVideoMonitor.downloadListener?.onRemove(removed)
        }
    }

    /** 1: a lens of the video still waits or downloads; 2: one failed; 3: all lenses done. */
    fun checkEventAllVideoDownload(videoId: String): Int {
        // Waiting or downloading wins over failed. For example, one lens failed while another
        // still downloads gives 1. A video with no entries left falls through to 3.
        val tasks = downloadTaskList.filter { it.videoId == videoId }
        return when {
            tasks.any { it.status == 0 || it.status == 1 } -> 1
            tasks.any { it.status == 2 } -> 2
            else -> 3
        }
    }

    /** A lens failing leaves the whole video failed: its other lenses still downloading stop counting. */
    fun saveFailureStatus(videoId: String) {
        // Waiting lenses (status 0) are left as they are, so takeDownLoadTask still picks them up
        // later.
        downloadTaskList.filter { it.videoId == videoId && it.status == 1 }.forEach { it.status = 2 }
    }

    /** Puts task back at the end of the queue, waiting, and returns the queue. */
    fun retryDownloadToLast(task: DownloadTask): List<DownloadTask> {
        // Removing before adding moves the task to the end, behind everything already waiting, and
        // its progress starts again from 0. The returned list is a snapshot copy, so later queue
        // changes don't show in it.
        downloadTaskList.remove(task)
        task.status = 0
        task.progress = 0
        downloadTaskList.add(task)
        return ArrayList(downloadTaskList)
    }

    fun clearData() {
        downloadTaskList.clear()
    }
}
