/*
 * Concrete binding for the online-device screen. It locates three views, tracks one dirty bit for
 * noDevice plus a spare bit for a full refresh, and shows exactly one of the list and the empty
 * text. setNoDevice stores the flag, marks bit 0x1, notifies observers and schedules a rebind.
 * executeBindings then takes and clears the mask and sets both visibilities. The constructor ends
 * with invalidateAll, so the first pass shows the list.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belvirex.qiaoanzhilian.R;

/**
 * Slots: 0 root, 1 list, 2 empty text (binding tags), 3 refresh layout (by id).
 */
public class FragmentDiagnosisOnlineDevicesBindingImpl extends FragmentDiagnosisOnlineDevicesBinding {

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new android.util.SparseIntArray();
    // The refresh layout has only an id, so it is found by id into slot 3.
    sViewsWithIds.put(R.id.refreshLayout, 3);
  }

  public FragmentDiagnosisOnlineDevicesBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Four slots: root, list, empty text and refresh layout.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }

  private FragmentDiagnosisOnlineDevicesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
      , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[3]
      , (androidx.recyclerview.widget.RecyclerView) bindings[1]
      , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
      );
    ((View) bindings[0]).setTag(null);
    this.rvDeviceList.setTag(null);
    this.tvNoDevice.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x2 is not used by the setter; any set bit makes executeBindings refresh both views, so it
      // forces a full pass.
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Any id other than 84 returns false; a null or non-Boolean value for 84 throws on unboxing.
    if (84 == variableId) {
      setNoDevice((boolean) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setNoDevice(boolean NoDevice) {
    this.mNoDevice = NoDevice;
    synchronized(this) {
      // Guarded by the same monitor executeBindings uses when it takes the mask.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(84);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable objects are bound, so no field change is ever reported.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // An empty mask means nothing changed since the last pass, so no view is touched.
    if (dirtyFlags == 0) return;
    // The two views always take opposite states: noDevice true gives list GONE and empty text
    // VISIBLE, false gives the reverse.
    this.rvDeviceList.setVisibility(mNoDevice ? View.GONE : View.VISIBLE);
    this.tvNoDevice.setVisibility(mNoDevice ? View.VISIBLE : View.GONE);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;
}
