package com.raldatro.lib_common_data;

import android.content.Context;
import android.text.TextUtils;

import com.belvirex.basic.R;
import com.belvirex.basic.app.BasicApplication;
import com.raldatro.lib_common_data.bean.NewBaseHeader;

/**
 * Texts for v3/v5 REST replies: the caller's success text for error_code "0", a known message
 * for the common error codes, else the server's error_msg, else "Request failed (code)".
 */
public class HttpResultUtilV3 {

    public static String requestSuccessShow(NewBaseHeader response) {
        return requestSuccessShow(response, "");
    }

    public static String requestSuccessShow(NewBaseHeader response, String success) {
        if (response == null) {
            return networkError();
        }
        return text(response.getError_code(), response.getError_msg(), success);
    }

    static String text(String code, String serverMessage, String success) {
        if ("0".equals(code)) {
            return success;
        }
        int known = known(code);
        if (known != 0) {
            return string(known);
        }
        if (!TextUtils.isEmpty(serverMessage)) {
            return serverMessage;
        }
        return context().getString(R.string.http_result_request_failed, code);
    }

    private static int known(String code) {
        if (code == null) {
            return 0;
        }
        switch (code) {
            case "E_000_003":
                return R.string.http_result_token_invalid;
            case "E_006_010":
                return R.string.http_result_phone_registered;
            case "E_006_011":
                return R.string.http_result_email_registered;
            case "E_006_012":
                return R.string.http_result_account_or_password_error;
            case "E_006_013":
                return R.string.http_result_verification_code_error;
            case "E_006_020":
                return R.string.http_result_device_not_found;
            case "E_006_021":
                return R.string.http_result_device_bound_other;
            case "E_006_035":
                return R.string.http_result_device_bound_self;
            default:
                return 0;
        }
    }

    /**
     * A verification code went out: the text the code screens compare the reply with.
     */
    public static String toastSuccess() {
        return string(R.string.toast_success_get_code);
    }

    public static String setSuccess() {
        return string(R.string.http_result_set_success);
    }

    public static String changePwdSuccess() {
        return string(R.string.http_result_change_pwd_success);
    }

    public static String accountOrPasswordError() {
        return string(R.string.http_result_account_or_password_error);
    }

    public static String verificationCodeError() {
        return string(R.string.http_result_verification_code_error);
    }

    public static String networkError() {
        return string(R.string.http_result_network_error);
    }

    public static String netErrorTryAgain() {
        return string(R.string.http_result_net_error_try_again);
    }

    private static String string(int id) {
        return context().getString(id);
    }

    private static Context context() {
        return BasicApplication.getAppContext();
    }
}
