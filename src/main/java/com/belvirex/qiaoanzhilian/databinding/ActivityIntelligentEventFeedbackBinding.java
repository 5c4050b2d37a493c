/*
 * Holds typed references to the views of the activity_intelligent_event_feedback layout as public
 * final fields. No bindable variables are declared. The constructor only stores each view passed
 * in, and the static inflate and bind methods create a binding for this layout or attach one to an
 * existing view. Each overload without a component forwards to its deprecated counterpart with
 * DataBindingUtil's default component. Because nothing is bound, the binding only offers view
 * access. Any state or listeners for these views must be set from outside.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvirex.lib_common_ui.view.NotContainsEmojiEditText;
import com.belvirex.lib_common_ui.view.TitleBar;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.weight.NonScrollableRecyclerView;

public abstract class ActivityIntelligentEventFeedbackBinding extends ViewDataBinding {
    @NonNull
    public final NotContainsEmojiEditText etDescription;
    @NonNull
    public final AppCompatImageView ivAiSel;
    @NonNull
    public final AppCompatImageView ivAlgorithmicSel;
    @NonNull
    public final NonScrollableRecyclerView rvMedia;
    @NonNull
    public final TitleBar titleBar;
    @NonNull
    public final View topBg;
    @NonNull
    public final AppCompatTextView tvAiProblem;
    @NonNull
    public final AppCompatTextView tvAlgorithmicProblem;
    @NonNull
    public final AppCompatTextView tvFontCount;
    @NonNull
    public final AppCompatTextView tvImagesCount;
    @NonNull
    public final AppCompatTextView tvPicture;
    @NonNull
    public final AppCompatTextView tvProblemDescription;
    @NonNull
    public final AppCompatTextView tvProblemType;
    @NonNull
    public final AppCompatTextView tvSubmit;
    @NonNull
    public final View viewBgDescription;
    @NonNull
    public final View viewBgPicture;
    @NonNull
    public final View viewCenterSpace;
    @NonNull
    public final View viewPictureBottom;
    @NonNull
    public final View viewTopSpace;
    /**
     * Many parameters share a type: nine AppCompatTextView, six View and two AppCompatImageView. A
     * subclass that passes two of them in swapped order still compiles but binds the fields to the
     * wrong views.
     */
    protected ActivityIntelligentEventFeedbackBinding(Object _bindingComponent, View _root,
                                                      int _localFieldCount, NotContainsEmojiEditText etDescription,
                                                      AppCompatImageView ivAiSel, AppCompatImageView ivAlgorithmicSel,
                                                      NonScrollableRecyclerView rvMedia, TitleBar titleBar,
                                                      View topBg, AppCompatTextView tvAiProblem,
                                                      AppCompatTextView tvAlgorithmicProblem,
                                                      AppCompatTextView tvFontCount, AppCompatTextView tvImagesCount,
                                                      AppCompatTextView tvPicture, AppCompatTextView tvProblemDescription,
                                                      AppCompatTextView tvProblemType, AppCompatTextView tvSubmit,
                                                      View viewBgDescription, View viewBgPicture, View viewCenterSpace,
                                                      View viewPictureBottom, View viewTopSpace) {
        // _localFieldCount sizes the base class table of observed fields. The fields are assigned
        // after this call, so the base constructor cannot see them.
        super(_bindingComponent, _root, _localFieldCount);
        this.etDescription = etDescription;
        this.ivAiSel = ivAiSel;
        this.ivAlgorithmicSel = ivAlgorithmicSel;
        this.rvMedia = rvMedia;
        this.titleBar = titleBar;
        this.topBg = topBg;
        this.tvAiProblem = tvAiProblem;
        this.tvAlgorithmicProblem = tvAlgorithmicProblem;
        this.tvFontCount = tvFontCount;
        this.tvImagesCount = tvImagesCount;
        this.tvPicture = tvPicture;
        this.tvProblemDescription = tvProblemDescription;
        this.tvProblemType = tvProblemType;
        this.tvSubmit = tvSubmit;
        this.viewBgDescription = viewBgDescription;
        this.viewBgPicture = viewBgPicture;
        this.viewCenterSpace = viewCenterSpace;
        this.viewPictureBottom = viewPictureBottom;
        this.viewTopSpace = viewTopSpace;
    }
    @NonNull
    public static ActivityIntelligentEventFeedbackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component, which is null when none has been set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityIntelligentEventFeedbackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates the layout and adds it to root only when attachToRoot is true, returning a
        // binding whose view fields are already filled.
        return ViewDataBinding.<ActivityIntelligentEventFeedbackBinding>inflateInternal(inflater, R.layout.activity_intelligent_event_feedback, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityIntelligentEventFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
        // The inflater-only overload also uses the default component and forwards to the
        // two-argument deprecated form.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityIntelligentEventFeedbackBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent with attachToRoot false leaves the inflated root unattached and without
        // parent layout params.
        return ViewDataBinding.<ActivityIntelligentEventFeedbackBinding>inflateInternal(inflater, R.layout.activity_intelligent_event_feedback, null, false, component);
    }

    public static ActivityIntelligentEventFeedbackBinding bind(@NonNull View view) {
        // Forwards to the deprecated overload with the default component, for a view already
        // inflated elsewhere.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityIntelligentEventFeedbackBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of an inflated activity_intelligent_event_feedback layout,
        // since the result is cast to this binding type.
        return (ActivityIntelligentEventFeedbackBinding)bind(component, view, R.layout.activity_intelligent_event_feedback);
    }
}
