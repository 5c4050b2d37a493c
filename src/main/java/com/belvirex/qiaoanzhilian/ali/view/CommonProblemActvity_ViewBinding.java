/*
 * Wires the return_back view of a CommonProblemActvity to its back method and removes that wiring
 * on unbind. Both constructors find the view by id with findRequiredView, which fails when the
 * view is absent, then attach a DebouncingOnClickListener that calls target.back().
 */
package com.belvirex.qiaoanzhilian.ali.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvirex.qiaoanzhilian.R;

public class CommonProblemActvity_ViewBinding implements Unbinder {
  private CommonProblemActvity target;

  private View returnBackView;

  /**
   * Uses the activity's decor view as the root searched for return_back.
   */
  public CommonProblemActvity_ViewBinding(CommonProblemActvity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CommonProblemActvity_ViewBinding(final CommonProblemActvity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.return_back, "method 'back'");
    returnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
    CommonProblemActvity target = this.target;
    // unbind works once; a second call throws because target is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the listener drops its reference to the activity.
    returnBackView.setOnClickListener(null);
    returnBackView = null;
  }
}
