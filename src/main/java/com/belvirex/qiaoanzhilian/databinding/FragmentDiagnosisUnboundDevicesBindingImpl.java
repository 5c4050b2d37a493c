/*
 * Implements the binding for the unbound-devices layout. The constructor looks up the layout's
 * views into a 13-slot array, clears their binding tags and calls invalidateAll so the first pass
 * applies every value. Each setter stores its value, sets its bit in mDirtyFlags, notifies
 * listeners and requests a rebind. executeBindings then takes a snapshot of the flags, derives the
 * visibility booleans and updates only the views whose inputs changed. Bits 0x1, 0x2 and 0x4 mark
 * wifiNotConnect, scanning and noDevice, 0x8 marks a full rebind, and bits 0x10 to 0x200 are set
 * only inside executeBindings to record which conditional branch was taken.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter;

public class FragmentDiagnosisUnboundDevicesBindingImpl extends FragmentDiagnosisUnboundDevicesBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // These views have ids but no binding expressions, so they are found by id: view_bg goes to
    // slot 11 and refreshLayout to slot 12.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.view_bg, 11);
    sViewsWithIds.put(R.id.refreshLayout, 12);
  }
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
  @NonNull
  private final androidx.appcompat.widget.AppCompatTextView mboundView7;

  public FragmentDiagnosisUnboundDevicesBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings fills one array slot per bound or id-bearing view; the private constructor reads
    // its indexes (for example slot 0 is the root and slot 7 is the unnamed text view).
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }
  private FragmentDiagnosisUnboundDevicesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The local field count is zero because no observable objects are bound, which is why
    // onFieldChange can simply return false.
    super(bindingComponent, root, 0
      , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
      , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
      , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[12]
      , (androidx.recyclerview.widget.RecyclerView) bindings[1]
      , (com.belvirex.qiaoanzhilian.ali.diagnosis.tools.ScannerDeviceView) bindings[10]
      , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
      , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
      , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
      , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
      , (android.view.View) bindings[11]
      , (android.view.View) bindings[2]
      );
    // Clears the tags that mapBindings used to locate each bound view.
    this.ivNoDevice.setTag(null);
    this.ivNoWifiDevice.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView7 = (androidx.appcompat.widget.AppCompatTextView) bindings[7];
    this.mboundView7.setTag(null);
    this.rvDeviceList.setTag(null);
    this.scanView.setTag(null);
    this.tvNoDevice.setTag(null);
    this.tvNoWifiDevice.setTag(null);
    this.tvNoWifiTips.setTag(null);
    this.tvOpenWifi.setTag(null);
    this.viewBgNoWifi.setTag(null);
    setRootTag(root);
    // The three booleans still default to false here, so this first pass hides the Wi-Fi views,
    // the no-device views, the list and the scanner.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Replaces rather than ORs the flags. Bit 0x8 is part of every update mask (0xb, 0xd and
        // 0x9), so it refreshes every bound view.
        mDirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Stays true from construction until executeBindings clears the flags.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // These ids match the ones each setter passes to notifyPropertyChanged. Any other id returns
    // false. The boolean cast unboxes the value, so passing null for a known id throws
    // NullPointerException.
    if (129 == variableId) {
      setWifiNotConnect((boolean) variable);
    }
    else if (94 == variableId) {
      setScanning((boolean) variable);
    }
    else if (84 == variableId) {
      setNoDevice((boolean) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setWifiNotConnect(boolean WifiNotConnect) {
    this.mWifiNotConnect = WifiNotConnect;
    // The lock pairs with the snapshot in executeBindings, so a bit set during a rebind is kept
    // for the next pass and not lost.
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(129);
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
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Takes the flags and resets them in one locked step; the rest of the method works only on the
    // local copy.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    boolean wifiNotConnect = mWifiNotConnect;
    boolean showScan = false;
    boolean scanning = mScanning;
    boolean showNoWifiContinue = false;
    boolean showDeviceList = false;
    boolean ivNoDeviceJavaLangObjectNull = false;
    boolean noDevice = mNoDevice;
    boolean showNoDevice = false;

    // 0xb means wifiNotConnect, scanning or a full rebind changed. Bit 0x200 is set when Wi-Fi is
    // connected and 0x100 when it is not.
    if ((dirtyFlags & 0xbL) != 0) {
      // read !wifiNotConnect
      showNoWifiContinue = !wifiNotConnect;
      if((dirtyFlags & 0xbL) != 0) {
        if(showNoWifiContinue) {
              dirtyFlags |= 0x200L;
        }
        else {
              dirtyFlags |= 0x100L;
        }
      }
    }
    // 0xd means wifiNotConnect, noDevice or a full rebind changed. The branch bits 0x80/0x40 and
    // 0x20/0x10 record noDevice and its negation.
    if ((dirtyFlags & 0xdL) != 0) {
      if((dirtyFlags & 0xdL) != 0) {
        if(noDevice) {
              dirtyFlags |= 0x80L;
        }
        else {
              dirtyFlags |= 0x40L;
        }
      }
      // read !noDevice
      ivNoDeviceJavaLangObjectNull = !noDevice;
      if((dirtyFlags & 0xdL) != 0) {
        if(ivNoDeviceJavaLangObjectNull) {
              dirtyFlags |= 0x20L;
        }
        else {
              dirtyFlags |= 0x10L;
        }
      }
    }
    // When only noDevice changed (flags 0x4), the block at 285 is skipped. Because 0x80 or 0x20 is
    // always set by the block above, this recomputes showNoWifiContinue so the two checks below
    // see the real Wi-Fi state.
    if ((dirtyFlags & 0xa0L) != 0) {
      // read !wifiNotConnect
      showNoWifiContinue = !wifiNotConnect;
      if((dirtyFlags & 0xbL) != 0) {
        if(showNoWifiContinue) {
              dirtyFlags |= 0x200L;
        }
        else {
              dirtyFlags |= 0x100L;
        }
      }
    }
    // 0x200 is present only when Wi-Fi is connected, so showScan stays false otherwise.
    if((dirtyFlags & 0x200L) != 0) {
      // read !wifiNotConnect
      showScan = !wifiNotConnect;
    }
    if ((dirtyFlags & 0xdL) != 0) {
      // The list needs a device and a connection, and the empty state needs no device and a
      // connection. With wifiNotConnect=false and noDevice=true, the list is hidden and the three
      // no-device views show. With wifiNotConnect=true, both groups are hidden and only the Wi-Fi
      // views at 352 show.
      showDeviceList = ((ivNoDeviceJavaLangObjectNull) ? (true) : (false)) && (showNoWifiContinue);

      // read noDevice ? true : false
      showNoDevice = ((noDevice) ? (true) : (false));
      showNoDevice = ((showNoDevice) ? (true) : (false)) && (showNoWifiContinue);
    }

    // showScan ends up as connected and scanning. For example, wifiNotConnect=false and
    // scanning=true gives true, and wifiNotConnect=true always gives false.
    if((dirtyFlags & 0x200L) != 0) {
      // read wifiNotConnect ? false : scanning
      showScan = ((!showScan) ? (false) : (scanning));
    }
    if ((dirtyFlags & 0xdL) != 0) {

      ViewAdapter.isVisible(this.ivNoDevice, showNoDevice);
      ViewAdapter.isVisible(this.mboundView7, showNoDevice);
      ViewAdapter.isVisible(this.rvDeviceList, showDeviceList);
      ViewAdapter.isVisible(this.tvNoDevice, showNoDevice);
    }
    // 0x9 refreshes the five no-Wi-Fi views only when wifiNotConnect or a full rebind is dirty,
    // and shows them exactly when wifiNotConnect is true.
    if ((dirtyFlags & 0x9L) != 0) {

      ViewAdapter.isVisible(this.ivNoWifiDevice, wifiNotConnect);
      ViewAdapter.isVisible(this.tvNoWifiDevice, wifiNotConnect);
      ViewAdapter.isVisible(this.tvNoWifiTips, wifiNotConnect);
      ViewAdapter.isVisible(this.tvOpenWifi, wifiNotConnect);
      ViewAdapter.isVisible(this.viewBgNoWifi, wifiNotConnect);
    }
    // The scanner's visibility depends on wifiNotConnect and scanning, so it is updated under 0xb
    // and not 0xd.
    if ((dirtyFlags & 0xbL) != 0) {

      ViewAdapter.isVisible(this.scanView, showScan);
    }
  }
  /**
   * Starts with every bit set so that hasPendingBindings reports work until the constructor's
   * invalidateAll narrows the flags to 0x8.
   */
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
