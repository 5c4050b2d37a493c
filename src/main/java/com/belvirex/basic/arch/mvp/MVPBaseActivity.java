package com.belvirex.basic.arch.mvp;

import me.yokeyword.fragmentation.SupportActivity;

import android.app.Activity;
import android.os.Bundle;
import android.view.WindowManager;


import com.belvirex.basic.util.ScreenChangeUtil;

import org.greenrobot.eventbus.EventBus;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Activity base: sets the layout from getLayoutId, binds ButterKnife views, registers with
 * EventBus when asked, and reports phone rotation to screenChange while isCanScreenChanged allows.
 * Order in onCreate: onCreateStart, layout, bind, EventBus, onViewCreated.
 */
public abstract class MVPBaseActivity<T extends AbstractPresenter> extends SupportActivity {

    private Unbinder mUnbinder;
    private ScreenChangeUtil mScreenChangeUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreateStart();
        // 0 means the subclass sets its own content view (data binding).
        if (getLayoutId() != 0) {
            setContentView(getLayoutId());
            if (enableButter()) {
                mUnbinder = ButterKnife.bind(this);
            }
        }
        if (useEvenusetBus() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mScreenChangeUtil = new ScreenChangeUtil(this);
        mScreenChangeUtil.initScreenChange(new ScreenChangeUtil.ScreenChangeListener() {
            @Override
            public void onScreenChangeListener(boolean isPortrait, int orientation) {
                screenChange(isPortrait, orientation);
            }

            @Override
            public boolean isCanScreenChange() {
                return isCanScreenChanged();
            }
        });
        onViewCreated();
    }

    @Override
    protected void onDestroy() {
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    /**
     * Layout set in onCreate; 0 for none.
     */
    protected int getLayoutId() {
        return 0;
    }

    /**
     * Whether ButterKnife binds the layout's views to this activity.
     */
    protected boolean enableButter() {
        return true;
    }

    /**
     * Whether this activity is registered with EventBus between onCreate and onDestroy.
     */
    public boolean useEvenusetBus() {
        return false;
    }

    /**
     * Runs in onCreate before the layout is set.
     */
    protected void onCreateStart() {
    }

    /**
     * Runs at the end of onCreate, once the layout is set and bound.
     */
    protected void onViewCreated() {
    }

    /**
     * Whether phone rotation may change the screen now.
     */
    protected boolean isCanScreenChanged() {
        return false;
    }

    /**
     * The phone turned: isPortrait, and the angle (0, 90 or 270) it now stands at.
     */
    protected void screenChange(boolean isPortrait, int orientation) {
    }

    public void showLoading() {
    }

    protected void setFullScreen(Activity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    protected void cancelFullScreen(Activity activity) {
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
}
