/*
 * Holds typed references to the views with ids in the outdoor-reminder lock layout: a capture-mode
 * row, a record-duration row with its voice name, and two plain View fields. It also provides
 * static entry points that inflate this layout or attach to an existing instance. The overloads
 * without a component forward to their deprecated siblings, passing DataBindingUtil's default
 * component. The siblings give the layout resource to the base class and cast the result to this
 * abstract type.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Subclasses receive the views already resolved and only pass them up through the constructor.
 */
public abstract class ActivityLockOutDoorRemaindBinding extends ViewDataBinding {
    @NonNull
    public final androidx.appcompat.widget.LinearLayoutCompat main;
    @NonNull
    public final ConstraintLayout rlCaptureMode;
    /**
     * A LinearLayout, unlike the ConstraintLayout used for the capture-mode row.
     */
    @NonNull
    public final LinearLayout rlRecordDuration;
    @NonNull
    public final AppCompatTextView tvCaptureMode;
    @NonNull
    public final AppCompatTextView tvCaptureModeTip;
    @NonNull
    public final AppCompatTextView tvRecordDuration;
    @NonNull
    public final AppCompatTextView tvVoiceName;
    /**
     * Declared as plain View, so only generic View operations are available on these two fields
     * without a cast.
     */
    @NonNull
    public final View vOutDoorRemind;
    @NonNull
    public final View vRecordDuration;
    /**
     * Values must arrive in this order. The four AppCompatTextView parameters share a type, so
     * swapping them compiles but misassigns the text views.
     */
    protected ActivityLockOutDoorRemaindBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.LinearLayoutCompat main
        , androidx.constraintlayout.widget.ConstraintLayout rlCaptureMode
        , android.widget.LinearLayout rlRecordDuration
        , androidx.appcompat.widget.AppCompatTextView tvCaptureMode
        , androidx.appcompat.widget.AppCompatTextView tvCaptureModeTip
        , androidx.appcompat.widget.AppCompatTextView tvRecordDuration
        , androidx.appcompat.widget.AppCompatTextView tvVoiceName
        , android.view.View vOutDoorRemind
        , android.view.View vRecordDuration
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.main = main;
        this.rlCaptureMode = rlCaptureMode;
        this.rlRecordDuration = rlRecordDuration;
        this.tvCaptureMode = tvCaptureMode;
        this.tvCaptureModeTip = tvCaptureModeTip;
        this.tvRecordDuration = tvRecordDuration;
        this.tvVoiceName = tvVoiceName;
        this.vOutDoorRemind = vOutDoorRemind;
        this.vRecordDuration = vRecordDuration;
    }
    @NonNull
    public static ActivityLockOutDoorRemaindBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityLockOutDoorRemaindBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast holds because the base class builds the concrete binding registered for this
        // layout resource.
        return (ActivityLockOutDoorRemaindBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.belvirex.qiaoanzhilian.R.layout.activity_lock_out_door_remaind, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityLockOutDoorRemaindBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityLockOutDoorRemaindBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes null and false, the parentless case of the four-argument inflate.
        return (ActivityLockOutDoorRemaindBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.belvirex.qiaoanzhilian.R.layout.activity_lock_out_door_remaind, null, false, component);
    }
    /**
     * Returns the binding already attached to view, or creates one. view must be the root of this
     * layout.
     */
    public static ActivityLockOutDoorRemaindBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityLockOutDoorRemaindBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id lets the base class choose the concrete binding for the view.
        return (ActivityLockOutDoorRemaindBinding)bind(component, view, com.belvirex.qiaoanzhilian.R.layout.activity_lock_out_door_remaind);
    }
}
