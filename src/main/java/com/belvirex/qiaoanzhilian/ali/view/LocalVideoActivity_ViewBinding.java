/*
 * Assigns LocalVideoActivity's bound view fields by looking up each id under a source view, and
 * clears them on unbind. The one-argument constructor uses the activity window's decor view as the
 * source. Each required lookup fails when a view is missing or has the wrong class, so layout
 * changes must keep these ids and types.
 */
package com.belvirex.qiaoanzhilian.ali.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.belvirex.qiaoanzhilian.R;

public class LocalVideoActivity_ViewBinding implements Unbinder
{
    private com.belvirex.qiaoanzhilian.ali.view.LocalVideoActivity target;

    public LocalVideoActivity_ViewBinding(com.belvirex.qiaoanzhilian.ali.view.LocalVideoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup checks the id against the expected view class before assigning the field;
     * mViewEditSpace uses findRequiredView because that field is a plain View.
     */
    public LocalVideoActivity_ViewBinding(com.belvirex.qiaoanzhilian.ali.view.LocalVideoActivity target, View source) {
        this.target = target;

        target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
        target.img_cancel = Utils.findRequiredViewAsType(source, R.id.img_cancel, "field 'img_cancel'", ImageView.class);
        target.function_iv = Utils.findRequiredViewAsType(source, R.id.function_iv, "field 'function_iv'", ImageView.class);
        target.tvCancelAll = Utils.findRequiredViewAsType(source, R.id.tv_cancel_all, "field 'tvCancelAll'", TextView.class);
        target.all_true = Utils.findRequiredViewAsType(source, R.id.all_true, "field 'all_true'", TextView.class);
        target.all_false = Utils.findRequiredViewAsType(source, R.id.all_false, "field 'all_false'", TextView.class);
        target.return_back = Utils.findRequiredViewAsType(source, R.id.return_back, "field 'return_back'", ImageView.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
        target.viewPager2 = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'viewPager2'", ViewPager2.class);
        target.mViewEditSpace = Utils.findRequiredView(source,R.id.view_space, "field 'mViewEditSpace'");
    }

    @Override
    public void unbind() {
        com.belvirex.qiaoanzhilian.ali.view.LocalVideoActivity target = this.target;
        // unbind can only succeed once; a second call finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before its fields, so the guard above stops any later unbind even
        // though the fields are reset below.
        this.target = null;

        target.titleTv = null;
        target.img_cancel = null;
        target.function_iv = null;
        target.tvCancelAll = null;
        target.all_true = null;
        target.all_false = null;
        target.return_back = null;
        target.tabLayout = null;
        target.viewPager2 = null;
        target.mViewEditSpace = null;
    }
}
