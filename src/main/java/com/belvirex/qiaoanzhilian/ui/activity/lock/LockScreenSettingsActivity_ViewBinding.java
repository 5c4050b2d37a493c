/*
 * Binds the activity's `mCloseScreenTv` field to the `tv_auto_close_screen` view, and clears that
 * field again in unbind().
 */
package com.belvirex.qiaoanzhilian.ui.activity.lock;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvirex.qiaoanzhilian.R;

public class LockScreenSettingsActivity_ViewBinding implements Unbinder {
  private LockScreenSettingsActivity target;

  public LockScreenSettingsActivity_ViewBinding(LockScreenSettingsActivity target) {
    // Uses the window's decor view as the root for the view lookup.
    this(target, target.getWindow().getDecorView());
  }

  public LockScreenSettingsActivity_ViewBinding(LockScreenSettingsActivity target, View source) {
    this.target = target;

    target.mCloseScreenTv = Utils.findRequiredViewAsType(source, R.id.tv_auto_close_screen, "field 'mCloseScreenTv'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    LockScreenSettingsActivity target = this.target;
    // Because `target` is nulled below, a second unbind() throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCloseScreenTv = null;
  }
}
