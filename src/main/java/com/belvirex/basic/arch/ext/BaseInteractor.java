package com.belvirex.basic.arch.ext;

import android.content.Intent;

/**
 * The logic half of a NewBaseActivity screen: it owns the platform adapter (initAdapter) and
 * receives the activity's lifecycle. The defaults forward to the adapter when there is one.
 */
public abstract class BaseInteractor {

    /**
     * The adapter this interactor drives; may be null until the subclass has built it.
     */
    protected abstract BasePlatformAdapter initAdapter();

    public void onCreate() {
        BasePlatformAdapter adapter = initAdapter();
        if (adapter != null) {
            adapter.onCreate();
        }
    }

    public void onResume() {
        BasePlatformAdapter adapter = initAdapter();
        if (adapter != null) {
            adapter.onResume();
        }
    }

    public void onPause() {
        BasePlatformAdapter adapter = initAdapter();
        if (adapter != null) {
            adapter.onPause();
        }
    }

    public void onDestroy() {
        BasePlatformAdapter adapter = initAdapter();
        if (adapter != null) {
            adapter.onDestroy();
        }
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
