package com.belvirex.qiaoanzhilian.ui.activity.play;

public interface IBannerView {
}
