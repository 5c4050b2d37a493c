/*
 * Unlike the sibling bindings, this class has no overloads that take a component. Each factory
 * passes DataBindingUtil.getDefaultComponent() straight to inflateInternal or bind. Two of its
 * fields are nested bindings for included layouts rather than views.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.belvirex.lib_common_ui.databinding.LoadFailPageBinding;
import com.belvirex.qiaoanzhilian.R;

/**
 * Typed view holder for R.layout.activity_mine_intelligent: the title, the package list, the
 * empty-list page and the network-error page.
 */
public abstract class ActivityMineIntelligentBinding extends ViewDataBinding {
  /**
   * A plain LinearLayout found by id, distinct from networkErrorLayout, which is the binding of
   * the load_fail_page include.
   */
  @NonNull
  public final LinearLayout mineIntelligentErrorLayout;

  /**
   * A binding, not a View; its root view is reached through getRoot().
   */
  @NonNull
  public final LoadFailPageBinding networkErrorLayout;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final TitleIncludeWhiteBinding titleInclude;

  /**
   * Parameters follow alphabetical field order, so the subclass passes bindings slots 4, 2, 3 and
   * 1 in that sequence.
   */
  protected ActivityMineIntelligentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout mineIntelligentErrorLayout, LoadFailPageBinding networkErrorLayout, RecyclerView recycleView,
      TitleIncludeWhiteBinding titleInclude) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mineIntelligentErrorLayout = mineIntelligentErrorLayout;
    this.networkErrorLayout = networkErrorLayout;
    this.recycleView = recycleView;
    this.titleInclude = titleInclude;
  }

  @NonNull
  public static ActivityMineIntelligentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and the view is not added to
    // it.
    return ViewDataBinding.<ActivityMineIntelligentBinding>inflateInternal(inflater, R.layout.activity_mine_intelligent, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMineIntelligentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller must attach the returned root.
    return ViewDataBinding.<ActivityMineIntelligentBinding>inflateInternal(inflater, R.layout.activity_mine_intelligent, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityMineIntelligentBinding bind(@NonNull View view) {
    // The cast holds only if view is the root of activity_mine_intelligent.
    return (ActivityMineIntelligentBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_mine_intelligent);
  }
}
