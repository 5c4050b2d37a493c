/*
 * Binds OtherSetActivity's views. It looks up the title text and the two check icons into the
 * activity's fields. It then attaches debounced click listeners to the open row, the close row,
 * the save button and the back button, and each listener passes the clicked view to onClick so the
 * activity can switch on its id. The four clickable views are kept in fields so that unbind can
 * remove their listeners; after that the fields are nulled and the binding cannot be reused.
 */
package com.belvirex.qiaoanzhilian.ali.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvirex.qiaoanzhilian.R;

public class OtherSetActivity_ViewBinding implements Unbinder {
  private OtherSetActivity target;

  private View view7f091191;

  private View view7f091124;

  private View view7f09184a;

  private View view7f0910c6;

  public OtherSetActivity_ViewBinding(OtherSetActivity target) {
    // The decor view is the root, so the ids are searched across the activity's whole window.
    this(target, target.getWindow().getDecorView());
  }

  public OtherSetActivity_ViewBinding(final OtherSetActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequired* call throws if its id is missing, and the message names the field or
    // method that needed it.
    target.tx_title = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'tx_title'", TextView.class);
    target.iv_open_ad = Utils.findRequiredViewAsType(source, R.id.iv_open_ad, "field 'iv_open_ad'", ImageView.class);
    target.iv_close_ad = Utils.findRequiredViewAsType(source, R.id.iv_close_ad, "field 'iv_close_ad'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_open_ad, "method 'onClick'");
    view7f091191 = view;
    // All four listeners forward clickedView rather than a fixed id, because one onClick handles
    // every case by switching on the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_close_ad, "method 'onClick'");
    view7f091124 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tx_save, "method 'onClick'");
    view7f09184a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.return_back, "method 'onClick'");
    view7f0910c6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    OtherSetActivity target = this.target;
    // Calling unbind twice throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tx_title = null;
    target.iv_open_ad = null;
    target.iv_close_ad = null;

    // Once the listeners are detached, clicks after unbind no longer reach the activity's onClick.
    view7f091191.setOnClickListener(null);
    view7f091191 = null;
    view7f091124.setOnClickListener(null);
    view7f091124 = null;
    view7f09184a.setOnClickListener(null);
    view7f09184a = null;
    view7f0910c6.setOnClickListener(null);
    view7f0910c6 = null;
  }
}
