/*
 * Binds a layout's password edit text, confirm button and included title bar to a view model and a
 * toolbar model. The edit text is two-way bound to viewModel.password, the button click calls
 * viewModel.onConfirmClick, and the toolbar model is handed to the included title binding. Setters
 * and observed-field callbacks OR bits into mDirtyFlags under a lock and request a rebind.
 * executeBindings later snapshots and clears those bits and runs only the blocks whose masks
 * match. Text typed by the user flows back through the inverse listener into the same
 * ObservableField, whose change marks the password bit dirty again.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.generated.callback.OnClickListener;
import com.belvirex.qiaoanzhilian.ui.activity.web_guard.change_pwd.ChangeWebLivePwdViewModel;

public class ChangeWebLivePwdBindingImpl extends ChangeWebLivePwdBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        // The root (index 0) embeds title_include_new, whose binding occupies slot 3 of the
        // 7-entry bindings array.
        sIncludes.setIncludes(0, new String[]{"title_include_new"}, new int[]{3}, new int[]{R.layout.title_include_new});
        sViewsWithIds = new SparseIntArray();
        // Plain views looked up by id go to slots 4 to 6. Slots 1 and 2 (the edit text and the
        // button) are not listed here; mapBindings fills them from the views' own binding tags.
        sViewsWithIds.put(R.id.rl_title_bg, 4);
        sViewsWithIds.put(R.id.rl_setting_send_tips, 5);
        sViewsWithIds.put(R.id.rl_setting_password_tips, 6);
    }

    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    /**
     * Inverse side of the two-way text binding. Each text change copies the edit text's current
     * string into viewModel.password. When the view model or its password field is null the text
     * is stored nowhere.
     */
    private InverseBindingListener etClearSettingEdittextandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.password.get()
            //         is viewModel.password.set((java.lang.String) ((java.lang.Object) ( (java.lang.String) data )))
            
            String etClearSettingEdittextandroidTextAttrChangedget$new = TextViewBindingAdapter.getTextString(etClearSettingEdittext);
            // viewModel
            ChangeWebLivePwdViewModel viewModel = mViewModel;
            // viewModel.password != null
            boolean viewModelPasswordJavaLangObjectNull = false;
            // viewModel.password
            ObservableField<String> viewModelPassword = null;



            viewModelPasswordJavaLangObjectNull = (viewModel != null);
            if (viewModelPasswordJavaLangObjectNull) {


                viewModelPassword = viewModel.password;

                viewModelPasswordJavaLangObjectNull = (viewModelPassword != null);
                if (viewModelPasswordJavaLangObjectNull) {
                    // read viewModel.password.set((java.lang.String) ((java.lang.Object) ( (java.lang.String) data )))
                    viewModelPassword.set(((String) (etClearSettingEdittextandroidTextAttrChangedget$new)));
                }
            }
        }
    };
    /**
     * Dirty bits are 0x1 include, 0x2 viewModel, 0x4 toolBar, 0x8 viewModel.password and 0x10
     * everything. The value starts as -1 (all bits) until the constructor's invalidateAll narrows
     * it to 0x10.
     */
    private long mDirtyFlags = -1L;

    public ChangeWebLivePwdBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ChangeWebLivePwdBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four observed local fields, matching the ids in onFieldChange: 0 include2, 1 viewModel,
        // 2 toolBar, 3 viewModel.password.
        super(bindingComponent, root, 4
                , (com.belvirex.lib_common_ui.view.ShowEditText) bindings[1]
                , (com.belvirex.qiaoanzhilian.databinding.TitleIncludeNewBinding) bindings[3]
                , (android.widget.RelativeLayout) bindings[6]
                , (android.widget.RelativeLayout) bindings[5]
                , (android.widget.RelativeLayout) bindings[4]
                , (android.widget.TextView) bindings[2]
        );
        this.etClearSettingEdittext.setTag(null);
        // Attaches the included title binding to this one as its parent.
        setContainedBinding(this.include2);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvSettingButton.setTag(null);
        setRootTag(root);
        // listeners
        mCallback4 = new OnClickListener(this, 1);
        // Schedules the first bind with every block enabled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The value is assigned, not ORed, because 0x10 alone enables every block: each mask
            // in executeBindings (0x1a, 0x14, 0x10) contains it.
            mDirtyFlags = 0x10L;
        }
        // The included binding keeps its own flags, so it must be invalidated separately.
        include2.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included title layout also counts as pending here.
        if (include2.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only these two variable ids are accepted. Any other id returns false, telling the caller
        // the variable does not belong to this layout.
        if (126 == variableId) {
            setViewModel((com.belvirex.qiaoanzhilian.ui.activity.web_guard.change_pwd.ChangeWebLivePwdViewModel) variable);
        } else if (125 == variableId) {
            setToolBar((com.belvirex.qiaoanzhilian.ui.activity.web_guard.tool_bar.ToolbarViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable com.belvirex.qiaoanzhilian.ui.activity.web_guard.change_pwd.ChangeWebLivePwdViewModel ViewModel) {
        // Registers the new view model at local field 1, which drops the listener on any previous
        // one, before storing it.
        updateRegistration(1, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 0x2 is in mask 0x1a, so the next bind re-reads viewModel.password and
            // re-registers it.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(126);
        super.requestRebind();
    }

    public void setToolBar(@Nullable com.belvirex.qiaoanzhilian.ui.activity.web_guard.tool_bar.ToolbarViewModel ToolBar) {
        updateRegistration(2, ToolBar);
        this.mToolBar = ToolBar;
        synchronized (this) {
            // Bit 0x4 falls only under mask 0x14, so the next bind just passes the toolbar model
            // to the included layout.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(125);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included layout needs the same owner to observe lifecycle-aware data.
        include2.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration. Each handler sets its own dirty
        // bit and returns true to request a rebind.
        switch(localFieldId) {
            case 0 :
                return onChangeInclude2((com.belvirex.qiaoanzhilian.databinding.TitleIncludeNewBinding) object, fieldId);
            case 1 :
                return onChangeViewModel((com.belvirex.qiaoanzhilian.ui.activity.web_guard.change_pwd.ChangeWebLivePwdViewModel) object, fieldId);
            case 2 :
                return onChangeToolBar((com.belvirex.qiaoanzhilian.ui.activity.web_guard.tool_bar.ToolbarViewModel) object, fieldId);
            case 3 :
                return onChangeViewModelPassword((androidx.databinding.ObservableField<String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeInclude2(com.belvirex.qiaoanzhilian.databinding.TitleIncludeNewBinding Include2, int fieldId) {
        // Only fieldId 0, the whole-object change, is handled. A change to a single named property
        // returns false and leaves the flags untouched.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(com.belvirex.qiaoanzhilian.ui.activity.web_guard.change_pwd.ChangeWebLivePwdViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeToolBar(com.belvirex.qiaoanzhilian.ui.activity.web_guard.tool_bar.ToolbarViewModel ToolBar, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPassword(androidx.databinding.ObservableField<String> ViewModelPassword, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    // 0x8 falls under mask 0x1a, so a password.set(...) from elsewhere refreshes
                    // the edit text on the next bind.
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock. Changes arriving while binding runs then
        // set fresh bits and schedule another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelPasswordGet = null;
        com.belvirex.qiaoanzhilian.ui.activity.web_guard.change_pwd.ChangeWebLivePwdViewModel viewModel = mViewModel;
        androidx.databinding.ObservableField<String> viewModelPassword = null;
        com.belvirex.qiaoanzhilian.ui.activity.web_guard.tool_bar.ToolbarViewModel toolBar = mToolBar;

        // Mask 0x1a covers invalidateAll, a new view model or a changed password. For example,
        // after only setToolBar the flags are 0x4, and 0x4 & 0x1a is 0. This block and the text
        // update are skipped, while the 0x14 block runs.
        if ((dirtyFlags & 0x1aL) != 0) {



                if (viewModel != null) {
                    // read viewModel.password
                    viewModelPassword = viewModel.password;
                }
                // This runs even when the field is null, so the listener on an old password field
                // is removed after the view model changes or is cleared.
                updateRegistration(3, viewModelPassword);


                if (viewModelPassword != null) {
                    // read viewModel.password.get()
                    viewModelPasswordGet = viewModelPassword.get();
                }
        }
        if ((dirtyFlags & 0x14L) != 0) {

            this.include2.setToolBar(toolBar);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // When the value came from the inverse listener, the text already matches. This
            // adapter skips unchanged text, so typing does not loop back into the view.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etClearSettingEdittext, viewModelPasswordGet);
        }
        // Listener wiring runs only on a full invalidate, since the watcher and the click callback
        // never change.
        if ((dirtyFlags & 0x10L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etClearSettingEdittext, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etClearSettingEdittextandroidTextAttrChanged);
            this.tvSettingButton.setOnClickListener(mCallback4);
        }
        // The included title layout is bound after it has received the toolbar model above.
        executeBindingsOn(include2);
    }

    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.belvirex.qiaoanzhilian.ui.activity.web_guard.change_pwd.ChangeWebLivePwdViewModel viewModel = mViewModel;



        // mViewModel is read at click time, so a click before a view model is set does nothing.
        viewModelJavaLangObjectNull = (viewModel != null);
        if (viewModelJavaLangObjectNull) {




            // viewModel.onConfirmClick()
            viewModel.onConfirmClick();
        }
    }
}
