/*
 * Shared static slot that the list screen fills before opening a player; readers must cope with
 * null when nothing was set.
 */
package com.belvirex.qiaoanzhilian.ui.activity.play.cloud;

import com.belvirex.common.bean.cloud.CloudVideoData;

import java.util.List;

/**
 * The day's playable cloud recordings (headers left out), handed from the list to the cloud
 * players, which step through it by the "position" extra. Too large for an Intent extra.
 */
public class CloudListWrapper {
    public static List<CloudVideoData.VideoContent> mCloudList;
}
