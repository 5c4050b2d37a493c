/*
 * Concrete binding that finds the layout's views, keeps a dirty bitmask guarded by this object's
 * monitor, and maps the three flags onto five visibilities. Each setter stores its value, ORs in
 * its bit (0x1 Wi-Fi, 0x2 scanning, 0x4 no device), notifies property observers and requests a
 * rebind. executeBindings later takes and clears the mask, then recomputes every visibility at
 * once. The constructor ends with invalidateAll, so the first pass runs with all three flags
 * false: the list shows and the scan, empty and no-Wi-Fi views are gone.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.belvirex.qiaoanzhilian.R;

/**
 * Slots: 0 root, 1 list, 2 scan view, 3 empty text, 4 no-Wi-Fi text, 5 open-Wi-Fi button (binding
 * tags), 6 refresh layout (by id). Each setter marks its view group dirty and rebinds.
 */
public class FragmentDiagnosisOfflineDevicesBindingImpl extends FragmentDiagnosisOfflineDevicesBinding {

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new android.util.SparseIntArray();
    // The refresh layout has only an id, so mapBindings finds it by that id and stores it in slot
    // 6, the slot the constructor casts to SmartRefreshLayout.
    sViewsWithIds.put(R.id.refreshLayout, 6);
  }

  public FragmentDiagnosisOfflineDevicesBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Seven slots, 0 to 6, one per view listed in the class comment.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
  }

  private FragmentDiagnosisOfflineDevicesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
      , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[6]
      , (androidx.recyclerview.widget.RecyclerView) bindings[1]
      , (com.belvirex.qiaoanzhilian.ali.diagnosis.tools.ScannerDeviceView) bindings[2]
      , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
      , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
      , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
      );
    ((View) bindings[0]).setTag(null);
    // The binding tags are only needed to locate views while mapping, so they are cleared once
    // each view is held in a field.
    this.rvDeviceList.setTag(null);
    this.scanView.setTag(null);
    this.tvNoDevice.setTag(null);
    this.tvNoWifiTips.setTag(null);
    this.tvOpenWifi.setTag(null);
    // Records this binding on the root view before the first rebind is requested.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x8 is a bit no setter uses; any non-zero mask makes executeBindings recompute all five
      // views, so it forces a full pass without standing for one flag.
      mDirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // True from construction until a pass clears the mask, and again after any setter.
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // The ids match those each setter passes to notifyPropertyChanged, and an unknown id returns
    // false. The cast unboxes, so a null or non-Boolean variable throws instead of being ignored.
    if (129 == variableId) {
      setWifiNotConnect((boolean) variable);
    } else if (94 == variableId) {
      setScanning((boolean) variable);
    } else if (84 == variableId) {
      setNoDevice((boolean) variable);
    } else {
      return false;
    }
    return true;
  }

  @Override
  public void setWifiNotConnect(boolean WifiNotConnect) {
    this.mWifiNotConnect = WifiNotConnect;
    synchronized(this) {
      // The lock is the same monitor executeBindings and hasPendingBindings use, so a bit set here
      // is either seen by the running pass or left for the next one.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(129);
    // requestRebind schedules executeBindings instead of running it, so several setters called in
    // a row are applied in one pass.
    super.requestRebind();
  }

  @Override
  public void setScanning(boolean Scanning) {
    this.mScanning = Scanning;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(94);
    super.requestRebind();
  }

  @Override
  public void setNoDevice(boolean NoDevice) {
    this.mNoDevice = NoDevice;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(84);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable objects are bound (local field count 0), so there is never a field change to
    // handle.
    return false;
  }

  /** No Wi-Fi: only the no-Wi-Fi views; else the scan view while scanning, the list or the empty text. */
  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      // The mask is copied and cleared under the lock, so a setter that runs during this pass sets
      // a fresh bit and gets its own rebind.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    if (dirtyFlags == 0) return;
    // Example: Wi-Fi connected, scanning true, noDevice true shows the scan view and empty text
    // and hides the list and both no-Wi-Fi views. With wifiNotConnect true, only the two no-Wi-Fi
    // views show, whatever the other flags are.
    boolean wifi = !mWifiNotConnect;
    visible(this.scanView, wifi && mScanning);
    visible(this.rvDeviceList, wifi && !mNoDevice);
    visible(this.tvNoDevice, wifi && mNoDevice);
    visible(this.tvNoWifiTips, !wifi);
    visible(this.tvOpenWifi, !wifi);
  }

  private static void visible(View view, boolean visible) {
    // GONE, not INVISIBLE, so a hidden view takes no layout space.
    view.setVisibility(visible ? View.VISIBLE : View.GONE);
  }

  /**
   * This initializer runs after super() and before the constructor body, so the mask is all ones
   * until invalidateAll replaces it with 0x8.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;
}
