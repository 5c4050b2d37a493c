package com.belvirex.qiaoanzhilian.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belvirex.qiaoanzhilian.BR;
import com.belvirex.qiaoanzhilian.R;

/**
 * Without Wi-Fi only the no-Wi-Fi hint shows; with Wi-Fi the scanner shows while scanning, then the list or, when nothing is there, the no-device hint.
 */
public class FragmentDiagnosisOfflineDevicesBindingImpl extends FragmentDiagnosisOfflineDevicesBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_no_device, 1);
        sViewsWithIds.put(R.id.iv_no_wifi_device, 2);
        sViewsWithIds.put(R.id.refresh_layout, 3);
        sViewsWithIds.put(R.id.rv_device_list, 4);
        sViewsWithIds.put(R.id.scan_view, 5);
        sViewsWithIds.put(R.id.tv_no_device, 6);
        sViewsWithIds.put(R.id.tv_no_wifi_device, 7);
        sViewsWithIds.put(R.id.tv_no_wifi_tips, 8);
        sViewsWithIds.put(R.id.tv_open_wifi, 9);
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentDiagnosisOfflineDevicesBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private FragmentDiagnosisOfflineDevicesBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (com.belvirex.qiaoanzhilian.ali.diagnosis.tools.ScannerDeviceView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.wifiNotConnect == variableId) {
            setWifiNotConnect((boolean) variable);
        }
        else if (BR.scanning == variableId) {
            setScanning((boolean) variable);
        }
        else if (BR.noDevice == variableId) {
            setNoDevice((boolean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setWifiNotConnect(boolean WifiNotConnect) {
        this.mWifiNotConnect = WifiNotConnect;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.wifiNotConnect);
        super.requestRebind();
    }

    public void setScanning(boolean Scanning) {
        this.mScanning = Scanning;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.scanning);
        super.requestRebind();
    }

    public void setNoDevice(boolean NoDevice) {
        this.mNoDevice = NoDevice;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.noDevice);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean wifiNotConnect = mWifiNotConnect;
        boolean scanning = mScanning;
        boolean noDevice = mNoDevice;
        if ((dirtyFlags & 0x9L) != 0) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.ivNoWifiDevice, wifiNotConnect);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.tvNoWifiDevice, wifiNotConnect);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.tvNoWifiTips, wifiNotConnect);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.tvOpenWifi, wifiNotConnect);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.ivNoDevice, !wifiNotConnect && noDevice);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.tvNoDevice, !wifiNotConnect && noDevice);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.rvDeviceList, !wifiNotConnect && !noDevice);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.scanView, !wifiNotConnect && scanning);
        }
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): wifiNotConnect
        flag 1 (0x2L): scanning
        flag 2 (0x4L): noDevice
        flag 3 (0x8L): null
    flag mapping end*/
}
