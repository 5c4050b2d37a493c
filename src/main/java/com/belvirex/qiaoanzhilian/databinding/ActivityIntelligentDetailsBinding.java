/*
 * Typed handle to the activity_intelligent_details layout. Its public final fields expose a
 * content area, an icon and a name text, a question icon, a package-usage text, a RecyclerView,
 * and three nested bindings for an error page, a load-fail page and a title bar. The protected
 * constructor receives every view already located and stores each once, so the fields never change
 * afterwards. Callers get an instance from the inflate overloads, which build the tree, or from
 * the bind overloads, which wrap an existing one; overloads without a component delegate with
 * DataBindingUtil's default one.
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

public abstract class ActivityIntelligentDetailsBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout contentLayout;

  /**
   * A nested binding rather than a view; reach its views through its own fields or its getRoot().
   */
  @NonNull
  public final com.belvirex.qiaoanzhilian.databinding.ErrorCommonPageLayoutBinding errorCommonLayout;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView iconIv;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView intelligentNameTv;

  /**
   * Comes from the lib_common_ui binding package, not this app's, so that module must be present
   * to compile this class.
   */
  @NonNull
  public final com.belvirex.lib_common_ui.databinding.LoadFailPageBinding networkErrorLayout;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView packageUsageDetailsTv;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView questionIv;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recycleView;

  /**
   * Also a nested binding; it is held for the whole life of this object.
   */
  @NonNull
  public final com.belvirex.qiaoanzhilian.databinding.TitleIncludeWhiteBinding titleInclude;

  /**
   * _localFieldCount is the number of observable fields a subclass tracks; the view arguments must
   * arrive in this parameter order, since each is stored in the field of the same name.
   */
  protected ActivityIntelligentDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.LinearLayout contentLayout, com.belvirex.qiaoanzhilian.databinding.ErrorCommonPageLayoutBinding errorCommonLayout, androidx.appcompat.widget.AppCompatImageView iconIv, androidx.appcompat.widget.AppCompatTextView intelligentNameTv, com.belvirex.lib_common_ui.databinding.LoadFailPageBinding networkErrorLayout, androidx.appcompat.widget.AppCompatTextView packageUsageDetailsTv, androidx.appcompat.widget.AppCompatImageView questionIv, androidx.recyclerview.widget.RecyclerView recycleView, com.belvirex.qiaoanzhilian.databinding.TitleIncludeWhiteBinding titleInclude) {
    // The ViewDataBinding constructor runs first, so the root and component are set before any
    // field.
    super(_bindingComponent, _root, _localFieldCount);
    this.contentLayout = contentLayout;
    this.errorCommonLayout = errorCommonLayout;
    this.iconIv = iconIv;
    this.intelligentNameTv = intelligentNameTv;
    this.networkErrorLayout = networkErrorLayout;
    this.packageUsageDetailsTv = packageUsageDetailsTv;
    this.questionIv = questionIv;
    this.recycleView = recycleView;
    this.titleInclude = titleInclude;
  }

  @NonNull
  public static ActivityIntelligentDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityIntelligentDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // Hands inflation and the creation of the concrete binding to ViewDataBinding.inflateInternal,
    // keyed by this layout's id.
    return ViewDataBinding.<ActivityIntelligentDetailsBinding>inflateInternal(inflater, R.layout.activity_intelligent_details, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityIntelligentDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityIntelligentDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and false give a detached root.
    return ViewDataBinding.<ActivityIntelligentDetailsBinding>inflateInternal(inflater, R.layout.activity_intelligent_details, null, false, component);
  }

  public static ActivityIntelligentDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityIntelligentDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view whose tree was built from activity_intelligent_details.
    return (ActivityIntelligentDetailsBinding)bind(component, view, R.layout.activity_intelligent_details);
  }
}
