/*
 * Holds typed references to the views of the activity_equipment_grouping layout plus two bindable
 * flags, input and isSelectGroup, that the layout's expressions can read. Callers get an instance
 * through inflate or bind, and both pass this layout's id to the data binding library. The
 * concrete subclass must implement the two setters. The getters here only read the protected
 * fields.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvirex.qiaoanzhilian.R;

public abstract class ActivityEquipmentGroupingBinding extends ViewDataBinding {
  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView deleteIv;

  @NonNull
  public final android.widget.EditText etGroupingName;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView functionTv;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rlGroups;

  @NonNull
  public final android.widget.RelativeLayout titleInclude;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView titleTv;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvAdded;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvSelectGroup;

  /**
   * This class never assigns the field, so getInput returns false until a subclass stores a value;
   * mIsSelectGroup below follows the same rule.
   */
  @Bindable
  protected boolean mInput;

  @Bindable
  protected boolean mIsSelectGroup;

  /**
   * Stores views that the subclass has already located, each exactly once, since every field is
   * final. _localFieldCount goes to ViewDataBinding and sets how many observable fields the
   * binding can listen to.
   */
  protected ActivityEquipmentGroupingBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.appcompat.widget.AppCompatImageView deleteIv, android.widget.EditText etGroupingName, androidx.appcompat.widget.AppCompatTextView functionTv, androidx.recyclerview.widget.RecyclerView rlGroups, android.widget.RelativeLayout titleInclude, androidx.appcompat.widget.AppCompatTextView titleTv, androidx.appcompat.widget.AppCompatTextView tvAdded, androidx.appcompat.widget.AppCompatTextView tvSelectGroup) {
    super(_bindingComponent, _root, _localFieldCount);
    this.deleteIv = deleteIv;
    this.etGroupingName = etGroupingName;
    this.functionTv = functionTv;
    this.rlGroups = rlGroups;
    this.titleInclude = titleInclude;
    this.titleTv = titleTv;
    this.tvAdded = tvAdded;
    this.tvSelectGroup = tvSelectGroup;
  }

  public abstract void setInput(boolean input);

  public boolean getInput() {
    return mInput;
  }

  public abstract void setIsSelectGroup(boolean isSelectGroup);

  public boolean getIsSelectGroup() {
    return mIsSelectGroup;
  }

  @NonNull
  public static ActivityEquipmentGroupingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent set through DataBindingUtil, so binding adapters
    // registered there apply to this layout too.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEquipmentGroupingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_equipment_grouping and returns its binding; with
    // attachToRoot true the new view is added to root, and with false it is only measured against
    // root's layout params.
    return ViewDataBinding.<ActivityEquipmentGroupingBinding>inflateInternal(inflater, R.layout.activity_equipment_grouping, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityEquipmentGroupingBinding inflate(@NonNull LayoutInflater inflater) {
    // The short form has no parent, so layout params on the layout's root element are not resolved
    // against any container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEquipmentGroupingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the caller must add getRoot() to a view
    // hierarchy itself.
    return ViewDataBinding.<ActivityEquipmentGroupingBinding>inflateInternal(inflater, R.layout.activity_equipment_grouping, null, false, component);
  }

  public static ActivityEquipmentGroupingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityEquipmentGroupingBinding bind(@NonNull View view, @Nullable Object component) {
    // Builds the binding for a view already inflated from this layout instead of inflating a new
    // one; the layout id tells the library which binding to create.
    return (ActivityEquipmentGroupingBinding)bind(component, view, R.layout.activity_equipment_grouping);
  }
}
