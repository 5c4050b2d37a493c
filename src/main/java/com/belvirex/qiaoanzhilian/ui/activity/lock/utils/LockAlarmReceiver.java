/*
 * Turns each alarm broadcast into a LockWakeUpRepeatBean tagged WAKE_UP_TYPE and posts it on the
 * default EventBus. Subscribers for that bean therefore react to every alarm tick.
 */
package com.belvirex.qiaoanzhilian.ui.activity.lock.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.belvirex.qiaoanzhilian.ui.activity.lock.Beans.LockWakeUpRepeatBean;
import com.belvirex.qiaoanzhilian.ui.activity.lock.constant.LockConstant;

import org.greenrobot.eventbus.EventBus;

public class LockAlarmReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        LockWakeUpRepeatBean lockWakeUpRepeatBean = new LockWakeUpRepeatBean();
        lockWakeUpRepeatBean.setType(LockConstant.WAKE_UP_TYPE);
        EventBus.getDefault().post(lockWakeUpRepeatBean);
    }
}
