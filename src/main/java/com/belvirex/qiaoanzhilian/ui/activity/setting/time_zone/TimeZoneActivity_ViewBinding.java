/*
 * Injects titleTv and timeZoneLv into TimeZoneActivity and wires its return button to returnBack
 * through a debouncing listener. unbind clears both fields and the listener, and throws if it is
 * called a second time.
 */
package com.belvirex.qiaoanzhilian.ui.activity.setting.time_zone;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvirex.qiaoanzhilian.R;

public class TimeZoneActivity_ViewBinding implements Unbinder {
  private TimeZoneActivity target;

  private View view7f0910c6;

  public TimeZoneActivity_ViewBinding(TimeZoneActivity target) {
    // Uses the activity's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public TimeZoneActivity_ViewBinding(final TimeZoneActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not of the given type,
    // naming the field in the message.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.timeZoneLv = Utils.findRequiredViewAsType(source, R.id.belvirex_setting_device_time_zone_lv, "field 'timeZoneLv'", ListView.class);
    view = Utils.findRequiredView(source, R.id.return_back, "method 'returnBack'");
    view7f0910c6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.returnBack();
      }
    });
  }

  @Override
  public void unbind() {
    // A local copy keeps the target reachable so its fields can be cleared after this.target is
    // set to null.
    TimeZoneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.timeZoneLv = null;

    view7f0910c6.setOnClickListener(null);
    view7f0910c6 = null;
  }
}
