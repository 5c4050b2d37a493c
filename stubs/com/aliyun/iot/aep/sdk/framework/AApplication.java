/*
 * Stand-in for the Aliyun IoT SDK's application base class (com.aliyun.iot.aep.sdk.framework.AApplication),
 * which is not served. The app's application class extends it; it adds nothing to android.app.Application.
 */
package com.aliyun.iot.aep.sdk.framework;

import android.app.Application;

public class AApplication extends Application {
}
