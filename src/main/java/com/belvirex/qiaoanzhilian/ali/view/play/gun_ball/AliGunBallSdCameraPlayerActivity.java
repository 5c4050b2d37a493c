package com.belvirex.qiaoanzhilian.ali.view.play.gun_ball;

import com.belvirex.qiaoanzhilian.ali.view.play.new_gun_ball.AliGunBallSdCameraPlayerNewActivity;

/**
 * The earlier two-lens Aliyun SD-card screen. Nothing opens it any more (the app opens
 * AliGunBallSdCameraPlayerNewActivity); code that asks whether a player is on top still names it, so
 * it is the new screen under its old name.
 */
public class AliGunBallSdCameraPlayerActivity extends AliGunBallSdCameraPlayerNewActivity {
}
