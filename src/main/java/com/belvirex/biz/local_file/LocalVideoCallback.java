/*
 * Implemented by the screen that hosts the phone's video list; each method carries one kind of row
 * event to it.
 */
package com.belvirex.biz.local_file;

import android.widget.ImageView;

import com.belvirex.common.bean.base.RecordBean;

/**
 * Events of the list of videos recorded on the phone: a row (de)selected for deletion, the
 * selection changed, or a video to play (file path).
 */
public interface LocalVideoCallback {
    /**
     * position is the row's index in the list, and selectView is that row's view, passed along
     * with the record.
     */
    void selectDeleteVideo(RecordBean recordBean, ImageView selectView, int position);

    void onIsSelectVideo();

    void videoPlay(String path);
}
