/*
 * Binds the activity's switch view by id when constructed, and clears it on unbind. The
 * one-argument constructor searches the window's decor view, and findRequiredView fails if the id
 * is absent. unbind may be called only once, because a second call finds the target already
 * cleared and throws.
 */
package com.belvirex.qiaoanzhilian.ui.activity.lock;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvirex.qiaoanzhilian.R;

public class LockDoorLingSettingActivity_ViewBinding implements Unbinder {
    private LockDoorLingSettingActivity target;

    public LockDoorLingSettingActivity_ViewBinding(LockDoorLingSettingActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public LockDoorLingSettingActivity_ViewBinding(LockDoorLingSettingActivity target, View source) {
        this.target = target;

        target.mAppVideoSwitch = Utils.findRequiredView(source, R.id.v_app_video, "field 'mAppVideoSwitch'");
    }

    @Override
    public void unbind() {
        LockDoorLingSettingActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mAppVideoSwitch = null;
    }
}
