package com.belvirex.qiaoanzhilian.ui.activity.web_guard.tool_bar;

import androidx.databinding.BaseObservable;

/**
 * The title bar's state in the web-guard screens (variable toolBar of title_include_new). Its
 * bindings observe it; nothing reads a member of it yet.
 */
public class ToolbarViewModel extends BaseObservable {
}
