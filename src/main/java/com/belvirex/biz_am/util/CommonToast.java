/*
 * Validates an account string typed as a login name, and shows a short toast for the first problem
 * it finds.
 */
package com.belvirex.biz_am.util;

import android.text.TextUtils;

import com.belvirex.biz_am.R;
import com.belvirex.common.util.ZhengZeUtil;
import com.belvirex.lib_common_ui.toast.ToastUtil;

import java.util.regex.Pattern;

/**
 * Account-input checks that tell the user what is wrong.
 */
public class CommonToast {

    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");

    /**
     * True for a mainland mobile number or an e-mail address; otherwise a toast says why
     * (empty, or neither form) and the answer is false.
     */
    public static boolean checkPhone(String account) {
        // A null account also lands here, so it gets the empty toast and never the format toast.
        if (TextUtils.isEmpty(account)) {
            ToastUtil.showShort(R.string.toast_phone_is_empty);
            return false;
        }
        if (ZhengZeUtil.isMobile(account) || EMAIL.matcher(account).matches()) {
            return true;
        }
        ToastUtil.showShort(R.string.toast_account_format_error);
        return false;
    }
}
