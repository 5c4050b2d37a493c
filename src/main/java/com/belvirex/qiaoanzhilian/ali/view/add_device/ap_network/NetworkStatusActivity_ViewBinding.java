/*
 * Binds NetworkStatusActivity's two clicks: the back view calls clickBackBtn and back_to_main
 * calls backToMainClick, each through a DebouncingOnClickListener so quick repeat taps are
 * ignored. The views are kept so unbind can remove the listeners. unbind may be called only once;
 * a second call throws.
 */
package com.belvirex.qiaoanzhilian.ali.view.add_device.ap_network;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvirex.qiaoanzhilian.R;

public class NetworkStatusActivity_ViewBinding implements Unbinder {
  private NetworkStatusActivity target;

  private View returnBackView;

  private View backToMainView;

  public NetworkStatusActivity_ViewBinding(NetworkStatusActivity target) {
    // The one-argument form binds against the activity's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public NetworkStatusActivity_ViewBinding(final NetworkStatusActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from source, naming the method in its
    // message.
    view = Utils.findRequiredView(source, R.id.return_back, "method 'clickBackBtn'");
    returnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBackBtn();
      }
    });
    view = Utils.findRequiredView(source, R.id.back_to_main, "method 'backToMainClick'");
    backToMainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backToMainClick();
      }
    });
  }

  @Override
  public void unbind() {
    NetworkStatusActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the views, so a second unbind fails instead of running twice.
    this.target = null;

    returnBackView.setOnClickListener(null);
    returnBackView = null;
    backToMainView.setOnClickListener(null);
    backToMainView = null;
  }
}
