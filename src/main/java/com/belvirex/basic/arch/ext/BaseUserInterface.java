package com.belvirex.basic.arch.ext;

import android.app.Activity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * The view half of a NewBaseActivity screen: a plain object whose fields ButterKnife binds to the
 * activity's content view (through the subclass's generated _ViewBinding class), and whose click
 * handlers call the interactor handed over in setInteractor.
 */
public abstract class BaseUserInterface {

    private Unbinder mUnbinder;

    /**
     * Binds this object's views to the activity's content view. Call after setContentView.
     */
    public void bind(Activity activity) {
        mUnbinder = ButterKnife.bind(this, activity.getWindow().getDecorView());
    }

    public void unbind() {
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
    }

    /**
     * Hands over the activity (for its callbacks) and the interactor the click handlers call.
     */
    public abstract void setInteractor(Activity activity, BaseInteractor interactor);
}
