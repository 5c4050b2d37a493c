/*
 * Binds the three detection switch views of LockIntelligentAlgorithmActivity for ButterKnife,
 * looking each id up under the given root, by default the window's decor view, so the layout must
 * already be set. Each lookup fails with an exception that names the field if its id is missing.
 */
package com.belvirex.qiaoanzhilian.ui.activity.lock;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvirex.qiaoanzhilian.R;

public class LockIntelligentAlgorithmActivity_ViewBinding implements Unbinder {
  private LockIntelligentAlgorithmActivity target;

  public LockIntelligentAlgorithmActivity_ViewBinding(LockIntelligentAlgorithmActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LockIntelligentAlgorithmActivity_ViewBinding(LockIntelligentAlgorithmActivity target,
      View source) {
    this.target = target;

    target.peopleDetectionView = Utils.findRequiredView(source, R.id.v_people_detection, "field 'peopleDetectionView'");
    target.childDetectionView = Utils.findRequiredView(source, R.id.v_child_detection, "field 'childDetectionView'");
    target.packageDetectionView = Utils.findRequiredView(source, R.id.v_package_detection, "field 'packageDetectionView'");
  }

  /**
   * A second call throws because target is cleared first; the three view fields are then nulled.
   */
  @Override
  public void unbind() {
    LockIntelligentAlgorithmActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.peopleDetectionView = null;
    target.childDetectionView = null;
    target.packageDetectionView = null;
  }
}
