/*
 * Schedules one delayed WorkManager job that, when it runs, posts a wake-up event on the default
 * EventBus. setAlarm first cancels all work carrying WORK_TAG, so only the newest alarm stays
 * pending. cancelWakeup can be called alone to drop a pending alarm. The WorkManager instance is
 * built lazily from the application returned by AppUtil.
 */
package com.belvirex.qiaoanzhilian.ui.activity.lock.utils

import android.content.Context
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkRequest
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.belvirex.common.util.AppUtil
import com.belvirex.qiaoanzhilian.ui.activity.lock.Beans.LockWakeUpRepeatBean
import com.belvirex.qiaoanzhilian.ui.activity.lock.constant.LockConstant
import org.greenrobot.eventbus.EventBus
import java.util.concurrent.TimeUnit

object LockWakeupHelper {

    /**
     * Created on first use, so AppUtil must already hold the application by then.
     */
    val workManager: WorkManager by lazy {
        WorkManager.getInstance(AppUtil.getApplication())
    }

    const val WORK_TAG = "work_tag";

    @JvmStatic
    fun setAlarm(time: Long) {
        // Clears any earlier tagged request, so repeated calls replace the alarm instead of adding
        // more.
        cancelWakeup()
        // The delay is in milliseconds; WorkManager may run the job later than asked, but not
        // earlier.
        val workRequest: WorkRequest = OneTimeWorkRequest.Builder(WakeupWork::class.java)
            .addTag(WORK_TAG)
            .setInitialDelay(time, TimeUnit.MILLISECONDS)
            .build()
        workManager.enqueue(workRequest)
    }

    @JvmStatic
    fun cancelWakeup() {
        workManager.cancelAllWorkByTag(WORK_TAG)
    }

    /**
     * Runs on a WorkManager background thread, so EventBus subscribers run there unless their
     * thread mode says otherwise.
     */
    class WakeupWork(context: Context, workParameters: WorkerParameters)
        : Worker(context, workParameters) {
        override fun doWork(): Result {
            val eventBus = EventBus.getDefault();
            val lockWakeUpRepeatBean = LockWakeUpRepeatBean();
            // The type is set to WAKE_UP_TYPE so subscribers can tell this event apart from other
            // LockWakeUpRepeatBean posts.
            lockWakeUpRepeatBean.type = LockConstant.WAKE_UP_TYPE;
            eventBus.post(lockWakeUpRepeatBean);
            // Always reports success, so WorkManager never retries this job.
            return Result.success()
        }
    }
}
