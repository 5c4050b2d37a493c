/*
 * Stand-in for me.yokeyword.fragmentation.SupportFragment (Fragmentation, not served). The app's fragments
 * use it only as their Fragment base class.
 */
package me.yokeyword.fragmentation;

import androidx.fragment.app.Fragment;

public class SupportFragment extends Fragment {
}
