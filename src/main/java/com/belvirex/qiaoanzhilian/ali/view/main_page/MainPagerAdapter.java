/*
 * Feeds a ViewPager2 with prebuilt fragments. The page count comes from the tab titles, and each
 * position returns the fragment at the same index in the supplied list, so both must have the same
 * length and matching order.
 */
package com.belvirex.qiaoanzhilian.ali.view.main_page;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

public class MainPagerAdapter extends FragmentStateAdapter {

    private String[] tabs;
    private List<Fragment> fragmentList;

    public MainPagerAdapter(@NonNull FragmentActivity fragmentActivity, String[] tabs, List<Fragment> fragmentList) {
        super(fragmentActivity);
        this.tabs = tabs;
        this.fragmentList = fragmentList;
    }

    @Override
    public int getItemCount() {
        return tabs.length;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        return fragmentList.get(position);
    }
}
