/*
 * Stand-in for me.yokeyword.fragmentation.SupportActivity (Fragmentation, not served). The app's activities
 * override onBackPressedSupport and call it through super: back pops the fragment back stack when it
 * holds entries, else finishes the activity. loadRootFragment puts the first fragment of a flow in a container.
 */
package me.yokeyword.fragmentation;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

public class SupportActivity extends AppCompatActivity {

    @Override
    public void onBackPressed() {
        onBackPressedSupport();
    }

    public void loadRootFragment(int containerId, SupportFragment toFragment) {
        getSupportFragmentManager().beginTransaction().add(containerId, toFragment).commit();
    }

    public void onBackPressedSupport() {
        // The top fragment is not asked first, unlike Fragmentation, where a fragment's
        // onBackPressedSupport may consume back.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();
        } else {
            ActivityCompat.finishAfterTransition(this);
        }
    }
}
