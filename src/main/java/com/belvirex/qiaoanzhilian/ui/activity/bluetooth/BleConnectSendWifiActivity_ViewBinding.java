/*
 * Injects the Wi-Fi form views of BleConnectSendWifiActivity with ButterKnife and routes its
 * clicks. The Wi-Fi name field and the select-Wi-Fi text both call selectWiFi, while the connect
 * text, back button, scan text and forgot-password text all call onClick with the tapped view.
 * Each clicked view is kept in its own field so unbind can detach its listener after nulling the
 * injected fields. The constructor needs the layout in place, since every lookup is required and
 * throws on a missing id, and unbind may run only once.
 */
package com.belvirex.qiaoanzhilian.ui.activity.bluetooth;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvirex.lib_common_ui.view.ShowAndClearEditText;
import com.belvirex.qiaoanzhilian.R;

public class BleConnectSendWifiActivity_ViewBinding implements Unbinder {
    private BleConnectSendWifiActivity target;
    private View view7f090176;
    private View view7f0903a5;
    private View view7f0903ef;
    private View view7f0902c4;
    private View view7f09039e;
    private View view7f0903c1;

    public BleConnectSendWifiActivity_ViewBinding(BleConnectSendWifiActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public BleConnectSendWifiActivity_ViewBinding(final BleConnectSendWifiActivity target, View source) {
        this.target = target;

        target.tx_title_name = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'tx_title_name'", TextView.class);
        // This view is both injected and clicked, so it is found once as a plain View, cast for
        // the field, and the same instance gets the listener.
        View view = Utils.findRequiredView(source, R.id.et_input_wifi_name, "field 'et_input_wifi_name' and method 'selectWiFi'");
        // castView throws if the view found under this id is not a TextView.
        target.et_input_wifi_name = Utils.castView(view, R.id.et_input_wifi_name, "field 'et_input_wifi_name'", TextView.class);
        view7f090176 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.selectWiFi();
            }
        });
        target.et_input_wifi_password = Utils.findRequiredViewAsType(source, R.id.et_input_wifi_password, "field 'et_input_wifi_password'", ShowAndClearEditText.class);
        view = Utils.findRequiredView(source, R.id.tx_select_wifi, "field 'txSelectWifi' and method 'selectWiFi'");
        target.txSelectWifi = Utils.castView(view, R.id.tx_select_wifi, "field 'txSelectWifi'", TextView.class);
        view7f0903a5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.selectWiFi();
            }
        });
        // The clWifiName field is filled from the constraintLayout3 id, so renaming that layout id
        // breaks this lookup.
        target.clWifiName = Utils.findRequiredViewAsType(source, R.id.constraintLayout3, "field 'clWifiName'", ConstraintLayout.class);
        target.img_1 = Utils.findRequiredViewAsType(source, R.id.img_1, "field 'img_1'", ImageView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_select_wifi_connect, "field 'tv_select_wifi_connect' and method 'onClick'");
        target.tv_select_wifi_connect = Utils.castView(view, R.id.tv_select_wifi_connect, "field 'tv_select_wifi_connect'", TextView.class);
        view7f0903ef = view;
        // Passes the tapped view through, so the activity's single onClick must tell these four
        // views apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        // The back button has no injected field; only its listener is bound here and later
        // removed.
        view = Utils.findRequiredView(source, R.id.return_back, "method 'onClick'");
        view7f0902c4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.scan_tv, "method 'onClick'");
        view7f09039e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.forget_wifi_pas_tv, "method 'onClick'");
        view7f0903c1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @Override
    public void unbind() {
        BleConnectSendWifiActivity target = this.target;
        // A null target means unbind already ran, and the check stops a second call from reaching
        // released views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        // The injected fields are nulled so the activity holds no views after unbinding.
        target.tx_title_name = null;
        target.et_input_wifi_name = null;
        target.et_input_wifi_password = null;
        target.txSelectWifi = null;
        target.clWifiName = null;
        target.img_1 = null;
        target.tv_title = null;
        target.tv_select_wifi_connect = null;

        // The stored view fields are needed here because three of the clicked views have no
        // matching activity field.
        view7f090176.setOnClickListener(null);
        view7f090176 = null;
        view7f0903a5.setOnClickListener(null);
        view7f0903a5 = null;
        view7f0903ef.setOnClickListener(null);
        view7f0903ef = null;
        view7f0902c4.setOnClickListener(null);
        view7f0902c4 = null;
        view7f09039e.setOnClickListener(null);
        view7f09039e = null;
        view7f0903c1.setOnClickListener(null);
        view7f0903c1 = null;
    }
}
