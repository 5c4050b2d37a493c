package com.belvirex.basic.arch.ext;

import android.content.Intent;
import android.os.Bundle;

import me.yokeyword.fragmentation.SupportActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * Screen base split in three parts: the activity (extras, navigation), a BaseUserInterface (bound
 * views and clicks) and a BaseInteractor (logic, platform adapter). Order in onCreate:
 * initVariable(intent), layout, initUI and its binding, initInteractor, then the interface gets the
 * interactor; EventBus registration when useEvenusetBus says so.
 */
public abstract class NewBaseActivity extends SupportActivity {

    protected BaseUserInterface mInterface;
    protected BaseInteractor mBaseInteractor;

    protected abstract int getLayoutId();

    /**
     * Reads the extras before anything is built. The result is informational: creation goes on
     * either way, and a subclass that wants to stop calls finish() itself.
     */
    protected abstract boolean initVariable(Intent intent);

    protected abstract BaseUserInterface initUI();

    protected abstract BaseInteractor initInteractor();

    /**
     * Whether this activity is registered with EventBus between onCreate and onDestroy.
     */
    public boolean useEvenusetBus() {
        return false;
    }

    /**
     * Loading hook of the data-view contracts; these screens show their own waiting dialogs.
     */
    public void showLoading() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initVariable(getIntent());
        if (getLayoutId() != 0) {
            setContentView(getLayoutId());
        }
        mInterface = initUI();
        if (mInterface != null && getLayoutId() != 0) {
            mInterface.bind(this);
        }
        mBaseInteractor = initInteractor();
        if (mInterface != null && mBaseInteractor != null) {
            mInterface.setInteractor(this, mBaseInteractor);
        }
        if (useEvenusetBus() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (mInterface != null) {
            mInterface.unbind();
        }
        super.onDestroy();
    }
}
