package com.belvirex.qiaoanzhilian.ui.activity.gun_ball;

/**
 * Cloud recording of a two-lens (gun + ball) camera event: the same screen as the three-lens one,
 * with the ball (url) and the gun (gun_url) lens.
 */
public class GunBallCloudPlayerActivity extends GunBallCloudPlayerThreeActivity {
}
