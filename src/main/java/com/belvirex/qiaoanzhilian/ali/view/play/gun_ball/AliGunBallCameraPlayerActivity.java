package com.belvirex.qiaoanzhilian.ali.view.play.gun_ball;

import com.belvirex.qiaoanzhilian.ali.view.play.new_gun_ball.AliGunBallCameraPlayerNewActivity;

/**
 * The earlier two-lens Aliyun live screen. Nothing opens it any more (the app opens
 * AliGunBallCameraPlayerNewActivity); code that asks whether a player is on top still names it, so it
 * is the new screen under its old name.
 */
public class AliGunBallCameraPlayerActivity extends AliGunBallCameraPlayerNewActivity {
}
