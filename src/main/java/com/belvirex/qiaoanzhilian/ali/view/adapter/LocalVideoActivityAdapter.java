/*
 * Serves a fixed list of ready fragments to a ViewPager2. createFragment returns the instance at
 * the given position, and the count is the list size.
 */
package com.belvirex.qiaoanzhilian.ali.view.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

/**
 * The pages of LocalVideoActivity, in the order given.
 */
public class LocalVideoActivityAdapter extends FragmentStateAdapter {

    private final List<Fragment> fragments;

    public LocalVideoActivityAdapter(@NonNull FragmentManager fragmentManager, @NonNull Lifecycle lifecycle,
                                     List<Fragment> fragments) {
        super(fragmentManager, lifecycle);
        // The list is kept by reference, so the caller changing it changes the pages; the adapter
        // must be notified after such a change.
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // position is in 0 to getItemCount() - 1, so it always indexes the list.
        return fragments.get(position);
    }

    @Override
    public int getItemCount() {
        return fragments.size();
    }
}
