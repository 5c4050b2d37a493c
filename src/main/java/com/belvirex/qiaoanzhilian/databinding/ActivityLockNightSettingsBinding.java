/*
 * Holds typed references to every view with an id in the night-mode lock settings layout, and
 * provides the static entry points that inflate that layout or attach to one that is already
 * inflated. Each inflate or bind overload without a component argument forwards to its deprecated
 * sibling, passing the component installed through DataBindingUtil.setDefaultComponent. The
 * sibling hands the layout resource to the base class and casts the result to this abstract type.
 * The views are grouped in rows, one per mode, each made of a ConstraintLayout container, a title
 * TextView, an image and, for most rows, a tip TextView.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityLockNightSettingsBinding extends ViewDataBinding {
    /**
     * Six row containers, matched to their text and image views by the shared part of their names.
     */
    @NonNull
    public final ConstraintLayout clAuto;
    @NonNull
    public final ConstraintLayout clCloseNight;
    @NonNull
    public final ConstraintLayout clColorNightMode;
    @NonNull
    public final ConstraintLayout clForceNight;
    @NonNull
    public final ConstraintLayout clRedNightMode;
    @NonNull
    public final ConstraintLayout clTvForceDay;
    /**
     * One image view per row; the six are declared in the same name order as the containers.
     */
    @NonNull
    public final AppCompatImageView imgAuto;
    @NonNull
    public final AppCompatImageView imgCloseNight;
    @NonNull
    public final AppCompatImageView imgColorNightMode;
    @NonNull
    public final AppCompatImageView imgForceDay;
    @NonNull
    public final AppCompatImageView imgForceNight;
    @NonNull
    public final AppCompatImageView imgRedNightMode;
    /**
     * Root view of the layout.
     */
    @NonNull
    public final androidx.appcompat.widget.LinearLayoutCompat main;
    /**
     * Title text views. Every row except close-night also has a matching Tip text view, eleven
     * text views in all.
     */
    @NonNull
    public final TextView tvAuto;
    @NonNull
    public final TextView tvAutoTip;
    @NonNull
    public final TextView tvCloseNight;
    @NonNull
    public final TextView tvColorNightMode;
    @NonNull
    public final TextView tvColorNightModeTip;
    @NonNull
    public final TextView tvForceDay;
    @NonNull
    public final TextView tvForceDayTip;
    @NonNull
    public final TextView tvForceNight;
    @NonNull
    public final TextView tvForceNightTip;
    @NonNull
    public final TextView tvRedNightMode;
    @NonNull
    public final TextView tvRedNightModeTip;
    /**
     * Values must arrive in exactly this order. Many parameters share a type, so swapping two of
     * them still compiles but binds the wrong view to a field.
     */
    protected ActivityLockNightSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout clAuto
        , androidx.constraintlayout.widget.ConstraintLayout clCloseNight
        , androidx.constraintlayout.widget.ConstraintLayout clColorNightMode
        , androidx.constraintlayout.widget.ConstraintLayout clForceNight
        , androidx.constraintlayout.widget.ConstraintLayout clRedNightMode
        , androidx.constraintlayout.widget.ConstraintLayout clTvForceDay
        , androidx.appcompat.widget.AppCompatImageView imgAuto
        , androidx.appcompat.widget.AppCompatImageView imgCloseNight
        , androidx.appcompat.widget.AppCompatImageView imgColorNightMode
        , androidx.appcompat.widget.AppCompatImageView imgForceDay
        , androidx.appcompat.widget.AppCompatImageView imgForceNight
        , androidx.appcompat.widget.AppCompatImageView imgRedNightMode
        , androidx.appcompat.widget.LinearLayoutCompat main
        , android.widget.TextView tvAuto
        , android.widget.TextView tvAutoTip
        , android.widget.TextView tvCloseNight
        , android.widget.TextView tvColorNightMode
        , android.widget.TextView tvColorNightModeTip
        , android.widget.TextView tvForceDay
        , android.widget.TextView tvForceDayTip
        , android.widget.TextView tvForceNight
        , android.widget.TextView tvForceNightTip
        , android.widget.TextView tvRedNightMode
        , android.widget.TextView tvRedNightModeTip
    ) {
        // Gives the base class the component, the root and the number of tracked observable fields
        // before the view fields are set.
        super(_bindingComponent, _root, _localFieldCount);
        this.clAuto = clAuto;
        this.clCloseNight = clCloseNight;
        this.clColorNightMode = clColorNightMode;
        this.clForceNight = clForceNight;
        this.clRedNightMode = clRedNightMode;
        this.clTvForceDay = clTvForceDay;
        this.imgAuto = imgAuto;
        this.imgCloseNight = imgCloseNight;
        this.imgColorNightMode = imgColorNightMode;
        this.imgForceDay = imgForceDay;
        this.imgForceNight = imgForceNight;
        this.imgRedNightMode = imgRedNightMode;
        this.main = main;
        this.tvAuto = tvAuto;
        this.tvAutoTip = tvAutoTip;
        this.tvCloseNight = tvCloseNight;
        this.tvColorNightMode = tvColorNightMode;
        this.tvColorNightModeTip = tvColorNightModeTip;
        this.tvForceDay = tvForceDay;
        this.tvForceDayTip = tvForceDayTip;
        this.tvForceNight = tvForceNight;
        this.tvForceNightTip = tvForceNightTip;
        this.tvRedNightMode = tvRedNightMode;
        this.tvRedNightModeTip = tvRedNightModeTip;
    }
    /**
     * Inflates with an optional parent. With attachToRoot false the parent only supplies layout
     * parameters; with true the inflated tree is also added to it.
     */
    @NonNull
    public static ActivityLockNightSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * The cast holds because the base class builds the concrete binding registered for this layout
     * resource.
     */
    @NonNull
    @Deprecated
    public static ActivityLockNightSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ActivityLockNightSettingsBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.belvirex.qiaoanzhilian.R.layout.activity_lock_night_settings, root, attachToRoot, component);
    }
    /**
     * Inflates without a parent, so the root gets no layout parameters from a container.
     */
    @NonNull
    public static ActivityLockNightSettingsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityLockNightSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passing null and false gives the parentless case of the four-argument inflate.
        return (ActivityLockNightSettingsBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.belvirex.qiaoanzhilian.R.layout.activity_lock_night_settings, null, false, component);
    }
    /**
     * Returns the binding already attached to view, or creates one. view must be the root of this
     * layout.
     */
    public static ActivityLockNightSettingsBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityLockNightSettingsBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id lets the base class pick the concrete binding class for the view.
        return (ActivityLockNightSettingsBinding)bind(component, view, com.belvirex.qiaoanzhilian.R.layout.activity_lock_night_settings);
    }
}
