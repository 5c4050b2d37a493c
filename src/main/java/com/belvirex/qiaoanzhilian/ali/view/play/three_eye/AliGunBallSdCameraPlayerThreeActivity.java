package com.belvirex.qiaoanzhilian.ali.view.play.three_eye;

import com.belvirex.qiaoanzhilian.ali.view.play.new_three_eye.AliGunBallSdCameraPlayerNewThreeActivity;

/**
 * The earlier three-lens Aliyun SD-card screen. Nothing opens it any more (the app opens
 * AliGunBallSdCameraPlayerNewThreeActivity); code that asks whether a player is on top still names
 * it, so it is the new screen under its old name.
 */
public class AliGunBallSdCameraPlayerThreeActivity extends AliGunBallSdCameraPlayerNewThreeActivity {
}
