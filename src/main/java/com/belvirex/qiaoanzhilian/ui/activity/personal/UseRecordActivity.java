/*
 * Shows two tabs, login records and visit records, each backed by a fragment in a ViewPager2
 * driven by MainPagerAdapter. onCreate sets the layout through data binding, while getLayoutId
 * returns 0 and enableButter returns false. initData must run before initFragment because the tabs
 * array feeds both the adapter and the custom tab views. Selecting a tab restyles its text and
 * switches the page, and stays on the second tab are timed for event reports.
 */
package com.belvirex.qiaoanzhilian.ui.activity.personal;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.belvirex.biz_am.tracer.EventTracer;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.belvirex.qiaoanzhilian.ali.view.main_page.MainPagerAdapter;
import com.belvirex.qiaoanzhilian.databinding.ActivityUseRecordBinding;
import com.belvirex.qiaoanzhilian.ui.activity.ui.fragment.LoginRecordFragment;
import com.belvirex.qiaoanzhilian.ui.activity.ui.fragment.VisitRecordFragment;

import java.util.ArrayList;
import java.util.List;

public class UseRecordActivity extends BelvirexBaseActivity {
    private String TAG = "LoginRecordActivity";
    private LoginRecordFragment loginRecordFragment;
    private VisitRecordFragment visitRecordFragment;
    private List<Fragment> fragments = new ArrayList<Fragment>();
    private ActivityUseRecordBinding binding;
    private int currentPagePos;
    private String[] tabs;
    private ViewHolder holder;
    // 切换到第二个标签页的时间
    private long stateTime = 0l;

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected boolean enableButter() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_use_record);
        initData();
        initView();
        initFragment();
    }

    private void initData() {
        tabs = new String[]{getString(R.string.login_record), getString(R.string.visit_record)};
    }

    private void initView() {
        binding.rlTitle.titleTv.setText(R.string.use_record);
        binding.rlTitle.returnBack.setOnClickListener(view -> finish());
    }

    private void initFragment() {
        loginRecordFragment = new LoginRecordFragment();
        visitRecordFragment = new VisitRecordFragment();
        fragments.add(loginRecordFragment);
        fragments.add(visitRecordFragment);
        initTabView();
    }

    private void initTabView() {
        MainPagerAdapter pagerAdapter = new MainPagerAdapter(UseRecordActivity.this, tabs, fragments);
        binding.viewPager.setAdapter(pagerAdapter);
        // attach creates one tab per adapter item, which is why getTabAt in the loop below finds
        // the tabs; titles come from tabs[position].
        new TabLayoutMediator(binding.tabLayout, binding.viewPager, (tab, position) -> tab.setText(tabs[position])).attach();
        // Swiping is disabled, so pages change only through tab taps that call setCurrentItem.
        binding.viewPager.setUserInputEnabled(false);

        holder = null;
        for (int i = 0; i < tabs.length; i++) {
            TabLayout.Tab tab = binding.tabLayout.getTabAt(i);
            // The custom view replaces the default tab content. Tab 0 gets the selected style up
            // front because it is the initial page and no selection callback fires for it.
            tab.setCustomView(R.layout.main_tab_layout);
            holder = new ViewHolder(tab.getCustomView());
            holder.mTabItemName.setText(tabs[i]);
            if (i == 0) {
                holder.mTabItemName.setSelected(true);
                holder.mTabItemName.setTextColor(Color.parseColor("#1a1a1a"));
                holder.mTabItemName.setTypeface(Typeface.DEFAULT_BOLD);
            }
            // The size is given in px from the sp_13 dimension, so getDimension's scaling is not
            // applied twice.
            holder.mTabItemName.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sp_13));
        }
        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Each callback wraps the tab's own custom view in a new holder; the shared holder
                // field only keeps the most recent one.
                holder = new ViewHolder(tab.getCustomView());
                holder.mTabItemName.setSelected(true);
                holder.mTabItemName.setTextColor(Color.parseColor("#1a1a1a"));
                holder.mTabItemName.setTypeface(Typeface.DEFAULT_BOLD);
                binding.viewPager.setCurrentItem(tab.getPosition());

                currentPagePos = tab.getPosition();
                // Entering index 1 records a start time, and moving to index 0 reports against the
                // recorded start time.
                if (currentPagePos == 1) {
                    stateTime = System.currentTimeMillis();
                } else {
                    reportIndexEvent(false);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                holder = new ViewHolder(tab.getCustomView());
                holder.mTabItemName.setSelected(false);
                holder.mTabItemName.setTextColor(Color.parseColor("#999999"));
                holder.mTabItemName.setTypeface(Typeface.DEFAULT);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    @Override
    public boolean useEvenusetBus() {
        return false;
    }

    static class ViewHolder {
        TextView mTabItemName;

        ViewHolder(View rootView) {
            this.mTabItemName = (TextView) rootView.findViewById(R.id.text);
        }
    }

    /**
     * Reports from stateTime, and does nothing while stateTime is 0. With isLifeDestroy false it
     * sends a duration event with the elapsed milliseconds as a string, and whatever the flag it
     * also sends a second event when the stay is over 5000 ms. For example, stateTime 10000 and a
     * current time of 16500 give durations "6500", and since 6500 > 5000 the second event is sent
     * too.
     */
    private void reportIndexEvent(boolean isLifeDestroy) {
        // 页面事件监控
        if (!isLifeDestroy && stateTime != 0) {
            String actionTime = String.valueOf(System.currentTimeMillis() - stateTime);
            EventTracer.typeUmeng()
                    .eventId("Time_SmartAI_Mall")
                    .addAttribute("durations", actionTime)
                    .trace();
        }

        // 停留超过5秒时上报
        if (stateTime != 0) {
            long intervalTime = System.currentTimeMillis() - stateTime;
            if (intervalTime > 5000) {
                EventTracer.typeUmeng()
                        .eventId("SmartAI_Mall")
                        .trace();
            }
        }
    }
}
