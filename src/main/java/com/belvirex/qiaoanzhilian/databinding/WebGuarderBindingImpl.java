/*
 * Concrete binding for fragment_web_guard. mapBindings fills four slots and creates the included
 * title's binding in slot 1. The constructor then links that child, so that invalidation, pending
 * checks, the lifecycle owner and execution all reach it. The only bound value is the toolbar
 * model. setToolBar sets dirty flag 0x2 and schedules a rebind. executeBindings copies the model
 * into the included title when that flag or the full-invalidate flag 0x4 is set, and then runs the
 * child's own bindings.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.belvirex.qiaoanzhilian.BR;
import com.belvirex.qiaoanzhilian.R;

public class WebGuarderBindingImpl extends WebGuarderBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 0 root, 1 the included title, 2 and 3 views found by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, new String[]{"title_include_new"}, new int[]{1}, new int[]{R.layout.title_include_new});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_web_guard_account, 2);
        sViewsWithIds.put(R.id.rl_change_pwd, 3);
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public WebGuarderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the slot count from the static block, and it has to grow if more views are mapped.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private WebGuarderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field; flag 0 in the mapping below is the included title, which is what
        // onFieldChange tests for as local field 0.
        super(bindingComponent, root, 1
            , (com.belvirex.qiaoanzhilian.databinding.TitleIncludeNewBinding) bindings[1]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        // Links the child to this binding so that a rebind the child requests runs through this
        // one.
        setContainedBinding(this.includeTitle);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x4L;
        }
        // The child is invalidated too, so a full rebind also refreshes the title's own views.
        includeTitle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending also counts the child's flags, because executeBindings runs them.
        return includeTitle.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.toolBar == variableId) {
            setToolBar((com.belvirex.qiaoanzhilian.ui.activity.web_guard.tool_bar.ToolbarViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setToolBar(@Nullable com.belvirex.qiaoanzhilian.ui.activity.web_guard.tool_bar.ToolbarViewModel ToolBar) {
        this.mToolBar = ToolBar;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.toolBar);
        // Only schedules the pass; the value reaches includeTitle in executeBindings.
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        includeTitle.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Sets flag 0x1 for a change in the included title. executeBindings never tests that flag,
        // but returning true still leads to a pass that runs executeBindingsOn(includeTitle).
        if (localFieldId == 0 && fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.belvirex.qiaoanzhilian.ui.activity.web_guard.tool_bar.ToolbarViewModel toolBar = mToolBar;

        // 0x6 is flag 0x2 (toolBar set) plus flag 0x4 (full invalidate). After setToolBar alone,
        // dirtyFlags is 0x2 and 0x2 & 0x6 = 0x2, so the model is pushed. After a title change
        // alone, it is 0x1 and 0x1 & 0x6 = 0, so the push is skipped.
        if ((dirtyFlags & 0x6L) != 0) {
            this.includeTitle.setToolBar(toolBar);
        }
        // Runs on every pass, so the title's own pending bindings execute right after it has
        // received the model.
        executeBindingsOn(includeTitle);
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includeTitle
        flag 1 (0x2L): toolBar
        flag 2 (0x4L): null
    flag mapping end*/
}
