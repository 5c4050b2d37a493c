/*
 * Reads the device from the intent and chooses the wording and flag from whether the buy guide
 * counts as a first opening: first gives open_recharge_now and "0", otherwise renew_now and "1".
 * It builds the provision bundle, adds red_pkg, and passes it to BuyCloudModelImpl, which picks
 * the value-added page to open.
 */
package com.belvirex.qiaoanzhilian.ali.view.cloud.buy;

import android.os.Bundle;
import android.widget.TextView;

import com.belvirex.biz_vas.cloud_storage.v2.constant.CSOperation;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.belvirex.qiaoanzhilian.ali.view.cloud.VasProvisionModelImpl;
import com.belvirex.qiaoanzhilian.ui.activity.cloud.buy.BuyCloudModelImpl;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.constant.LocalUIConstant;

/**
 * Cloud-storage purchase of a device: asks for the device's package page and hands over to it
 * (CloudToH5Activity); red_pkg marks the gift (red-package) offer. The page closes itself once the
 * purchase page covers it. Extras: DEVICE_INFO, red_pkg.
 */
public class NewBuyCloud_l2Activity extends BelvirexBaseActivity {

    /**
     * Becomes true only once the purchase request has been sent, so onStop closes this page only
     * after that point.
     */
    private boolean requested;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_buy_cloud_l2;
    }

    @Override
    protected void onViewCreated() {
        super.onViewCreated();
        ((TextView) findViewById(R.id.title_tv)).setText(R.string.cloud_storage);
        findViewById(R.id.return_back).setOnClickListener(v -> finish());
        NewDeviceInfo deviceInfo = (NewDeviceInfo) getIntent().getSerializableExtra("DEVICE_INFO");
        // Without a device there is nothing to buy, so the page closes before any bundle is built.
        if (deviceInfo == null) {
            finish();
            return;
        }
        boolean redPkg = getIntent().getBooleanExtra("red_pkg", false);
        boolean first = CSOperation.firstOpened(deviceInfo.getCsBuyGuide());
        Bundle bundle = VasProvisionModelImpl.getBundle(deviceInfo,
                getString(first ? R.string.open_recharge_now : R.string.renew_now),
                first ? "0" : "1", LocalUIConstant.HOME_NAME, deviceInfo.getVasType());
        bundle.putBoolean("red_pkg", redPkg);
        // Set before the call, so the onStop caused by the next page covering this one already
        // sees it.
        requested = true;
        BuyCloudModelImpl.getInstance().checkValueAddPage(bundle, this, null);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // A stop before the request is sent, for example when the device extra was missing, leaves
        // finishing to the code above.
        if (requested) {
            finish();
        }
    }
}
