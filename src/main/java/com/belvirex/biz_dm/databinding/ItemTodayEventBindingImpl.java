/*
 * Data-binding class for a today-event row. The static table maps seven view ids to slots. The
 * public constructor lets mapBindings fill an eight-slot array from the root, and the private one
 * passes slots 1 to 7 to the superclass as its image and text views. executeBindings is empty, so
 * a requested rebind never changes a view.
 */
package com.belvirex.biz_dm.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belvirex.biz_dm.R;

/**
 * All views are found by id (slots 1 to 7); the row has no variables.
 */
public class ItemTodayEventBindingImpl extends ItemTodayEventBinding {

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    // Slot numbers must match the order of the casts in the private constructor. Slot 0 is left
    // for the root, which is why mapBindings is given 8 slots.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.iv_image, 1);
    sViewsWithIds.put(R.id.tv_time, 2);
    sViewsWithIds.put(R.id.tv_event_type, 3);
    sViewsWithIds.put(R.id.iv_collection, 4);
    sViewsWithIds.put(R.id.iv_download, 5);
    sViewsWithIds.put(R.id.iv_check, 6);
    sViewsWithIds.put(R.id.iv_delete, 7);
  }

  public ItemTodayEventBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
  }

  private ItemTodayEventBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 0 is the number of observed local fields; with none, onFieldChange has nothing to track.
    super(bindingComponent, root, 0
      , (android.widget.ImageView) bindings[1]
      , (android.widget.TextView) bindings[2]
      , (android.widget.TextView) bindings[3]
      , (android.widget.ImageView) bindings[4]
      , (android.widget.ImageView) bindings[5]
      , (android.widget.ImageView) bindings[6]
      , (android.widget.ImageView) bindings[7]
      );
    ((View) bindings[0]).setTag(null);
    // The root is tagged with this binding so the binding can later be found from the view.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // With no variables nothing can become dirty, so this always reports false.
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Returning false tells the caller the variable id is not one this layout accepts.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
  }
}
