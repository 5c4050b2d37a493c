/*
 * Declares the abstract data-binding class for the fragment_face_take layout. It holds the camera
 * texture view, the title bar, the tip text, the mask image, the capture, flash and camera-switch
 * buttons and a ConstraintLayout Group. Two bindable booleans, enableShot and enableFlash, carry
 * the state that the concrete subclass applies to the buttons when its setters mark them dirty.
 * Static inflate and bind methods create or attach an instance, and the overloads without a
 * component pass DataBindingUtil's default component.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvirex.lib_common_ui.view.TitleBar;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.face.AutoFixTextureView;

public abstract class FragmentFaceTakeBinding extends ViewDataBinding {
  /**
   * A ConstraintLayout Group changes the visibility of all the views it references together.
   */
  @NonNull
  public final Group groupShot;

  @NonNull
  public final AppCompatImageView ivCapture;

  @NonNull
  public final AppCompatImageView ivFlashLight;

  @NonNull
  public final AppCompatImageView ivSwitchCamera;

  @NonNull
  public final AutoFixTextureView textureView;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final AppCompatTextView tvTips;

  @NonNull
  public final AppCompatImageView viewMask;

  /**
   * The subclass applies this as the enabled state of both the capture and the camera-switch
   * buttons.
   */
  @Bindable
  protected boolean mEnableShot;

  /**
   * The subclass applies this as the selected state of the flash button, not its enabled state.
   */
  @Bindable
  protected boolean mEnableFlash;

  /**
   * Stores the views that the subclass has already looked up. The local field count passed in is
   * zero because no observable objects are bound.
   */
  protected FragmentFaceTakeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Group groupShot, AppCompatImageView ivCapture, AppCompatImageView ivFlashLight,
      AppCompatImageView ivSwitchCamera, AutoFixTextureView textureView, TitleBar titleBar,
      AppCompatTextView tvTips, AppCompatImageView viewMask) {
    super(_bindingComponent, _root, _localFieldCount);
    this.groupShot = groupShot;
    this.ivCapture = ivCapture;
    this.ivFlashLight = ivFlashLight;
    this.ivSwitchCamera = ivSwitchCamera;
    this.textureView = textureView;
    this.titleBar = titleBar;
    this.tvTips = tvTips;
    this.viewMask = viewMask;
  }

  /**
   * Implemented by the subclass so that storing the value also marks it dirty and requests a
   * rebind; writing mEnableShot directly would not refresh the buttons.
   */
  public abstract void setEnableShot(boolean value);

  public boolean getEnableShot() {
    return mEnableShot;
  }

  public abstract void setEnableFlash(boolean value);

  public boolean getEnableFlash() {
    return mEnableFlash;
  }

  /**
   * Inflates a new fragment_face_take tree. The root is the parent only when attachToRoot is true;
   * otherwise it just supplies layout parameters.
   */
  @NonNull
  public static FragmentFaceTakeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFaceTakeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentFaceTakeBinding>inflateInternal(inflater, R.layout.fragment_face_take, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the caller must attach the returned root view itself.
   */
  @NonNull
  public static FragmentFaceTakeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFaceTakeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentFaceTakeBinding>inflateInternal(inflater, R.layout.fragment_face_take, null, false, component);
  }

  /**
   * Wraps a view already inflated from fragment_face_take in a binding instead of inflating a new
   * tree.
   */
  public static FragmentFaceTakeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFaceTakeBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentFaceTakeBinding)bind(component, view, R.layout.fragment_face_take);
  }
}
