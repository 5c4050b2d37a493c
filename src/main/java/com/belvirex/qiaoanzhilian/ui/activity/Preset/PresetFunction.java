package com.belvirex.qiaoanzhilian.ui.activity.Preset;

public class PresetFunction {
}
