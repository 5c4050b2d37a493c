/*
 * Supplies the three pages of the combo pager, creating a new fragment for each position when
 * ViewPager2 asks for one.
 */
package com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.combo;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

public class ComboViewPagerAdapter extends FragmentStateAdapter {
    public ComboViewPagerAdapter(FragmentActivity activity) {
        super(activity);
    }

    @Override
    public Fragment createFragment(int position) {

        switch(position){
            case 0:
                return new ComboUseFragment();
            case 1:
                return new ComboEffectiveFragment();
            case 2:
            // Position 2 and any out-of-range position both give the expired page. getItemCount
            // must stay at 3 to match these cases.
            default:
                return new ComboExpiredFragment();
        }

    }

    @Override
    public int getItemCount() {
        return 3;
    }
}
