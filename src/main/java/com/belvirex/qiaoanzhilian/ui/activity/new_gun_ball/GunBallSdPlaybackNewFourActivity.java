/*
 * Reuses the three-lens playback screen whole and changes only two hooks: the layout to inflate
 * and the channel number of the second gun window. Everything else, including the commands sent to
 * the camera, comes from the parent class.
 */
package com.belvirex.qiaoanzhilian.ui.activity.new_gun_ball;

import com.belvirex.qiaoanzhilian.R;

/**
 * SD-card playback of a four-lens TUTK camera (opened from GunBallCameraPlayerNewFourActivity
 * with DEVICE_INFO and gotoAp, for result): the card's recordings are listed and played back with
 * the same commands as the three-lens camera's, on the four-lens layout, the third window showing
 * the camera's own channel 2.
 */
public class GunBallSdPlaybackNewFourActivity extends GunBallSdPlaybackNewThreeActivity {

    /**
     * Swaps in the four-lens layout. It must contain the views the parent class looks up by id.
     */
    @Override
    protected int getPlaybackLayoutId() {
        return R.layout.activity_gun_ball_sd_playback_new_four;
    }

    /**
     * The parent asks this hook which camera channel the extra window shows.
     */
    @Override
    protected int getGun2Channel() {
        return 2;
    }
}
