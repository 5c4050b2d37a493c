/*
 * Lets the user turn the app's log capture on or off and empty the stored logs. The switch state
 * lives in shared preferences, so the screen shows the saved value on opening. Each tap flips the
 * view, the preference and LogcatHelper together. Clearing runs on an io thread and reports back
 * on the main thread.
 */
package com.belvirex.qiaoanzhilian.ali.view;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.common.config.PathConfig;
import com.belvirex.common.util.MyFileUtil;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.LogcatHelper;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.databinding.ActivityCacheSettingBinding;

import java.io.File;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 日志缓存设置
 * The log capture switch ("cache_setting_switch"): on, the app's log is written under
 * PATH_ROOT/log (and feedback may attach it); off, the capture stops. The button empties that
 * folder.
 */
public class CacheSettingActivity extends BelvirexBaseActivity {

    private ActivityCacheSettingBinding binding;

    /**
     * 0 because the layout is set by data binding in onCreate.
     */
    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // DataBindingUtil.setContentView both sets the layout and returns the binding that every
        // later line uses, so it must come before any binding access.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_cache_setting);
        setStatusBarImage();
        binding.titleLayout.titleTv.setText(R.string.cache_setting);
        binding.titleLayout.returnBack.setOnClickListener(v -> finish());
        // The switch defaults to off when the key was never written.
        binding.vCacheSettingSwitch.setSelected(SharedPrefsManager.getBoolean("cache_setting_switch", false));
        binding.rlCacheSettingSwitch.setOnClickListener(v -> switchCache());
        binding.btnClearLogCache.setOnClickListener(v -> clearLogCache());
    }

    void switchCache() {
        // The new value is read from the view's selected state, so view and preference stay equal
        // only while this method is their only writer.
        boolean open = !binding.vCacheSettingSwitch.isSelected();
        binding.vCacheSettingSwitch.setSelected(open);
        SharedPrefsManager.putBoolean("cache_setting_switch", open);
        if (open) {
            LogcatHelper.getInstance(getApplicationContext()).start();
        } else {
            LogcatHelper.getInstance(getApplicationContext()).stop();
        }
        ToastUtil.showShort(R.string.set_success);
    }

    void clearLogCache() {
        // Files are deleted off the main thread, and the toast shows only after cleanDirectory
        // returns.
        Observable.create((ObservableOnSubscribe<Boolean>) emitter -> {
            MyFileUtil.cleanDirectory(new File(PathConfig.PATH_ROOT + File.separator + "log"));
            // The emitted value is not used; it only triggers the toast.
            emitter.onNext(true);
            emitter.onComplete();
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(done -> ToastUtil.showToast(getString(R.string.clear_success)));
    }
}
