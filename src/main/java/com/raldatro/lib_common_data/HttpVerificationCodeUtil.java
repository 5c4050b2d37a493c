package com.raldatro.lib_common_data;

/**
 * Environment-dependent addresses: the captcha page and the rewarded-ad placement. The
 * belvirex.server setting, when set, serves the captcha page instead of the pay host.
 */
public class HttpVerificationCodeUtil {

    private static boolean sTmpEnv;
    private static boolean sForTesting;

    public static void setEnvConfig(boolean tmpEnv, boolean forTesting) {
        sTmpEnv = tmpEnv;
        sForTesting = forTesting;
    }

    /**
     * The test page needs both flags set, like VerificationCodeUtils' service address.
     */
    public static String getVerificationCodeUrl() {
        String host = sTmpEnv && sForTesting ? "https://pay-test.vendor.example" : "https://pay.vendor.example";
        return System.getProperty("belvirex.server", host) + "/verify_code/index.html";
    }

    public static String getplacementId() {
        return sTmpEnv && sForTesting ? "YOUR_REWARD_PLACEMENT_ID_TEST" : "YOUR_REWARD_PLACEMENT_ID";
    }
}
