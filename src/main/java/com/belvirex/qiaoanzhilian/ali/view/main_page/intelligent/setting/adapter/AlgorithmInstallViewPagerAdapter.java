/*
 * Supplies the two pages of a ViewPager2 hosted in a FragmentActivity, building a new fragment
 * each time the pager asks for a position.
 */
package com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.setting.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.setting.AlgorithmInstalledFragment;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.setting.AlgorithmNoInstallFragment;

public class AlgorithmInstallViewPagerAdapter extends FragmentStateAdapter {
    public AlgorithmInstallViewPagerAdapter(@NonNull FragmentActivity fragmentActivity) {
        super(fragmentActivity);
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Position 0 is the not-installed list; every other position, in practice 1, gets the
        // installed list.
        if (position == 0) {
            return new AlgorithmNoInstallFragment();
        }
        return new AlgorithmInstalledFragment();
    }

    @Override
    public int getItemCount() {

        // Must agree with createFragment, which only tells position 0 apart from the rest.
        return 2;
    }
}
