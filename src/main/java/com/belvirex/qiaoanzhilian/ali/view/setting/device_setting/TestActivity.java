/*
 * Shows ElectricHoursChangeFragment and ElectricDaysChangeFragment as two pages under a tab bar
 * with custom tab labels. onCreate inflates the layout through data binding. initElectricPageView
 * then builds both fragments, passes them with the tab titles to a MainPagerAdapter, and links the
 * TabLayout and ViewPager2 through TabLayoutMediator. The tab-title array and the fragments list
 * share indices, so tab i titles page i. A selection listener restyles the labels as the user
 * moves between tabs.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.device_setting;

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
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.belvirex.qiaoanzhilian.ali.view.main_page.MainPagerAdapter;
import com.belvirex.qiaoanzhilian.databinding.ActivityTestBinding;

import java.util.ArrayList;
import java.util.List;

public class TestActivity extends BelvirexBaseActivity {

    private ActivityTestBinding binding;
    private String[] electricTabs;//用电量 tab
    private ElectricHoursChangeFragment hoursFragment;//24小时 fragment
    private ElectricDaysChangeFragment daysFragment;//30天 fragment
    private List<Fragment> fragments = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected boolean enableButter() {
        return false;
    }

    @Override
    public boolean useEvenusetBus() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflates activity_test and returns its binding. This must run before
        // initElectricPageView, which reads mViewPager and mTabLayout from the binding.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_test);
        initElectricPageView();

    }

    /**
     * 初始化电量使用统计view
     */
    private void initElectricPageView() {

        electricTabs = new String[]{getString(R.string.hours_24), getString(R.string.days_30)};

        hoursFragment = ElectricHoursChangeFragment.getInstance("");
        daysFragment = ElectricDaysChangeFragment.getInstance("");

        fragments.add(hoursFragment);
        fragments.add(daysFragment);

        MainPagerAdapter mainPagerAdapter = new MainPagerAdapter(this, electricTabs, fragments);
        binding.mViewPager.setAdapter(mainPagerAdapter);
        // Tab text is taken from electricTabs by page position, so the array order must match the
        // order of the fragments list.
        TabLayoutMediator tabLayoutMediator = new TabLayoutMediator(binding.mTabLayout, binding.mViewPager,
                (tab, position) -> tab.setText(electricTabs[position]));
        tabLayoutMediator.attach();
        // Turns off swiping on the ViewPager2, so pages change only through tab selection.
        binding.mViewPager.setUserInputEnabled(false);

        // Runs after attach() because the mediator creates the tabs, and before that getTabAt
        // would return null. setCustomView replaces the default label, so the title is set again
        // on the custom view's text field.
        for (int i = 0; i < electricTabs.length; i++) {
            TabLayout.Tab tab = binding.mTabLayout.getTabAt(i);
            tab.setCustomView(R.layout.main_tab_layout);
            ViewHolder viewHolder = new ViewHolder(tab.getCustomView());
            viewHolder.mTabItemName.setText(electricTabs[i]);
            // The listener is added after this loop, so the first tab's initial selection never
            // fires onTabSelected. Its selected look is applied here instead.
            if (i == 0) {
                viewHolder.mTabItemName.setSelected(true);
                viewHolder.mTabItemName.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sp_14));
                viewHolder.mTabItemName.setTextColor(Color.parseColor("#999999"));
                viewHolder.mTabItemName.setTypeface(Typeface.DEFAULT_BOLD);
            }
        }

        binding.mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Each callback wraps the tab's custom view afresh to reach its label. This relies
                // on every tab having been given a custom view in the loop above.
                ViewHolder viewHolder = new ViewHolder(tab.getCustomView());
                viewHolder.mTabItemName.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sp_14));
                viewHolder.mTabItemName.setTextColor(Color.parseColor("#3A3A3A"));
                viewHolder.mTabItemName.setTypeface(Typeface.DEFAULT_BOLD);
                // Moves the pager to the selected tab's position.
                binding.mViewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Switches the label back to the regular typeface and the lighter colour. The size
                // is the same in both states.
                ViewHolder viewHolder = new ViewHolder(tab.getCustomView());
                viewHolder.mTabItemName.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sp_14));
                viewHolder.mTabItemName.setTextColor(Color.parseColor("#999999"));
                viewHolder.mTabItemName.setTypeface(Typeface.DEFAULT);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Finds the label view with id text inside a tab's main_tab_layout custom view.
     */
    static class ViewHolder {
        TextView mTabItemName;

        ViewHolder(View itemView) {
            mTabItemName = itemView.findViewById(R.id.text);
        }
    }
}
