/*
 * Abstract typed binding for R.layout.activity_real_name_authentication. It holds the included
 * title binding and two AppCompatTextViews, tvCopy and tvIccid. There are no variables. Callers
 * get an instance from the inflate or bind factories. The overloads without a component add
 * DataBindingUtil's default component, and the others call ViewDataBinding.inflateInternal or bind
 * with this layout id.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvirex.qiaoanzhilian.R;

public abstract class ActivityRealNameAuthenticationBinding extends ViewDataBinding {
  /**
   * A nested binding for an included layout rather than a View; its views are reached through its
   * own fields or getRoot().
   */
  @NonNull
  public final com.belvirex.qiaoanzhilian.databinding.TitleIncludeWhiteBinding titleLayout;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvCopy;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvIccid;

  /**
   * Parameters follow alphabetical field order, and tvCopy and tvIccid share a type. Swapping them
   * would compile and silently exchange the fields.
   */
  protected ActivityRealNameAuthenticationBinding(Object _bindingComponent, View _root, int _localFieldCount, com.belvirex.qiaoanzhilian.databinding.TitleIncludeWhiteBinding titleLayout, androidx.appcompat.widget.AppCompatTextView tvCopy, androidx.appcompat.widget.AppCompatTextView tvIccid) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleLayout = titleLayout;
    this.tvCopy = tvCopy;
    this.tvIccid = tvIccid;
  }

  @NonNull
  public static ActivityRealNameAuthenticationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component and delegates to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRealNameAuthenticationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the view is not added to
    // it.
    return ViewDataBinding.<ActivityRealNameAuthenticationBinding>inflateInternal(inflater, R.layout.activity_real_name_authentication, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityRealNameAuthenticationBinding inflate(@NonNull LayoutInflater inflater) {
    // Adds the default component and delegates to the two-argument overload below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRealNameAuthenticationBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so the caller must attach the returned root.
    return ViewDataBinding.<ActivityRealNameAuthenticationBinding>inflateInternal(inflater, R.layout.activity_real_name_authentication, null, false, component);
  }

  public static ActivityRealNameAuthenticationBinding bind(@NonNull View view) {
    // Delegates with the default component for a view tree inflated elsewhere.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRealNameAuthenticationBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if view is the root of activity_real_name_authentication.
    return (ActivityRealNameAuthenticationBinding)bind(component, view, R.layout.activity_real_name_authentication);
  }
}
