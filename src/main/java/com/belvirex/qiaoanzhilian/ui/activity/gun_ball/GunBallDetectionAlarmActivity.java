package com.belvirex.qiaoanzhilian.ui.activity.gun_ball;

import com.belvirex.qiaoanzhilian.ali.view.setting.detection_alarm.NewDetectionAlarmActivity;

/**
 * Detection and alarm of a two-lens (gun + ball) device that runs AI algorithms: the same
 * detection rows as single-lens devices; the detections the device's algorithms add are set up
 * from its algorithm screens.
 */
public class GunBallDetectionAlarmActivity extends NewDetectionAlarmActivity {
}
