/*
 * Lets the user choose whether ads are shown and stores the choice under the "is_show_ad"
 * preference. initView sets isShow and the two check icons from the stored value. The two rows
 * flip isShow and the icons without saving anything. Only the save button writes the preference;
 * it then calls the AdDisplayUtil created in onCreate with the SDK version name and shows a toast.
 * Leaving through return_back drops an unsaved choice.
 */
package com.belvirex.qiaoanzhilian.ali.view;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.anythink.core.api.ATSDK;
import com.belvirex.basic.arch.BaseActivity;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.basic.util.StatusBarUtil;
import com.belvirex.biz_am.launcher.AdDialog;
import com.belvirex.biz_am.launcher.AdDisplayUtil;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;

public class OtherSetActivity extends BaseActivity {
    @BindView(R.id.title_tv)
    TextView tx_title;

    @BindView(R.id.iv_open_ad)
    ImageView iv_open_ad;

    @BindView(R.id.iv_close_ad)
    ImageView iv_close_ad;
    private AdDisplayUtil adDisplayUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        adDisplayUtil = new AdDisplayUtil(this);
        // If AdDisplayUtil reports a display error, the status bar is recoloured to the title bar
        // colour.
        adDisplayUtil.setOnAdDisplayError(new AdDialog.OnAdDisplayError() {
            @Override
            public void onAdDisplayError() {
                StatusBarUtil.setStatusBarColor(OtherSetActivity.this,getResources().getColor(R.color.top_titlebar));
            }
        });

    }

    private void initView() {
        tx_title.setText(R.string.ad_recommended_set);

        // An unset preference counts as true, so ads are shown by default. The false branch relies
        // on isShow keeping its initial 0.
        if(SharedPrefsManager.getBoolean("is_show_ad", true)) {
            isShow = 1;
            iv_open_ad.setImageResource(R.drawable.icon_list_true);
            iv_close_ad.setImageResource(R.drawable.icon_list_false);
        }else{
            iv_open_ad.setImageResource(R.drawable.icon_list_false);
            iv_close_ad.setImageResource(R.drawable.icon_list_true);
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_other_set;
    }
    /**
     * Field initialisers run when the object is built, before onCreate, so this 0 does not undo
     * initView's assignment. A value of 1 means show and 0 means hide.
     */
    private  int isShow = 0;
    @OnClick({R.id.rl_open_ad,R.id.rl_close_ad,R.id.tx_save,R.id.return_back})
    void onClick(View view){
        switch (view.getId()){
            case R.id.rl_open_ad:
                isShow = 1;
                iv_open_ad.setImageResource(R.drawable.icon_list_true);
                iv_close_ad.setImageResource(R.drawable.icon_list_false);
                break;
            case R.id.rl_close_ad:
                isShow = 0;
                iv_open_ad.setImageResource(R.drawable.icon_list_false);
                iv_close_ad.setImageResource(R.drawable.icon_list_true);
                break;
            case R.id.tx_save:
                // Any value other than 1 saves false.
                if(isShow == 1){
                    SharedPrefsManager.putBoolean("is_show_ad", true);
                }else{
                    SharedPrefsManager.putBoolean("is_show_ad", false);
                }
                // adDisplayUtil is created in onCreate after initView. Clicks arrive only after
                // onCreate returns, so the field is already set when this line runs.
                adDisplayUtil.isBlock1(ATSDK.getSDKVersionName());
                ToastUtil.showShort(R.string.set_save_success);
                break;
            case R.id.return_back:
                finish();
                break;

        }
    }

}
