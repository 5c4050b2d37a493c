/*
 * Stand-in for the Aliyun IoT SDK's credential manager
 * (com.aliyun.iot.aep.sdk.credential.IotCredentialManager.IoTCredentialManageImpl), which is not served.
 * It tells the listener when the stand-in server answers an IoT API request with code 401.
 */
package com.aliyun.iot.aep.sdk.credential.IotCredentialManager;

import android.content.Context;

import com.aliyun.iot.aep.sdk.credential.listener.IoTTokenInvalidListener;

public class IoTCredentialManageImpl {

    private static final IoTCredentialManageImpl INSTANCE = new IoTCredentialManageImpl();

    private volatile IoTTokenInvalidListener listener;

    public static IoTCredentialManageImpl getInstance(Context context) {
        return INSTANCE;
    }

    public void setIotTokenInvalidListener(IoTTokenInvalidListener listener) {
        this.listener = listener;
    }

    /** Called by the stand-in API client on a 401 reply. */
    public static void tokenInvalid() {
        IoTTokenInvalidListener l = INSTANCE.listener;
        if (l != null) {
            l.onIoTTokenInvalid();
        }
    }
}
