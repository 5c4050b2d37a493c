/*
 * Picks one of two paging implementations once, in the constructor, from the device extra. All
 * three calls are then forwarded to it unchanged.
 */
package com.belvirex.qiaoanzhilian.ui.activity.setting.message;

import android.content.Context;
import android.content.Intent;

import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

/**
 * Paging through the pictures of a message list for the device of the intent ("DEVICE_INFO"):
 * the Aliyun list for an Aliyun device, the app server's list otherwise. Starts at "position".
 */
public class MessagePictureAdapter implements MessagePictureAdapterInterface {

    /**
     * Fixed for the adapter's lifetime; the platform is not checked again on later calls.
     */
    private final MessagePictureAdapterInterface mWrapper;

    public MessagePictureAdapter(Context context, Intent it, MessagePictureCallback callback) {
        NewDeviceInfo device = (NewDeviceInfo) it.getSerializableExtra("DEVICE_INFO");
        // A missing device takes the app-server branch, the same as a non-Aliyun one.
        if (device != null && device.isPlatformAli()) {
            mWrapper = new MessagePictureAliWrapper(context, it, callback);
        } else {
            mWrapper = new MessagePictureBelvirexWrapper(context, it, callback);
        }
    }

    @Override
    public void previousMessage() {
        mWrapper.previousMessage();
    }

    @Override
    public void nextMessage() {
        mWrapper.nextMessage();
    }

    @Override
    public int getPosition() {
        return mWrapper.getPosition();
    }
}
