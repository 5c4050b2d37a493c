/*
 * Binds the activity's four share and delete icons from a source view into its fields, and clears
 * them again on unbind. The one-argument constructor searches the window's decor view. unbind may
 * run only once, because a second call finds target already null and throws.
 */
package com.belvirex.qiaoanzhilian.ui.activity.lock;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvirex.qiaoanzhilian.R;

public class LockAddNewPwdSuccessActivity_ViewBinding implements Unbinder {
    private LockAddNewPwdSuccessActivity target;

    public LockAddNewPwdSuccessActivity_ViewBinding(LockAddNewPwdSuccessActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public LockAddNewPwdSuccessActivity_ViewBinding(LockAddNewPwdSuccessActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails when an id is missing or has another type, so the layout
        // must contain all four image views.
        target.sharePwdImg = Utils.findRequiredViewAsType(source, R.id.lock_pwd_share_img, "field 'sharePwdImg'", AppCompatImageView.class);
        target.deletePwdImg = Utils.findRequiredViewAsType(source, R.id.lock_pwd_delete_img, "field 'deletePwdImg'", AppCompatImageView.class);
        target.shareVisitorPwdImg = Utils.findRequiredViewAsType(source, R.id.lock_visitor_pwd_share_img, "field 'shareVisitorPwdImg'", AppCompatImageView.class);
        target.deleteVisitorPwdImg = Utils.findRequiredViewAsType(source, R.id.lock_visitor_pwd_delete_img, "field 'deleteVisitorPwdImg'", AppCompatImageView.class);
    }

    @Override
    public void unbind() {
        LockAddNewPwdSuccessActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.sharePwdImg = null;
        target.deletePwdImg = null;
        target.shareVisitorPwdImg = null;
        target.deleteVisitorPwdImg = null;
    }
}
