/*
 * Connects seven views of ApConnectActivity to click handlers. The select-Wi-Fi-connect text, back
 * arrow, scan text and forgot-password text all call onClick with the tapped view, so that method
 * must tell them apart by the view. The Wi-Fi label and the Wi-Fi name field both call selectWiFi,
 * and the other-way button calls btnOtherWayClick. Each view is stored so unbind can detach its
 * listener and drop the reference.
 */
package com.belvirex.qiaoanzhilian.ali.view.add_device.ap_network;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvirex.qiaoanzhilian.R;

public class ApConnectActivity_ViewBinding implements Unbinder {
  private ApConnectActivity target;

  private View tvSelectWifiConnectView;

  private View returnBackView;

  private View scanTvView;

  private View forgetWifiPasTvView;

  private View otherWayBtnView;

  private View txSelectWifiView;

  private View etInputWifiNameView;

  public ApConnectActivity_ViewBinding(ApConnectActivity target) {
    // The decor view is the root here, so the lookup covers the whole activity window.
    this(target, target.getWindow().getDecorView());
  }

  public ApConnectActivity_ViewBinding(final ApConnectActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description when the id is missing, so the layout must
    // contain every bound id.
    view = Utils.findRequiredView(source, R.id.tv_select_wifi_connect, "method 'onClick'");
    tvSelectWifiConnectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the tapped view through so the shared onClick can branch on which view it was.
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
    view = Utils.findRequiredView(source, R.id.scan_tv, "method 'onClick'");
    scanTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.forget_wifi_pas_tv, "method 'onClick'");
    forgetWifiPasTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.other_way_btn, "method 'btnOtherWayClick'");
    otherWayBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnOtherWayClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tx_select_wifi, "method 'selectWiFi'");
    txSelectWifiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectWiFi();
      }
    });
    // Tapping the name field opens Wi-Fi selection just as the label does.
    view = Utils.findRequiredView(source, R.id.et_input_wifi_name, "method 'selectWiFi'");
    etInputWifiNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectWiFi();
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind call throws instead of passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Detaching each listener removes the anonymous listeners, which hold the activity as target.
    tvSelectWifiConnectView.setOnClickListener(null);
    tvSelectWifiConnectView = null;
    returnBackView.setOnClickListener(null);
    returnBackView = null;
    scanTvView.setOnClickListener(null);
    scanTvView = null;
    forgetWifiPasTvView.setOnClickListener(null);
    forgetWifiPasTvView = null;
    otherWayBtnView.setOnClickListener(null);
    otherWayBtnView = null;
    txSelectWifiView.setOnClickListener(null);
    txSelectWifiView = null;
    etInputWifiNameView.setOnClickListener(null);
    etInputWifiNameView = null;
  }
}
