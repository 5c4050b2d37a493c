/*
 * First screen of a wired add. The next button is enabled only while the ready box is ticked, and
 * it opens the LAN search for a result. When the search succeeds, its result is passed unchanged
 * to this screen's caller and the screen closes. When it is cancelled, the user stays here.
 */
package com.belvirex.qiaoanzhilian.ali.view.add_device.local_connection;

import android.content.Intent;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.TextView;

import com.belvirex.basic.arch.BaseActivity;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.add_device.LanSearchActivity;

/**
 * Wired add, first step: plug the device into the router and power it on; once ticked, "next"
 * searches for it. The search's result is handed back to the caller.
 */
public class WiredPrepareActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wired_prepare;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((TextView) findViewById(R.id.title_tv)).setText(R.string.add_device_wired);
        findViewById(R.id.return_back).setOnClickListener(v -> finish());
        CheckBox ready = findViewById(R.id.cb_wired_ready);
        TextView next = findViewById(R.id.tv_next);
        // Starts disabled because the box starts unticked. The listener then keeps the button and
        // the box in step.
        next.setEnabled(false);
        ready.setOnCheckedChangeListener((b, checked) -> next.setEnabled(checked));
        next.setOnClickListener(v -> startActivityForResult(new Intent(this, LanSearchActivity.class), 1));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 matches the search started above. A result other than OK does nothing.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            setResult(RESULT_OK, data);
            finish();
        }
    }
}
