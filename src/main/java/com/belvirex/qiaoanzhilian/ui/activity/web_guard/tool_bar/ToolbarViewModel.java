package com.belvirex.qiaoanzhilian.ui.activity.web_guard.tool_bar;

import android.view.View;

import androidx.databinding.BaseObservable;

/**
 * The title bar's state in the web-guard screens (variable toolBar of title_include_new): the
 * title shown and what the back arrow does.
 */
public class ToolbarViewModel extends BaseObservable {

    private final String title;
    private final View.OnClickListener backListener;

    public ToolbarViewModel(String title, View.OnClickListener backListener) {
        this.title = title;
        this.backListener = backListener;
    }

    public String getTitle() {
        return title;
    }

    public void onBackClick(View view) {
        if (backListener != null) {
            backListener.onClick(view);
        }
    }
}
