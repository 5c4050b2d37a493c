/*
 * Gives every screen that extends it rotation handling, full-screen toggles and a token-expiry
 * exit. In onCreate it connects a ScreenChangeUtil to two overridable hooks. Subclasses react to
 * rotation by overriding screenChange and can block it by overriding isCanScreenChanged.
 */
package com.belvirex.qiaoanzhilian.ali.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.WindowManager;

import com.belvirex.basic.arch.ext.NewBaseActivity;
import com.belvirex.basic.util.ScreenChangeUtil;

/**
 * Base of the Aliyun screens built from a user interface and an interactor (NewBaseActivity), with
 * what the players add: the phone's rotation reported to screenChange while isCanScreenChanged
 * allows, full-screen flags, and the way back to login when the token has expired.
 */
public abstract class AliBaseActivity extends NewBaseActivity {

    private ScreenChangeUtil mScreenChangeUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The util is created after super.onCreate, so the rotation hooks are connected from then
        // on for the rest of the activity's life.
        mScreenChangeUtil = new ScreenChangeUtil(this);
        mScreenChangeUtil.initScreenChange(new ScreenChangeUtil.ScreenChangeListener() {
            @Override
            public void onScreenChangeListener(boolean isPortrait, int orientation) {
                screenChange(isPortrait, orientation);
            }

            @Override
            public boolean isCanScreenChange() {
                // ScreenChangeUtil asks this each time, so a subclass's answer may change at run
                // time.
                return isCanScreenChanged();
            }
        });
    }

    /** Whether phone rotation may change the screen now. */
    protected boolean isCanScreenChanged() {
        // Rotation is allowed by default; subclasses override this to refuse it.
        return true;
    }

    /** The phone turned: isPortrait, and the angle (0, 90 or 270) it now stands at. */
    protected void screenChange(boolean isPortrait, int orientation) {
    }

    /**
     * The flags go to the window of the Activity passed in, which need not be this one.
     */
    protected void setFullScreen(Activity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    protected void cancelFullScreen(Activity activity) {
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /** The session has expired (E_000_003): log out and open the login screen. */
    public void tokenErrorToLogin() {
        BelvirexBaseUtils.tokenErrorToLogin(this);
    }
}
