/*
 * onCreate reuses any fragments the system restored, wires the title bar and tabs, shows the bound
 * tab first, and registers a connectivity receiver that onDestroy removes. Tab switching goes
 * through show, which adds a fragment the first time it appears and afterwards only hides or shows
 * it, so each list keeps its state across switches. The receiver forwards each network change to
 * every list that has been added.
 */
package com.belvirex.qiaoanzhilian.ali.diagnosis;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;

/**
 * Fault diagnosis: two tabs, the devices found on the LAN that no account holds
 * (UnboundDevicesFragment) and the account's devices (BoundedDevicesFragment, online for remote
 * and offline for local diagnosis), plus the instructions page. A network change is passed to both
 * lists, which scan the LAN again.
 */
public class DiagnosisActivity extends BelvirexBaseActivity {

    /**
     * Fresh instances by default. onCreate swaps in the restored ones, so the fragment manager's
     * own instances are the ones used.
     */
    private UnboundDevicesFragment mUnboundFragment = new UnboundDevicesFragment();
    private BoundedDevicesFragment mBoundFragment = new BoundedDevicesFragment();
    private TextView mUnboundTab;
    private TextView mBoundTab;

    /**
     * The isAdded checks stop a list that was never shown, such as the unbound tab before its
     * first click, from being told to rescan.
     */
    private final BroadcastReceiver mNetworkReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (mUnboundFragment.isAdded()) mUnboundFragment.wifiChange();
            if (mBoundFragment.isAdded()) mBoundFragment.wifiChange();
        }
    };

    public static void start(Context context) {
        context.startActivity(new Intent(context, DiagnosisActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_diagnosis;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Looks fragments up by class name, the same tag show uses when it adds them. Without this
        // lookup, a recreated activity would add a second copy.
        Fragment restoredUnbound = getSupportFragmentManager().findFragmentByTag(UnboundDevicesFragment.class.getName());
        if (restoredUnbound instanceof UnboundDevicesFragment) mUnboundFragment = (UnboundDevicesFragment) restoredUnbound;
        Fragment restoredBound = getSupportFragmentManager().findFragmentByTag(BoundedDevicesFragment.class.getName());
        if (restoredBound instanceof BoundedDevicesFragment) mBoundFragment = (BoundedDevicesFragment) restoredBound;
        ((TextView) findViewById(R.id.title_tv)).setText(R.string.fault_diagnosis);
        findViewById(R.id.return_back).setOnClickListener(v -> finish());
        findViewById(R.id.tv_diagnosis_instructions).setOnClickListener(v -> DiagnosticInstructionsActivity.start(this));
        mUnboundTab = findViewById(R.id.tv_tab_unbound);
        mBoundTab = findViewById(R.id.tv_tab_bound);
        mUnboundTab.setOnClickListener(v -> show(true));
        mBoundTab.setOnClickListener(v -> show(false));
        // Shows the bound tab first. After recreation this also hides a restored unbound list.
        show(false);
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        // The registerReceiver overload with flags exists from API 26; older versions use the
        // two-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            registerReceiver(mNetworkReceiver, filter, Context.RECEIVER_EXPORTED);
        } else {
            registerReceiver(mNetworkReceiver, filter);
        }
    }

    private void show(boolean unbound) {
        mUnboundTab.setTypeface(unbound ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        mBoundTab.setTypeface(unbound ? Typeface.DEFAULT : Typeface.DEFAULT_BOLD);
        Fragment shown = unbound ? mUnboundFragment : mBoundFragment;
        Fragment hidden = unbound ? mBoundFragment : mUnboundFragment;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Only an added fragment is hidden.
        if (hidden.isAdded()) transaction.hide(hidden);
        if (shown.isAdded()) {
            transaction.show(shown);
        } else {
            // On a fragment's first showing it is added with its class name as tag, so onCreate
            // can find it after recreation.
            transaction.add(R.id.fl_diagnosis_container, shown, shown.getClass().getName());
        }
        // commit applies the change later on the main thread, not at once.
        transaction.commit();
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registration in onCreate. The receiver is removed before the activity is
        // torn down.
        unregisterReceiver(mNetworkReceiver);
        super.onDestroy();
    }
}
