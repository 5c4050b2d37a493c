/*
 * Wires ManuallyConnectApHotspotActivity to its layout. The constructor looks up required views,
 * assigns the two TextView fields and attaches debouncing click listeners that call switchWifi,
 * back and otherMethod. The views are kept so unbind can detach the listeners and clear the
 * fields.
 */
package com.belvirex.qiaoanzhilian.ali.view.add_device.ap_network;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvirex.qiaoanzhilian.R;

public class ManuallyConnectApHotspotActivity_ViewBinding implements Unbinder {
  private ManuallyConnectApHotspotActivity target;

  private View view7f09185e;

  private View view7f0910c6;

  private View view7f091816;

  /**
   * Binds against the window's decor view, so every id must be in the activity's content.
   */
  public ManuallyConnectApHotspotActivity_ViewBinding(ManuallyConnectApHotspotActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ManuallyConnectApHotspotActivity_ViewBinding(final ManuallyConnectApHotspotActivity target,
      View source) {
    this.target = target;

    View view;
    target.txApHotspot = Utils.findRequiredViewAsType(source, R.id.tx_ap_hotspot, "field 'txApHotspot'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tx_switch_wifi, "field 'txSwitchWifi' and method 'switchWifi'");
    target.txSwitchWifi = Utils.castView(view, R.id.tx_switch_wifi, "field 'txSwitchWifi'", TextView.class);
    view7f09185e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.switchWifi();
      }
    });
    view = Utils.findRequiredView(source, R.id.return_back, "method 'back'");
    view7f0910c6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.tx_other_method, "method 'otherMethod'");
    view7f091816 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.otherMethod();
      }
    });
  }

  @Override
  public void unbind() {
    ManuallyConnectApHotspotActivity target = this.target;
    // A second unbind throws, because target is cleared on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txApHotspot = null;
    target.txSwitchWifi = null;

    view7f09185e.setOnClickListener(null);
    view7f09185e = null;
    view7f0910c6.setOnClickListener(null);
    view7f0910c6 = null;
    view7f091816.setOnClickListener(null);
    view7f091816 = null;
  }
}
