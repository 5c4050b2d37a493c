/*
 * A vertical pair of text rows built in code, one per step. Each update picks a state string
 * resource and writes the step name and the state into the matching row. The constructor sets both
 * rows to waiting, so the view never starts empty.
 */
package com.belvirex.lib_common_ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvirex.lib_common_ui.R;

/**
 * The two steps of adding a device over Bluetooth, "connect" and "bind", each shown as
 * waiting / executing / success / fail.
 */
public class DeviceConnectStateView extends LinearLayout {
    private final TextView mConnectTv;
    private final TextView mBindTv;

    public DeviceConnectStateView(Context context) {
        this(context, null);
    }

    public DeviceConnectStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mConnectTv = new TextView(context);
        mBindTv = new TextView(context);
        mConnectTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        mBindTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        addView(mConnectTv);
        addView(mBindTv);
        updateProgressUi("connect", "waiting");
        updateProgressUi("bind", "waiting");
    }

    /**
     * step: "connect" or "bind"; state: "waiting", "executing", "success" or "fail".
     */
    public void updateProgressUi(String step, String state) {
        Context c = getContext();
        int stateRes;
        // Any state outside the three cases, including a misspelled one, is shown as waiting.
        switch (state) {
            case "executing":
                stateRes = R.string.step_executing;
                break;
            case "success":
                stateRes = R.string.step_success;
                break;
            case "fail":
                stateRes = R.string.step_fail;
                break;
            default:
                stateRes = R.string.step_waiting;
                break;
        }
        // Only "bind" updates the bind row; every other step name, null included, updates the
        // connect row.
        if ("bind".equals(step)) {
            // The step name and the state are joined with two spaces, for example the bind label,
            // two spaces, then the success label.
            mBindTv.setText(c.getString(R.string.step_bind) + "  " + c.getString(stateRes));
        } else {
            mConnectTv.setText(c.getString(R.string.step_connect) + "  " + c.getString(stateRes));
        }
    }
}
