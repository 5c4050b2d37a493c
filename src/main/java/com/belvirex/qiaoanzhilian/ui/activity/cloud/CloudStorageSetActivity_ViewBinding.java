/*
 * Connects CloudStorageSetActivity's annotated fields and click handlers to views in its layout,
 * and clears them again. The constructor looks up five required views and attaches debounced click
 * listeners for retry, back and the empty-state icon. It keeps the clicked views so that unbind
 * can remove their listeners and null every reference.
 */
package com.belvirex.qiaoanzhilian.ui.activity.cloud;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvirex.qiaoanzhilian.R;

public class CloudStorageSetActivity_ViewBinding implements Unbinder {
  private CloudStorageSetActivity target;

  private View view7f0907fe;

  private View view7f09088b;

  private View view7f0907cc;

  public CloudStorageSetActivity_ViewBinding(CloudStorageSetActivity target) {
    // With no source view given, views are looked up from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public CloudStorageSetActivity_ViewBinding(final CloudStorageSetActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has the wrong type, so the
    // layout must contain every id bound here.
    target.mRlNoVasPkg = Utils.findRequiredViewAsType(source, R.id.rl_cloud_storage_error, "field 'mRlNoVasPkg'", ConstraintLayout.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitle'", TextView.class);
    target.function_tv = Utils.findRequiredViewAsType(source, R.id.function_tv, "field 'function_tv'", TextView.class);
    target.mListView_cloud_storage = Utils.findRequiredViewAsType(source, R.id.lv_cloud_storage, "field 'mListView_cloud_storage'", RecyclerView.class);
    target.mRlNetworkError = Utils.findRequiredViewAsType(source, R.id.cloud_device_list_network_error, "field 'mRlNetworkError'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_internet_error, "method 'onInternetError'");
    view7f0907fe = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a retry tap cannot start several
    // reloads at once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onInternetError();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_return_back, "method 'onBackFinish'");
    view7f09088b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBackFinish();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_cloud_storage_error, "method 'onClickToBuyCloud'");
    view7f0907cc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickToBuyCloud();
      }
    });
  }

  @Override
  public void unbind() {
    CloudStorageSetActivity target = this.target;
    // A second unbind throws, because target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlNoVasPkg = null;
    target.mTitle = null;
    target.function_tv = null;
    target.mListView_cloud_storage = null;
    target.mRlNetworkError = null;

    view7f0907fe.setOnClickListener(null);
    view7f0907fe = null;
    view7f09088b.setOnClickListener(null);
    view7f09088b = null;
    view7f0907cc.setOnClickListener(null);
    view7f0907cc = null;
  }
}
