/*
 * Declares the typed view fields and four boolean state values for the intelligent-details web
 * page layout, along with static inflate and bind entry points. A concrete subclass supplies the
 * setters. The getters here only read the protected fields. Every inflate or bind overload that
 * has no component parameter forwards to its deprecated counterpart using DataBindingUtil's
 * default component. All of them resolve the activity_intelligent_details_h5 layout.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvirex.lib_common_ui.view.SkeletonAnimWrapperView;
import com.belvirex.qiaoanzhilian.R;

/**
 * Every view field is final and is set once in the constructor from views already mapped by the
 * subclass.
 */
public abstract class ActivityIntelligentDetailsH5Binding extends ViewDataBinding {
    @NonNull
    public final Group groupError;
    @NonNull
    public final AppCompatImageView ivBack;
    @NonNull
    public final AppCompatImageView ivError;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final AppCompatTextView tvError;
    @NonNull
    public final AppCompatTextView tvReload;
    @NonNull
    public final AppCompatTextView tvTitle;
    @NonNull
    public final SkeletonAnimWrapperView viewSkeleton;
    @NonNull
    public final View viewTitle;
    @NonNull
    public final View viewTop;
    @NonNull
    public final WebView webView;
    @Bindable
    protected boolean mHideBack;
    @Bindable
    protected boolean mShowTop;
    @Bindable
    protected boolean mNetWorkError;
    @Bindable
    protected boolean mShowSkeleton;
    /**
     * Several parameters share a type (the three AppCompatTextView, and viewTitle and viewTop as
     * View). Swapping two of them in a subclass call would still compile but would point fields at
     * the wrong views.
     */
    protected ActivityIntelligentDetailsH5Binding(Object _bindingComponent, View _root,
                                                  int _localFieldCount, Group groupError, AppCompatImageView ivBack,
                                                  AppCompatImageView ivError, ProgressBar progressBar,
                                                  AppCompatTextView tvError, AppCompatTextView tvReload,
                                                  AppCompatTextView tvTitle, SkeletonAnimWrapperView viewSkeleton,
                                                  View viewTitle, View viewTop, WebView webView) {
        // _localFieldCount sizes the base class table of observed fields. The implementation
        // passes 0 because all four inputs are plain booleans.
        super(_bindingComponent, _root, _localFieldCount);
        this.groupError = groupError;
        this.ivBack = ivBack;
        this.ivError = ivError;
        this.progressBar = progressBar;
        this.tvError = tvError;
        this.tvReload = tvReload;
        this.tvTitle = tvTitle;
        this.viewSkeleton = viewSkeleton;
        this.viewTitle = viewTitle;
        this.viewTop = viewTop;
        this.webView = webView;
    }
    /**
     * An implementation must store the value and also mark its dirty bit. Otherwise
     * executeBindings never reapplies the visibility that depends on it.
     */
    public abstract void setHideBack(boolean HideBack);
    public boolean getHideBack() {
        return this.mHideBack;
    }
    public abstract void setShowTop(boolean ShowTop);
    public boolean getShowTop() {
        return this.mShowTop;
    }
    public abstract void setNetWorkError(boolean NetWorkError);
    public boolean getNetWorkError() {
        return this.mNetWorkError;
    }
    public abstract void setShowSkeleton(boolean ShowSkeleton);
    public boolean getShowSkeleton() {
        return this.mShowSkeleton;
    }
    @NonNull
    public static ActivityIntelligentDetailsH5Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // getDefaultComponent returns null when no default component has been set, and
        // inflateInternal accepts that.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityIntelligentDetailsH5Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates the layout and adds it to root only when attachToRoot is true. The returned
        // binding already has its views mapped.
        return ViewDataBinding.<ActivityIntelligentDetailsH5Binding>inflateInternal(inflater, R.layout.activity_intelligent_details_h5, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityIntelligentDetailsH5Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityIntelligentDetailsH5Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent and attachToRoot false, the inflated root gets no layout params from
        // a parent.
        return ViewDataBinding.<ActivityIntelligentDetailsH5Binding>inflateInternal(inflater, R.layout.activity_intelligent_details_h5, null, false, component);
    }

    public static ActivityIntelligentDetailsH5Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityIntelligentDetailsH5Binding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of an inflated activity_intelligent_details_h5 layout, because
        // the result is cast to this binding type.
        return (ActivityIntelligentDetailsH5Binding)bind(component, view, R.layout.activity_intelligent_details_h5);
    }
}
