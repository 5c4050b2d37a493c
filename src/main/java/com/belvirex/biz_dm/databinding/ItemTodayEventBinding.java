/*
 * Gives typed access to the seven views of one cloud event row. inflate builds the row from its
 * layout, and the data binding library returns a concrete subclass whose constructor fills these
 * final fields. Callers then reach the thumbnail, labels and action buttons directly through the
 * fields.
 */
package com.belvirex.biz_dm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvirex.biz_dm.R;

/**
 * Binding for item_today_event, one cloud event row: thumbnail, time, type, and the collect,
 * download, select and delete buttons.
 */
public abstract class ItemTodayEventBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvEventType;

  @NonNull
  public final ImageView ivCollection;

  @NonNull
  public final ImageView ivDownload;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final ImageView ivDelete;

  /**
   * Stores each view the library has already located in the inflated row, so the fields never
   * change after construction.
   */
  protected ItemTodayEventBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivImage, TextView tvTime, TextView tvEventType, ImageView ivCollection,
      ImageView ivDownload, ImageView ivCheck, ImageView ivDelete) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivImage = ivImage;
    this.tvTime = tvTime;
    this.tvEventType = tvEventType;
    this.ivCollection = ivCollection;
    this.ivDownload = ivDownload;
    this.ivCheck = ivCheck;
    this.ivDelete = ivDelete;
  }

  @NonNull
  public static ItemTodayEventBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates R.layout.item_today_event with the default binding component. When attachToRoot is
    // false, root only supplies layout parameters and the row is not added to it.
    return ViewDataBinding.<ItemTodayEventBinding>inflateInternal(inflater, R.layout.item_today_event, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
