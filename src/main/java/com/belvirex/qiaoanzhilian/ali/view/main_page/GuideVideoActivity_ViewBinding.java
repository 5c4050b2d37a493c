/*
 * Wires GuideVideoActivity's view fields to views found by id under a root view. It also sends
 * clicks on the back and download views to the activity's back() and downloadClick(). The
 * constructor does every lookup and attaches both listeners. unbind() undoes this by nulling each
 * bound field and detaching the two listeners, and it may run only once per binding.
 */
package com.belvirex.qiaoanzhilian.ali.view.main_page;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvirex.lib_common_ui.view.RoundCornerConstraintLayout;
import com.belvirex.qiaoanzhilian.R;

public class GuideVideoActivity_ViewBinding implements Unbinder {
  /**
   * Set until unbind() runs and null afterwards; a second unbind() call detects this and throws.
   */
  private GuideVideoActivity target;

  /**
   * Kept only so unbind() can remove the listener attached to it; the activity's ivBack field
   * holds the same view cast to ImageView.
   */
  private View returnBackView;

  /**
   * Kept, like returnBackView, only so unbind() can detach its click listener.
   */
  private View ivDownloadView;

  @UiThread
  public GuideVideoActivity_ViewBinding(GuideVideoActivity target) {
    // The lookup root is the window's decor view, so the activity's content view must already be
    // set; otherwise the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GuideVideoActivity_ViewBinding(final GuideVideoActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if source has no view with that id or the view is not of the
    // given type. The quoted string names the field in that error.
    target.mVideoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'mVideoView'", VideoView.class);
    target.mController = Utils.findRequiredViewAsType(source, R.id.group_controller, "field 'mController'", Group.class);
    target.mTvDuration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'mTvDuration'", TextView.class);
    target.mSeekBar = Utils.findRequiredViewAsType(source, R.id.sb_time, "field 'mSeekBar'", SeekBar.class);
    target.mTvVideoPosition = Utils.findRequiredViewAsType(source, R.id.tv_video_position, "field 'mTvVideoPosition'", TextView.class);
    target.mIvPlay = Utils.findRequiredViewAsType(source, R.id.iv_play, "field 'mIvPlay'", ImageView.class);
    target.mFullScreen = Utils.findRequiredViewAsType(source, R.id.iv_full_screen, "field 'mFullScreen'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTvTitle'", TextView.class);
    target.mRlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'mRlTitle'", RelativeLayout.class);
    target.mLayoutContainer = Utils.findRequiredViewAsType(source, R.id.layout_container, "field 'mLayoutContainer'", RoundCornerConstraintLayout.class);
    // Looked up untyped first so the same view can be cast into ivBack and also receive the click
    // listener.
    view = Utils.findRequiredView(source, R.id.return_back, "field 'ivBack' and method 'back'");
    target.ivBack = Utils.castView(view, R.id.return_back, "field 'ivBack'", ImageView.class);
    returnBackView = view;
    // The debouncing listener filters rapid repeat clicks before calling back(); the download view
    // below is handled the same way.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_download, "field 'ivDownload' and method 'downloadClick'");
    target.ivDownload = Utils.castView(view, R.id.iv_download, "field 'ivDownload'", ImageView.class);
    ivDownloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.downloadClick();
      }
    });
    target.loadingView = Utils.findRequiredView(source, R.id.iv_loading, "field 'loadingView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    GuideVideoActivity target = this.target;
    // target is cleared before the fields, so a repeated call fails here instead of clearing
    // everything twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVideoView = null;
    target.mController = null;
    target.mTvDuration = null;
    target.mSeekBar = null;
    target.mTvVideoPosition = null;
    target.mIvPlay = null;
    target.mFullScreen = null;
    target.mTvTitle = null;
    target.mRlTitle = null;
    target.mLayoutContainer = null;
    target.ivBack = null;
    target.ivDownload = null;
    target.loadingView = null;

    // Removing the listeners drops the views' references to the anonymous classes, which hold the
    // activity.
    returnBackView.setOnClickListener(null);
    returnBackView = null;
    ivDownloadView.setOnClickListener(null);
    ivDownloadView = null;
  }
}
