/*
 * Binds LockUserDetailActivity's disconnect layout through ButterKnife and clears it on unbind.
 * The one-argument constructor searches the window's decor view, and findRequiredViewAsType fails
 * when the view is absent or not a ConstraintLayout.
 */
package com.belvirex.qiaoanzhilian.ui.activity.lock;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvirex.qiaoanzhilian.R;

public class LockUserDetailActivity_ViewBinding implements Unbinder {

  private LockUserDetailActivity target;

  public LockUserDetailActivity_ViewBinding(LockUserDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LockUserDetailActivity_ViewBinding(LockUserDetailActivity target, View source) {
    this.target = target;

    target.disconnectLayout = Utils.findRequiredViewAsType(source, R.id.ble_disconnect_layout, "field 'disconnectLayout'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    LockUserDetailActivity target = this.target;
    // A second unbind throws because target was set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.disconnectLayout = null;

  }
}
