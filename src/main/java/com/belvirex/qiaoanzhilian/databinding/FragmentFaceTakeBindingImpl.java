/*
 * Implements the face-capture binding. The five views without expressions are found by id, the
 * three buttons and the root come from tagged slots, and the constructor ends with invalidateAll
 * so the first pass applies both flags. setEnableShot and setEnableFlash set dirty bits 0x1 and
 * 0x2, and invalidateAll sets 0x4. executeBindings then passes enableShot to
 * CustomBindAdapter.viewSetEnable for the capture and switch buttons, and enableFlash to
 * ViewAdapter.isSelectedCommand for the flash button.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.belvirex.qiaoanzhilian.R;

public class FragmentFaceTakeBindingImpl extends FragmentFaceTakeBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new android.util.SparseIntArray();
    // Assigns the id-only views to array slots 4 through 8, after the root (0) and the three
    // buttons (1 to 3).
    sViewsWithIds.put(R.id.texture_view, 4);
    sViewsWithIds.put(R.id.title_bar, 5);
    sViewsWithIds.put(R.id.tv_tips, 6);
    sViewsWithIds.put(R.id.view_mask, 7);
    sViewsWithIds.put(R.id.group_shot, 8);
  }
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public FragmentFaceTakeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Nine slots: the root, three bound buttons and five id-only views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private FragmentFaceTakeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
      , (androidx.constraintlayout.widget.Group) bindings[8]
      , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
      , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
      , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
      , (com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.face.AutoFixTextureView) bindings[4]
      , (com.belvirex.lib_common_ui.view.TitleBar) bindings[5]
      , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
      , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
      );
    // Clears the tags used to find the bound buttons and the root.
    this.ivCapture.setTag(null);
    this.ivFlashLight.setTag(null);
    this.ivSwitchCamera.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // With both flags still false, the first pass disables capture and switch and leaves the flash
    // button unselected.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x4 is in both update masks (0x5 and 0x6), so a full invalidation refreshes all three
        // buttons.
        mDirtyFlags = 0x4L;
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
    // The ids match the ones passed to notifyPropertyChanged in the setters. Other ids return
    // false, and a null value for a known id fails when the cast unboxes it.
    if (9 == variableId) {
      setEnableShot((boolean) variable);
    }
    else if (8 == variableId) {
      setEnableFlash((boolean) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setEnableShot(boolean EnableShot) {
    // Stores first, then marks bit 0x1 under the lock that executeBindings also takes, then
    // notifies and schedules the rebind.
    this.mEnableShot = EnableShot;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(9);
    super.requestRebind();
  }
  @Override
  public void setEnableFlash(boolean EnableFlash) {
    this.mEnableFlash = EnableFlash;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(8);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Takes and clears the flags under the lock, so a setter call during the update is kept for
    // the next pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    boolean enableShot = mEnableShot;
    boolean enableFlash = mEnableFlash;

    // 0x5 is enableShot or a full rebind. One flag drives both buttons, so they are always enabled
    // or disabled together.
    if ((dirtyFlags & 0x5L) != 0) {

      com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter.viewSetEnable(this.ivCapture, enableShot);
      com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter.viewSetEnable(this.ivSwitchCamera, enableShot);
    }
    // 0x6 is enableFlash or a full rebind; changing only enableShot leaves the flash button
    // untouched.
    if ((dirtyFlags & 0x6L) != 0) {

      com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isSelectedCommand(this.ivFlashLight, enableFlash);
    }
  }
  /**
   * All bits set until the constructor's invalidateAll replaces the value with 0x4.
   */
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
