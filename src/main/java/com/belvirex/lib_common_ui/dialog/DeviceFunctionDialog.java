/*
 * Device action menu built on MyAutoBottomPopup. It inflates dialog_device_function, titles it
 * with the device nickname, and passes the same NewDeviceInfo to whichever listener method matches
 * the tapped row. Only cancel closes the menu here; the action rows leave closing to the listener.
 */
package com.belvirex.lib_common_ui.dialog;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.belvirex.lib_common_ui.R;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

/**
 * Bottom menu of a device card: move to top, rename, delete; each reports the device.
 */
public class DeviceFunctionDialog extends MyAutoBottomPopup {

    public interface OnItemClickListener {
        void onTopDevice(NewDeviceInfo deviceVo);

        void onModifyDeviceName(NewDeviceInfo deviceVo);

        void onDeleteDevice(NewDeviceInfo deviceVo);
    }

    private OnItemClickListener mListener;

    public DeviceFunctionDialog(Activity activity, NewDeviceInfo deviceInfo) {
        super(activity, R.style.MyBotDialog);
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_device_function, null);
        ((TextView) view.findViewById(R.id.tv_title)).setText(deviceInfo.getNickName());
        // The listener is read at click time, so setListener may be called after construction;
        // while none is set, taps on the action rows do nothing.
        view.findViewById(R.id.tv_top_device).setOnClickListener(v -> {
            if (mListener != null) mListener.onTopDevice(deviceInfo);
        });
        view.findViewById(R.id.tv_modify_name).setOnClickListener(v -> {
            if (mListener != null) mListener.onModifyDeviceName(deviceInfo);
        });
        view.findViewById(R.id.tv_delete_device).setOnClickListener(v -> {
            if (mListener != null) mListener.onDeleteDevice(deviceInfo);
        });
        view.findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
        // Touching outside the menu also closes it.
        setCanceledOnTouchOutside(true);
        addContentView(view);
    }

    public void setListener(OnItemClickListener listener) {
        this.mListener = listener;
    }
}
