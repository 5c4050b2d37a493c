/*
 * Binds CloudDeviceListActivity's title, two error layouts and retry text, and wires its back
 * arrow to onClickBack. It follows the same pattern as the other bindings: it looks up required
 * views under the root, assigns them to package-private fields, and nulls those fields again in
 * unbind.
 */
package com.belvirex.qiaoanzhilian.ui.activity.cloud;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvirex.qiaoanzhilian.R;

public class CloudDeviceListActivity_ViewBinding implements Unbinder {

    private CloudDeviceListActivity target;

    private View ivReturnBackView;

    public CloudDeviceListActivity_ViewBinding(CloudDeviceListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public CloudDeviceListActivity_ViewBinding(final CloudDeviceListActivity target, View source) {
        this.target = target;

        View view;
        // The field tv_data_error is filled from the view with id tv_data_retry, so the layout
        // must contain that id even though the names differ.
        target.tv_data_error= Utils.findRequiredViewAsType(source,R.id.tv_data_retry,"field 'tv_data_error'", TextView.class);
        target.rl_data_error= Utils.findRequiredViewAsType(source,R.id.cloud_device_list_data_error,"field 'rl_data_error'", RelativeLayout.class);
        target.rl_internet_error= Utils.findRequiredViewAsType(source,R.id.cloud_device_list_network_error,"field 'rl_internet_error'", RelativeLayout.class);
        target.mTitle=Utils.findRequiredViewAsType(source,R.id.title_tv,"field 'mTitle'", TextView.class);

        // A missing iv_return_back view makes findRequiredView throw, so the layout must provide
        // it for the binding to be built at all.
        view = Utils.findRequiredView(source, R.id.iv_return_back, "method 'onClickBack'");
        ivReturnBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickBack();
            }
        });


    }
    @Override
    public void unbind() {
        CloudDeviceListActivity target = this.target;
        // Calling unbind twice throws. After the first call the four fields are null and the back
        // arrow has no listener.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_data_error = null;
        target.rl_data_error = null;
        target.rl_internet_error=null;
        target.mTitle=null;

        ivReturnBackView.setOnClickListener(null);
        ivReturnBackView = null;



    }
}
