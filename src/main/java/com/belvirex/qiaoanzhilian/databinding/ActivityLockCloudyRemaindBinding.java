/*
 * Holds typed references to the views of the lock cloudy remaind layout,
 * R.layout.activity_lock_cloudy_remaind, plus the static factories that inflate or bind it. A
 * concrete subclass supplies each view through the protected constructor. Every factory path
 * resolves to ViewDataBinding.inflateInternal or ViewDataBinding.bind with that fixed layout id.
 * It declares no bindable variables, so it only carries views.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvirex.qiaoanzhilian.R;

public abstract class ActivityLockCloudyRemaindBinding extends ViewDataBinding {
    /**
     * Views are fixed at construction. middleView is typed as a plain View, so only View methods
     * are available on it without a cast.
     */
    @NonNull
    public final AppCompatImageView lockPhoneRemindImg;
    @NonNull
    public final AppCompatTextView lockPhoneRemindNotEnableTv;
    @NonNull
    public final AppCompatTextView lockPhoneRemindTv;
    @NonNull
    public final View middleView;
    @NonNull
    public final ConstraintLayout phonePushMsgCl;
    @NonNull
    public final AppCompatImageView phonePushMsgImg;
    @NonNull
    public final AppCompatTextView phonePushMsgTv;
    @NonNull
    public final ConstraintLayout phoneRemindCl;
    @NonNull
    public final AppCompatImageView phoneRemindImg;
    @NonNull
    public final AppCompatTextView phoneRemindMainTipTv;
    @NonNull
    public final AppCompatTextView phoneRemindTv;
    @NonNull
    public final AppCompatTextView phoneRemindTypeTv;
    @NonNull
    public final AppCompatTextView tvOpenPhoneRemind;

    /**
     * Arguments arrive in the order the subclass casts them from its slot array. Several share the
     * AppCompatTextView type, so a swapped pair would still compile.
     */
    protected ActivityLockCloudyRemaindBinding(Object _bindingComponent, View _root,
        int _localFieldCount, AppCompatImageView lockPhoneRemindImg,
        AppCompatTextView lockPhoneRemindNotEnableTv, AppCompatTextView lockPhoneRemindTv,
        View middleView, ConstraintLayout phonePushMsgCl, AppCompatImageView phonePushMsgImg,
        AppCompatTextView phonePushMsgTv, ConstraintLayout phoneRemindCl,
        AppCompatImageView phoneRemindImg, AppCompatTextView phoneRemindMainTipTv,
        AppCompatTextView phoneRemindTv, AppCompatTextView phoneRemindTypeTv,
        AppCompatTextView tvOpenPhoneRemind) {
        // _localFieldCount tells the parent how many observable fields to track.
        super(_bindingComponent, _root, _localFieldCount);
        this.lockPhoneRemindImg = lockPhoneRemindImg;
        this.lockPhoneRemindNotEnableTv = lockPhoneRemindNotEnableTv;
        this.lockPhoneRemindTv = lockPhoneRemindTv;
        this.middleView = middleView;
        this.phonePushMsgCl = phonePushMsgCl;
        this.phonePushMsgImg = phonePushMsgImg;
        this.phonePushMsgTv = phonePushMsgTv;
        this.phoneRemindCl = phoneRemindCl;
        this.phoneRemindImg = phoneRemindImg;
        this.phoneRemindMainTipTv = phoneRemindMainTipTv;
        this.phoneRemindTv = phoneRemindTv;
        this.phoneRemindTypeTv = phoneRemindTypeTv;
        this.tvOpenPhoneRemind = tvOpenPhoneRemind;
    }

    /**
     * Uses the default component. With attachToRoot false, root only provides layout parameters.
     */
    @NonNull
    public static ActivityLockCloudyRemaindBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Passes the fixed layout id so inflateInternal produces this binding type for the given
     * component.
     */
    @NonNull
    @Deprecated
    public static ActivityLockCloudyRemaindBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityLockCloudyRemaindBinding>inflateInternal(inflater, R.layout.activity_lock_cloudy_remaind, root, attachToRoot, component);
    }
    /**
     * Inflates without a parent, so the result is not attached anywhere.
     */
    @NonNull
    public static ActivityLockCloudyRemaindBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityLockCloudyRemaindBinding inflate(LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<ActivityLockCloudyRemaindBinding>inflateInternal(inflater, R.layout.activity_lock_cloudy_remaind, null, false, component);
    }
    /**
     * For a view already inflated from this layout; the returned binding is cast to this type.
     */
    public static ActivityLockCloudyRemaindBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityLockCloudyRemaindBinding bind(@NonNull View view,
        @Nullable Object component) {
        return (ActivityLockCloudyRemaindBinding)bind(component, view, R.layout.activity_lock_cloudy_remaind);
    }
}
