/*
 * Holds typed references to the views of the lock power-management layout: a standard-mode row and
 * a save-power-mode row, each with a ConstraintLayout container, a title and a tip text view, and
 * an image. It also provides the static inflate and bind entry points for that layout. The
 * overloads without a component forward to their deprecated siblings with DataBindingUtil's
 * default component. Those siblings hand the layout resource to the base class and cast the result
 * back to this type.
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
import androidx.databinding.ViewDataBinding;

/**
 * Subclasses receive the resolved views and pass them up through the constructor.
 */
public abstract class ActivityLockPowerManagerBinding extends ViewDataBinding {
    /**
     * Containers for the two mode rows.
     */
    @NonNull
    public final ConstraintLayout rlSavePowerMode;
    @NonNull
    public final ConstraintLayout rlStandardMode;
    /**
     * Title and tip text for each mode.
     */
    @NonNull
    public final AppCompatTextView tvSavePowerMode;
    @NonNull
    public final AppCompatTextView tvSavePowerModeTip;
    @NonNull
    public final AppCompatTextView tvStandardMode;
    @NonNull
    public final AppCompatTextView tvStandardModeTip;
    /**
     * Despite the v prefix, these are image views, one per mode row.
     */
    @NonNull
    public final AppCompatImageView vSavePowerMode;
    @NonNull
    public final AppCompatImageView vStandardMode;
    /**
     * Values must arrive in this order. Parameters sharing a type can be swapped without a compile
     * error, which would attach the wrong view to a field.
     */
    protected ActivityLockPowerManagerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout rlSavePowerMode
        , androidx.constraintlayout.widget.ConstraintLayout rlStandardMode
        , androidx.appcompat.widget.AppCompatTextView tvSavePowerMode
        , androidx.appcompat.widget.AppCompatTextView tvSavePowerModeTip
        , androidx.appcompat.widget.AppCompatTextView tvStandardMode
        , androidx.appcompat.widget.AppCompatTextView tvStandardModeTip
        , androidx.appcompat.widget.AppCompatImageView vSavePowerMode
        , androidx.appcompat.widget.AppCompatImageView vStandardMode
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rlSavePowerMode = rlSavePowerMode;
        this.rlStandardMode = rlStandardMode;
        this.tvSavePowerMode = tvSavePowerMode;
        this.tvSavePowerModeTip = tvSavePowerModeTip;
        this.tvStandardMode = tvStandardMode;
        this.tvStandardModeTip = tvStandardModeTip;
        this.vSavePowerMode = vSavePowerMode;
        this.vStandardMode = vStandardMode;
    }
    @NonNull
    public static ActivityLockPowerManagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityLockPowerManagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast holds because the base class builds the concrete binding registered for this
        // layout resource.
        return (ActivityLockPowerManagerBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.belvirex.qiaoanzhilian.R.layout.activity_lock_power_manager, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityLockPowerManagerBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityLockPowerManagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes null and false, the parentless case of the four-argument inflate.
        return (ActivityLockPowerManagerBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.belvirex.qiaoanzhilian.R.layout.activity_lock_power_manager, null, false, component);
    }
    /**
     * Returns the binding already attached to view, or creates one. view must be the root of this
     * layout.
     */
    public static ActivityLockPowerManagerBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityLockPowerManagerBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id lets the base class pick the concrete binding class.
        return (ActivityLockPowerManagerBinding)bind(component, view, com.belvirex.qiaoanzhilian.R.layout.activity_lock_power_manager);
    }
}
