package com.belvirex.qiaoanzhilian.ui.activity.play.pano;

import com.belvirex.qiaoanzhilian.ui.activity.play.CameraPlayerNewActivity;

/**
 * Live view of a panoramic (fisheye) camera: the single-lens player, showing the picture as the
 * camera sends it, without dewarping.
 */
public class PanoramaPlayerActivity extends CameraPlayerNewActivity {
}
