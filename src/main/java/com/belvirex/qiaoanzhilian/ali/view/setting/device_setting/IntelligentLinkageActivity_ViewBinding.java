/*
 * Connects IntelligentLinkageActivity to its layout. It fills the title and switch fields and
 * sends clicks on the switch, back button and correction row to onButtonClick through debouncing
 * listeners. unbind clears the fields and listeners and may run only once.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.device_setting;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvirex.qiaoanzhilian.R;

public class IntelligentLinkageActivity_ViewBinding implements Unbinder {
  private IntelligentLinkageActivity target;

  private View view7f09136d;

  private View view7f0910c6;

  private View view7f090c9a;

  public IntelligentLinkageActivity_ViewBinding(IntelligentLinkageActivity target) {
    // Uses the activity's window decor view as the root to search.
    this(target, target.getWindow().getDecorView());
  }

  public IntelligentLinkageActivity_ViewBinding(final IntelligentLinkageActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws with this description if the view or its type is missing from the layout.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.switch_view, "field 'switchView' and method 'onButtonClick'");
    target.switchView = view;
    view7f09136d = view;
    // A debouncing listener drops repeated clicks that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.return_back, "method 'onButtonClick'");
    view7f0910c6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linkage_correction_layout, "method 'onButtonClick'");
    view7f090c9a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    IntelligentLinkageActivity target = this.target;
    // A second unbind throws, because the target is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.switchView = null;

    // Removing the listeners drops their references to the activity.
    view7f09136d.setOnClickListener(null);
    view7f09136d = null;
    view7f0910c6.setOnClickListener(null);
    view7f0910c6 = null;
    view7f090c9a.setOnClickListener(null);
    view7f090c9a = null;
  }
}
