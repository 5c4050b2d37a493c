/*
 * Binds the activity_video_call_play layout by locating its nineteen views that have ids, once,
 * and handing them to the superclass constructor as typed fields. Construction runs mapBindings
 * over a 20-slot array, casts each slot to its view type, tags the root and marks the binding
 * dirty. The scheduled executeBindings pass then only clears that mark. The six boolean setters
 * store values but neither set a dirty flag nor request a rebind, so changing them never triggers
 * a pass.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belvirex.qiaoanzhilian.R;

/**
 * activity_video_call_play: no view property is bound to an expression; the views are found by id.
 */
public class ActivityVideoCallPlayBindingImpl extends ActivityVideoCallPlayBinding {

    /**
     * Null because the layout includes no other layout through a binding, so mapBindings has no
     * nested bindings to create.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slot 0 is kept for the root, which
        // is why the numbers start at 1 and the array needs 20 entries.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.img_close_ptz, 1);
        sViewsWithIds.put(R.id.lin_bottom, 2);
        sViewsWithIds.put(R.id.lin_camera, 3);
        sViewsWithIds.put(R.id.lin_hang_up, 4);
        sViewsWithIds.put(R.id.lin_out_of_traffic, 5);
        sViewsWithIds.put(R.id.lin_ptz_control, 6);
        sViewsWithIds.put(R.id.lin_soft, 7);
        sViewsWithIds.put(R.id.lin_sound, 8);
        sViewsWithIds.put(R.id.lin_switch_camera, 9);
        sViewsWithIds.put(R.id.lin_voice_intercom, 10);
        sViewsWithIds.put(R.id.steering_wheel_view, 11);
        sViewsWithIds.put(R.id.surfaceview, 12);
        sViewsWithIds.put(R.id.surfaceview_text, 13);
        sViewsWithIds.put(R.id.tv_camera_states, 14);
        sViewsWithIds.put(R.id.tv_microphone_states, 15);
        sViewsWithIds.put(R.id.tv_out_load, 16);
        sViewsWithIds.put(R.id.tv_recharge_traffic, 17);
        sViewsWithIds.put(R.id.tv_speaker_states, 18);
        sViewsWithIds.put(R.id.video_call_soft_monitor, 19);
    }

    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityVideoCallPlayBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings has to run before the private constructor so that the super call can receive
        // the views. The count 20 is the highest slot, 19, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }

    private ActivityVideoCallPlayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts must follow the slot numbers in sViewsWithIds. Adding or reordering an id
        // means changing both the put call and its place in this list; otherwise a view is cast to
        // the wrong type, or lands in the wrong field if the types happen to match.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[10]
            , (com.belvirex.qiaoanzhilian.ui.activity.play.SteeringWheelView) bindings[11]
            , (android.view.SurfaceView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (com.belvirex.p2p.view.SoftMonitor) bindings[19]
            );
        // Slot 0 is the layout's root RelativeLayout. It is kept here because the superclass has
        // no field for it.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the tag that marked this root for binding, now that mapBindings has found the
        // view.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so it can be looked up again from that view.
        setRootTag(root);
        // Sets the single dirty flag and schedules the first executeBindings pass.
        invalidateAll();
    }

    /**
     * 0x1 is the only bit this binding uses. hasPendingBindings reports true from here until
     * executeBindings resets the flags to 0.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variable of this layout has a BR id.
        return false;
    }

    @Override
    public void setIntercom(boolean Intercom) {
        // No expression of this layout reads the value: it is only kept for the getter.
        this.mIntercom = Intercom;
    }

    @Override
    public void setIsCamera(boolean IsCamera) {
        // No expression of this layout reads the value: it is only kept for the getter.
        this.mIsCamera = IsCamera;
    }

    @Override
    public void setIsOpenSound(boolean IsOpenSound) {
        // No expression of this layout reads the value: it is only kept for the getter.
        this.mIsOpenSound = IsOpenSound;
    }

    @Override
    public void setIsShowPtz(boolean IsShowPtz) {
        // No expression of this layout reads the value: it is only kept for the getter.
        this.mIsShowPtz = IsShowPtz;
    }

    @Override
    public void setLiveEnable(boolean LiveEnable) {
        // No expression of this layout reads the value: it is only kept for the getter.
        this.mLiveEnable = LiveEnable;
    }

    @Override
    public void setOutOffTraffic(boolean OutOffTraffic) {
        // No expression of this layout reads the value: it is only kept for the getter.
        this.mOutOffTraffic = OutOffTraffic;
    }

    /**
     * Always returns false because nothing is observed; the super call passed a local field count
     * of 0.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Clearing the flag under the lock is the whole pass, since no view property depends on a
     * variable. After the first pass, hasPendingBindings stays false until invalidateAll runs
     * again.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * Starts with every bit set, but the constructor replaces that with 0x1 through invalidateAll
     * before any pass can run.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
