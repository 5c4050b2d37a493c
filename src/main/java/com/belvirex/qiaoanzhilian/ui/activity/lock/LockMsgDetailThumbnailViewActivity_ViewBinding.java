/*
 * Connects LockMsgDetailThumbnailViewActivity's views and clicks for ButterKnife: it fills the
 * thumbnail, text and title fields, and routes clicks on the cloud-video, save, share and back
 * controls, icon and label alike, to the activity's single onClick. The clickable views are kept
 * so that unbind can detach their listeners, after which the activity's fields are nulled and a
 * second unbind throws.
 */
package com.belvirex.qiaoanzhilian.ui.activity.lock;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvirex.qiaoanzhilian.R;

public class LockMsgDetailThumbnailViewActivity_ViewBinding implements Unbinder {
  private LockMsgDetailThumbnailViewActivity target;

  /**
   * Kept only so unbind can remove each click listener; the listeners capture the activity, so
   * detaching them stops the views from holding it.
   */
  private View ivCloudStorageVideoView;
  private View txCloudStorageVideoView;
  private View ivSavePictureView;
  private View txSavePictureView;
  private View returnBackView;
  private View ivSharePictureView;
  private View txSharePictureView;

  public LockMsgDetailThumbnailViewActivity_ViewBinding(LockMsgDetailThumbnailViewActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's layout must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public LockMsgDetailThumbnailViewActivity_ViewBinding(final LockMsgDetailThumbnailViewActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is absent or its view has another type; the text
    // names the field for that message.
    target.iv_thumbnail = Utils.findRequiredViewAsType(source, R.id.iv_thumbnail, "field 'iv_thumbnail'", ImageView.class);
    target.tx_alarm_type = Utils.findRequiredViewAsType(source, R.id.tx_alarm_type, "field 'tx_alarm_type'", TextView.class);
    target.tx_time = Utils.findRequiredViewAsType(source, R.id.tx_time, "field 'tx_time'", TextView.class);
    target.tx_name = Utils.findRequiredViewAsType(source, R.id.tx_name, "field 'tx_name'", TextView.class);
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleName'", TextView.class);
    View view;
    // The cloud-storage icon and label are each stored in a field and made clickable; the
    // description mentions both field and method for error messages.
    view = Utils.findRequiredView(source, R.id.iv_cloud_storage_video, "field 'ivCloudStorageVideo' and method 'onClick'");
    target.ivCloudStorageVideo = Utils.castView(view, R.id.iv_cloud_storage_video, "field 'ivCloudStorageVideo'", ImageView.class);
    ivCloudStorageVideoView = view;
    // DebouncingOnClickListener drops repeated clicks that arrive before it re-enables, so a fast
    // double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tx_cloud_storage_video, "field 'txCloudStorageVideo' and method 'onClick'");
    target.txCloudStorageVideo = Utils.castView(view, R.id.tx_cloud_storage_video, "field 'txCloudStorageVideo'", TextView.class);
    txCloudStorageVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The save, back and share controls have no field; only their listener is set, and onClick
    // must tell them apart by the view passed in.
    view = Utils.findRequiredView(source, R.id.iv_save_picture, "method 'onClick'");
    ivSavePictureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tx_save_picture, "method 'onClick'");
    txSavePictureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.return_back, "method 'onClick'");
    returnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share_picture, "method 'onClick'");
    ivSharePictureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tx_share_picture, "method 'onClick'");
    txSharePictureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears target before anything else, so a second call throws IllegalStateException; the bound
   * fields are nulled and every listener set in the constructor is removed.
   */
  @Override
  public void unbind() {
    LockMsgDetailThumbnailViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_thumbnail = null;
    target.tx_alarm_type = null;
    target.tx_time = null;
    target.tx_name = null;
    target.titleName = null;
    target.ivCloudStorageVideo = null;
    target.txCloudStorageVideo = null;

    ivCloudStorageVideoView.setOnClickListener(null);
    ivCloudStorageVideoView = null;
    txCloudStorageVideoView.setOnClickListener(null);
    txCloudStorageVideoView = null;
    ivSavePictureView.setOnClickListener(null);
    ivSavePictureView = null;
    txSavePictureView.setOnClickListener(null);
    txSavePictureView = null;
    returnBackView.setOnClickListener(null);
    returnBackView = null;
    ivSharePictureView.setOnClickListener(null);
    ivSharePictureView = null;
    txSharePictureView.setOnClickListener(null);
    txSharePictureView = null;
  }
}
