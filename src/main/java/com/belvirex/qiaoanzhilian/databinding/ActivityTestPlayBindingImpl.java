/*
 * Binds the test-play screen's layout. It finds the root LinearLayout and three SoftMonitor views
 * once, hands the monitors to the parent class, and accepts the screen's variables by numeric id.
 * Each setter only stores its value in a field. None of them touches mDirtyFlags or requests a
 * rebind, and executeBindings writes nothing to the views; it only clears the flags. The
 * constructor ends with invalidateAll, so hasPendingBindings reports true until that first pass
 * clears mDirtyFlags.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.belvirex.qiaoanzhilian.R;

public class ActivityTestPlayBindingImpl extends ActivityTestPlayBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the array that mapBindings fills. Slot 0 holds the root
        // view, so the three monitors take slots 1, 2 and 3.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.soft_monitor1, 1);
        sViewsWithIds.put(R.id.soft_monitor2, 2);
        sViewsWithIds.put(R.id.soft_monitor3, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * mapBindings walks the tree under root and returns 4 entries: one root plus the three mapped
     * ids. The private constructor then unpacks them by index.
     */
    public ActivityTestPlayBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityTestPlayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 observable local fields, which is why onFieldChange below has no cases. Slots 1
        // to 3 are cast in the order the parent constructor lists its three monitor parameters.
        super(bindingComponent, root, 0
            , (com.belvirex.p2p.view.SoftMonitor) bindings[1]
            , (com.belvirex.p2p.view.SoftMonitor) bindings[2]
            , (com.belvirex.p2p.view.SoftMonitor) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Drops the marker tag that mapBindings matched the root on. setRootTag then records this
        // binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Must come after every view field is assigned, because it schedules the first binding
        // pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so any earlier bits are replaced by this one bit
                // (0x4000000L is 1L << 26). It only has to be non-zero for hasPendingBindings to
                // report true.
                mDirtyFlags = 0x4000000L;
        }
        // Schedules a later executeBindings pass instead of running it inline.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the long under the same lock that invalidateAll and executeBindings write it
        // under. Without the lock a reader on another thread could see a torn 64-bit value.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Dispatches by numeric id to the matching setter and returns true. An unlisted id changes
        // nothing and returns false. Each value is cast and then unboxed, so a null variable
        // throws NullPointerException and a value of the wrong type throws ClassCastException.
        boolean variableSet = true;
        if (108 == variableId) {
            setSmallPtzShow((java.lang.Boolean) variable);
        }
        else if (70 == variableId) {
            setIsShowZoom((java.lang.Boolean) variable);
        }
        else if (51 == variableId) {
            setIsOpenSound((java.lang.Boolean) variable);
        }
        else if (123 == variableId) {
            setSupportZoom((java.lang.Boolean) variable);
        }
        else if (25 == variableId) {
            setIntercom((java.lang.Boolean) variable);
        }
        else if (14 == variableId) {
            setFourCameraFullScreen((java.lang.Boolean) variable);
        }
        else if (92 == variableId) {
            setRecording((java.lang.Boolean) variable);
        }
        else if (72 == variableId) {
            setIsSleep((java.lang.Boolean) variable);
        }
        else if (1 == variableId) {
            setBallFullScreen((java.lang.Boolean) variable);
        }
        else if (122 == variableId) {
            setSupportVolume((java.lang.Boolean) variable);
        }
        else if (90 == variableId) {
            setPtzShow((java.lang.Boolean) variable);
        }
        else if (89 == variableId) {
            setPtzSelected((java.lang.Boolean) variable);
        }
        else if (102 == variableId) {
            setShowMediaController((java.lang.Boolean) variable);
        }
        else if (32 == variableId) {
            setIsCowelf((java.lang.Boolean) variable);
        }
        else if (131 == variableId) {
            setZoomResponse((java.lang.Boolean) variable);
        }
        else if (77 == variableId) {
            setLiveEnable((java.lang.Boolean) variable);
        }
        else if (130 == variableId) {
            // This is the only non-Boolean variable: id 130 must be an Integer, which is unboxed
            // to int.
            setZoomNum((java.lang.Integer) variable);
        }
        else if (78 == variableId) {
            setLowPowerDevice((java.lang.Boolean) variable);
        }
        else if (16 == variableId) {
            setFullScreen((java.lang.Boolean) variable);
        }
        else if (98 == variableId) {
            setShowBitRate((java.lang.Boolean) variable);
        }
        else if (128 == variableId) {
            setVolumeSelected((java.lang.Boolean) variable);
        }
        else if (15 == variableId) {
            setFourSelected((java.lang.Boolean) variable);
        }
        else if (64 == variableId) {
            setIsSelfDevice((java.lang.Boolean) variable);
        }
        else if (109 == variableId) {
            setSmallWindows((java.lang.Boolean) variable);
        }
        else if (65 == variableId) {
            setIsShareHasVoicePermissions((java.lang.Boolean) variable);
        }
        else if (47 == variableId) {
            setIsLocal((java.lang.Boolean) variable);
        }
        else {
            // An unknown id is reported through the return value, not thrown.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSmallPtzShow(boolean SmallPtzShow) {
        // Only stores the value. Unlike invalidateAll, no setter here sets a dirty bit or requests
        // a rebind, so storing a value does not by itself schedule executeBindings.
        this.mSmallPtzShow = SmallPtzShow;
    }

    @Override
    public void setIsShowZoom(boolean IsShowZoom) {
        this.mIsShowZoom = IsShowZoom;
    }

    @Override
    public void setIsOpenSound(boolean IsOpenSound) {
        this.mIsOpenSound = IsOpenSound;
    }

    @Override
    public void setSupportZoom(boolean SupportZoom) {
        this.mSupportZoom = SupportZoom;
    }

    @Override
    public void setIntercom(boolean Intercom) {
        this.mIntercom = Intercom;
    }

    @Override
    public void setFourCameraFullScreen(boolean FourCameraFullScreen) {
        this.mFourCameraFullScreen = FourCameraFullScreen;
    }

    @Override
    public void setRecording(boolean Recording) {
        this.mRecording = Recording;
    }

    @Override
    public void setIsSleep(boolean IsSleep) {
        this.mIsSleep = IsSleep;
    }

    @Override
    public void setBallFullScreen(boolean BallFullScreen) {
        this.mBallFullScreen = BallFullScreen;
    }

    @Override
    public void setSupportVolume(boolean SupportVolume) {
        this.mSupportVolume = SupportVolume;
    }

    @Override
    public void setPtzShow(boolean PtzShow) {
        this.mPtzShow = PtzShow;
    }

    @Override
    public void setPtzSelected(boolean PtzSelected) {
        this.mPtzSelected = PtzSelected;
    }

    @Override
    public void setShowMediaController(boolean ShowMediaController) {
        this.mShowMediaController = ShowMediaController;
    }

    @Override
    public void setIsCowelf(boolean IsCowelf) {
        this.mIsCowelf = IsCowelf;
    }

    @Override
    public void setZoomResponse(boolean ZoomResponse) {
        this.mZoomResponse = ZoomResponse;
    }

    @Override
    public void setLiveEnable(boolean LiveEnable) {
        this.mLiveEnable = LiveEnable;
    }

    @Override
    public void setZoomNum(int ZoomNum) {
        this.mZoomNum = ZoomNum;
    }

    @Override
    public void setLowPowerDevice(boolean LowPowerDevice) {
        this.mLowPowerDevice = LowPowerDevice;
    }

    @Override
    public void setFullScreen(boolean FullScreen) {
        this.mFullScreen = FullScreen;
    }

    @Override
    public void setShowBitRate(boolean ShowBitRate) {
        this.mShowBitRate = ShowBitRate;
    }

    @Override
    public void setVolumeSelected(boolean VolumeSelected) {
        this.mVolumeSelected = VolumeSelected;
    }

    @Override
    public void setFourSelected(boolean FourSelected) {
        this.mFourSelected = FourSelected;
    }

    @Override
    public void setIsSelfDevice(boolean IsSelfDevice) {
        this.mIsSelfDevice = IsSelfDevice;
    }

    @Override
    public void setSmallWindows(boolean SmallWindows) {
        this.mSmallWindows = SmallWindows;
    }

    @Override
    public void setIsShareHasVoicePermissions(boolean IsShareHasVoicePermissions) {
        this.mIsShareHasVoicePermissions = IsShareHasVoicePermissions;
    }

    @Override
    public void setIsLocal(boolean IsLocal) {
        this.mIsLocal = IsLocal;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every id because the constructor registered no observable fields, so
        // no change can mark this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clears all dirty bits under the lock. There are no expressions to evaluate
            // afterwards, so the pass ends here and hasPendingBindings turns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
