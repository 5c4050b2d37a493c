/*
 * Binds OneTouchCallActivity's views. It finds tx_name and the reject and answer buttons under the
 * given root view, and wires the two buttons to reject() and callAnswer() through debounced click
 * listeners. It keeps the button views so that unbind can detach the listeners and clear the
 * references.
 */
package com.belvirex.qiaoanzhilian.ali.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvirex.qiaoanzhilian.R;

public class OneTouchCallActivity_ViewBinding implements Unbinder {
  private OneTouchCallActivity target;

  private View view7f090885;

  private View view7f0907a8;

  public OneTouchCallActivity_ViewBinding(OneTouchCallActivity target) {
    // Uses the window's decor view as root, so the ids are looked up across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public OneTouchCallActivity_ViewBinding(final OneTouchCallActivity target, View source) {
    this.target = target;

    View view;
    // findRequired* throws if an id is missing from the layout, so a layout without these ids
    // fails at bind time instead of later with a null view.
    target.tx_name = Utils.findRequiredViewAsType(source, R.id.tx_name, "field 'tx_name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_reject, "method 'reject'");
    view7f090885 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.reject();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_call_answer, "method 'callAnswer'");
    view7f0907a8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.callAnswer();
      }
    });
  }

  @Override
  public void unbind() {
    OneTouchCallActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tx_name = null;

    view7f090885.setOnClickListener(null);
    view7f090885 = null;
    view7f0907a8.setOnClickListener(null);
    view7f0907a8 = null;
  }
}
