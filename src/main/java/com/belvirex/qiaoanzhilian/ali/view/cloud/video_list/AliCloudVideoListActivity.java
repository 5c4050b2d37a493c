package com.belvirex.qiaoanzhilian.ali.view.cloud.video_list;

import com.belvirex.qiaoanzhilian.ui.activity.cloud.CloudVideoListActivity;

/**
 * Cloud recordings of an Aliyun-platform device: the same day list, paging, delete, time album and
 * purchase routes as the other devices, from the same server. Extras: DEVICE_INFO.
 */
public class AliCloudVideoListActivity extends CloudVideoListActivity {
}
