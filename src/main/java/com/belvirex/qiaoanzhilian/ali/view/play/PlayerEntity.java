/*
 * A mutable holder of the player's state, shared by the activity and PlayerInteractor, which read
 * and write its public fields in place. The constructor resolves the device, its Aliyun id and its
 * panel from the launching Intent and formats today's date. After that, the interactor switches
 * mPlayType, the sound, talk, record and full-screen flags, the shown day and both record lists.
 * dayStartSeconds derives the shown day's first second from mCalendar without changing it.
 */
package com.belvirex.qiaoanzhilian.ali.view.play;

import android.content.Intent;

import com.belvirex.common.bean.cloud.CloudVideoData;
import com.belvirex.qiaoanzhilian.ali.original.manager.IPCDevice;
import com.belvirex.qiaoanzhilian.ali.original.manager.IPCManager;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * State of the single-lens Aliyun player (AliCameraPlayerActivity): the device from the DEVICE_INFO
 * extra, its panel (mCamera, for PTZ and SD-card queries), the day shown under the picture and the
 * cloud events of that day, the SD-card recordings of that day (seconds), and what is playing.
 */
public class PlayerEntity {

    /** What the picture shows. */
    public static final int PLAY_LIVE = 0, PLAY_SD_CARD = 1, PLAY_CLOUD = 2;

    public NewDeviceInfo mDeviceInfo;
    public String mDevUID;
    /** The Aliyun id the players and the panel use: the device's first lens id, else its uid. */
    public String mIotId;
    /** The device's panel (PTZ, SD card); null without a device. */
    public IPCDevice mCamera;

    /** Stream quality: 0 fluent, 1 HD, 2 super clear. */
    public int mPreviewDefinition;
    /**
     * PLAY_LIVE, PLAY_SD_CARD or PLAY_CLOUD. The interactor checks it to choose which player
     * sound, snapshots and record-following address.
     */
    public int mPlayType = PLAY_LIVE;
    public boolean mIsOpenSound;
    public boolean mIsInterComing;
    public boolean mIsRecording;
    public boolean mIsFullScreen;

    /** Which list is under the picture: the day's cloud events or the SD card's time ruler. */
    public boolean mShowItemCloud = true;
    public boolean mShowItemSDCard;

    /**
     * Uses the default locale, so the digits follow the phone's language.
     */
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    /** The day shown, and the same day as yyyy-MM-dd. */
    public Calendar mCalendar = Calendar.getInstance();
    /**
     * Formatted once in the constructor. Later day changes replace mCalendar and leave this string
     * as it was.
     */
    public String mDate;

    /** The day's cloud events, in the order of the list rows. */
    public List<CloudVideoData.VideoContent> mListData = new ArrayList<>();
    /** Play address of the cloud event last tapped. */
    public String mCloudUrl;

    /** SD-card recordings of the day: {begin, end} in epoch seconds, sorted. */
    public List<long[]> mSdRecords = new ArrayList<>();

    public PlayerEntity(Intent intent) {
        // A null Intent or a missing extra leaves the device, uid, iotId and panel null. mDate is
        // still set.
        mDeviceInfo = intent == null ? null : (NewDeviceInfo) intent.getSerializableExtra("DEVICE_INFO");
        if (mDeviceInfo != null) {
            mDevUID = mDeviceInfo.getUId();
            List<String> iotIds = mDeviceInfo.getAliIpcIotid();
            // A null or empty lens list falls back to the uid. With two lens ids, the first one is
            // used.
            mIotId = iotIds != null && !iotIds.isEmpty() ? iotIds.get(0) : mDevUID;
            // The panel is looked up by the same id the players stream from.
            mCamera = IPCManager.getInstance().getDevice(mIotId);
        }
        mDate = dateFormat.format(mCalendar.getTime());
    }

    /** Start of the shown day, epoch seconds. */
    public long dayStartSeconds() {
        // Cloned so that zeroing the time fields leaves the shown day's mCalendar untouched.
        Calendar c = (Calendar) mCalendar.clone();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        // Local midnight in milliseconds, divided down to seconds. For example, 1700000000000 ms
        // gives 1700000000.
        return c.getTimeInMillis() / 1000;
    }
}
