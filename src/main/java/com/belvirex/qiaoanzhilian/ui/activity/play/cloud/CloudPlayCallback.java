package com.belvirex.qiaoanzhilian.ui.activity.play.cloud;

import com.belvirex.common.bean.cloud.BackupCsData;
import com.belvirex.qiaoanzhilian.ali.data.bean.CloudVideoInfoData;

/**
 * What a cloud player hears from CloudPlayerAdapter when it steps to the previous or next
 * recording of the list it was opened from.
 */
public interface CloudPlayCallback {

    /** Already at the first playable recording. */
    void noPreviousFile();

    /** Already at the last playable recording. */
    void noNextFile();

    /** A play address is being fetched. */
    void showLoadingDialog();

    /** The recording's main stream and its one gun stream (null when it has none). */
    void getCloudUrlSuccess(String url, BackupCsData backupCsData, String videoUrl2);

    /** The recording's main stream and its first two gun streams. */
    void getCloudUrlSuccess(String url, BackupCsData backupCsData, String videoUrl2, String videoUrl3);

    /** A recording of an Aliyun device. */
    void getCloudUrlSuccess(String url, CloudVideoInfoData infoData);

    /** The address could not be had: the server's error code, or a message. */
    void getCloudUrlFail(String code);
}
