package com.belvirex.qiaoanzhilian.ui.activity.web_guard;

import android.os.Bundle;
import android.text.TextUtils;

import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.belvirex.qiaoanzhilian.ui.activity.web_guard.change_pwd.ChangeWebLivePwdFragment;

/**
 * Web guard of one device (extra "uid"), opened from the settings hub: watching the camera from a
 * web page. The first page shows the account the page signs in with and leads to the password
 * change; a changed password sets RESULT_OK.
 */
public class WebGuardActivity extends BelvirexBaseActivity {

    private String mUid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mUid = getIntent().getStringExtra("uid");
        if (TextUtils.isEmpty(mUid)) {
            finish();
            return;
        }
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, WebGuarderFragment.newInstance(mUid))
                    .commit();
        }
    }

    @Override
    protected boolean enableButter() {
        return false;
    }

    void showChangePwd() {
        getSupportFragmentManager().beginTransaction()
                .replace(android.R.id.content, ChangeWebLivePwdFragment.newInstance(mUid))
                .addToBackStack(null)
                .commit();
    }
}
