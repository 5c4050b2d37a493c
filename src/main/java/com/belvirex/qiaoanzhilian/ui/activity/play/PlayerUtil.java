package com.belvirex.qiaoanzhilian.ui.activity.play;

public class PlayerUtil {
}
