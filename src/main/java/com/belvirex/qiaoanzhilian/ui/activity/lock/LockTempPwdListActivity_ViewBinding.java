/*
 * Binds the activity's add-password image view through ButterKnife and clears it on unbind. The
 * one-argument constructor looks the view up in the window's decor view, and
 * findRequiredViewAsType fails if the view is missing or has another type.
 */
package com.belvirex.qiaoanzhilian.ui.activity.lock;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvirex.qiaoanzhilian.R;

public class LockTempPwdListActivity_ViewBinding implements Unbinder {
    private LockTempPwdListActivity target;

    public LockTempPwdListActivity_ViewBinding(LockTempPwdListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public LockTempPwdListActivity_ViewBinding(LockTempPwdListActivity target, View source) {
        this.target = target;

        target.addPwdImg = Utils.findRequiredViewAsType(source, R.id.lock_add_temp_pwd_img, "field 'addPwdImg'", AppCompatImageView.class);
    }

    @Override
    public void unbind() {
        LockTempPwdListActivity target = this.target;
        // Unbind may run only once; a second call throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.addPwdImg = null;

    }
}
