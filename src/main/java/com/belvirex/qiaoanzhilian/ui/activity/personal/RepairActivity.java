/*
 * Reuses CommonProblemActvity's H5 screen and only adjusts it after the parent's onCreate. The
 * title bar and the bottom menu are shown or hidden according to the extras, and the two bottom
 * entries get their click actions. The shorter startWith overloads all lead into the six-argument
 * one, so every launch carries all five extras.
 */
package com.belvirex.qiaoanzhilian.ui.activity.personal;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.belvirex.qiaoanzhilian.ali.view.CommonProblemActvity;
import com.belvirex.qiaoanzhilian.ali.view.main_page.KfUtil;

/**
 * H5 pages of the Mine tab (repair service, PC client, help and feedback): the common H5 screen
 * with the "url", "title" and "toH5Json" extras, plus "showTitle" (the app's title bar, default
 * on) and "showBottomMenu" (feedback and customer-service entries under the page, default off).
 */
public class RepairActivity extends CommonProblemActvity {

    public static void startWith(Context context, String url, String title, String toH5Json) {
        // Defaults: title bar shown, bottom menu hidden.
        startWith(context, url, title, toH5Json, true, false);
    }

    public static void startWith(Context context, String url, String title, String toH5Json, boolean showTitle) {
        startWith(context, url, title, toH5Json, showTitle, false);
    }

    public static void startWith(Context context, String url, String title, String toH5Json, boolean showTitle,
                                 boolean showBottomMenu) {
        Intent intent = new Intent(context, RepairActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        intent.putExtra("toH5Json", toH5Json);
        intent.putExtra("showTitle", showTitle);
        intent.putExtra("showBottomMenu", showBottomMenu);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The null checks here and below let the screen still open when the layout lacks one of
        // these views.
        View titleBar = findViewById(com.belvirex.qiaoanzhilian.R.id.rl_title);
        if (titleBar != null) {
            // A missing extra counts as visible, which matches the default of the shorter
            // startWith overloads.
            titleBar.setVisibility(getIntent().getBooleanExtra("showTitle", true) ? View.VISIBLE : View.GONE);
        }
        boolean showBottomMenu = getIntent().getBooleanExtra("showBottomMenu", false);
        if (bottomMenuCL != null) {
            bottomMenuCL.setVisibility(showBottomMenu ? View.VISIBLE : View.GONE);
        }
        if (feedBackRL != null) {
            feedBackRL.setOnClickListener(v -> startActivity(new Intent(this, FeedBackActivity.class)));
        }
        if (customerRL != null) {
            // The "title" extra is read again at tap time and passed to KfUtil's initChart.
            customerRL.setOnClickListener(v -> KfUtil.getInstance().initChart(getIntent().getStringExtra("title")));
        }
    }
}
