/*
 * Stand-in for me.yokeyword.fragmentation.SupportFragment (Fragmentation, not served). The app's fragments
 * use it as their Fragment base class; a flow of fragments inside one container goes forward with
 * start, back with pop, and post runs work on the main thread after the pending fragment changes.
 */
package me.yokeyword.fragmentation;

import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;

public class SupportFragment extends Fragment {

    /** Shows the fragment in this one's container, over this one; pop comes back here. */
    public void start(SupportFragment toFragment) {
        // No enter or exit animations run, unlike Fragmentation's default fragment animator.
        getParentFragmentManager().beginTransaction()
                .hide(this)
                .add(getId(), toFragment)
                .addToBackStack(toFragment.getClass().getName())
                .commit();
    }

    /** Leaves the fragment on top of the container, back to the one under it. */
    public void pop() {
        getParentFragmentManager().popBackStack();
    }

    public void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
