/*
 * Connects three views of LanSearchActivity to its handler methods: the back arrow calls Return,
 * the return_iv view calls return_iv and the other-way button calls btnOtherWayClick. The
 * constructor finds each view under a root view, attaches a debounced click listener and keeps the
 * view so that unbind can later detach it. unbind may run only once, and after it the bindings
 * hold no reference to the activity.
 */
package com.belvirex.qiaoanzhilian.ali.view.add_device;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvirex.qiaoanzhilian.R;

public class LanSearchActivity_ViewBinding implements Unbinder {
  private LanSearchActivity target;

  private View returnBackView;

  private View returnIvView;

  private View otherWayBtnView;

  /**
   * Uses the window's decor view as the search root, so any view in the activity's layout can be
   * found.
   */
  public LanSearchActivity_ViewBinding(LanSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LanSearchActivity_ViewBinding(final LanSearchActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted description when the id is not in the layout.
    view = Utils.findRequiredView(source, R.id.return_back, "method 'Return'");
    returnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Return();
      }
    });
    view = Utils.findRequiredView(source, R.id.return_iv, "method 'return_iv'");
    returnIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.return_iv();
      }
    });
    view = Utils.findRequiredView(source, R.id.other_way_btn, "method 'btnOtherWayClick'");
    otherWayBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnOtherWayClick();
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind call fails here instead of passing over views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    returnBackView.setOnClickListener(null);
    returnBackView = null;
    returnIvView.setOnClickListener(null);
    returnIvView = null;
    otherWayBtnView.setOnClickListener(null);
    otherWayBtnView = null;
  }
}
