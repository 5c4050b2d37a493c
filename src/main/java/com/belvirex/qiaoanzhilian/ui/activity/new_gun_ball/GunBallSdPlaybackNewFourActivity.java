package com.belvirex.qiaoanzhilian.ui.activity.new_gun_ball;

/**
 * SD-card playback of a four-lens TUTK camera (opened from GunBallCameraPlayerNewFourActivity
 * with DEVICE_INFO and gotoAp, for result): the card's recordings are listed and played back with
 * the same commands and screen as the three-lens camera's.
 */
public class GunBallSdPlaybackNewFourActivity extends GunBallSdPlaybackNewThreeActivity {
}
