/*
 * Static String constants with no logic. Package-name constants identify the brand builds. Address
 * constants join a private base with per-brand file names, so moving the host means editing a base
 * rather than every address.
 */
package com.belvirex.common.constant;

/**
 * Package names of the app's brand builds, and the per-brand agreement, policy and tutorial
 * addresses chosen by them.
 */
public class PlatformConstant {

    /**
     * Each value is a full package name. PKG_NAME_GOOGLE is PKG_NAME_ZHI_LIAN plus a suffix, so a
     * prefix or contains test would match both.
     */
    public static final String PKG_NAME_ZHI_LIAN = "com.belvirex.qiaoanzhilian";
    public static final String PKG_NAME_MAO_YAN = "com.belvirex.miaoyanjingling";
    public static final String PKG_NAME_COWELF = "com.belvirex.cowelf";
    public static final String PKG_NAME_ESCANU = "com.belvirex.escanu";
    public static final String PKG_NAME_NIGHTJARSPEED = "com.belvirex.AndroidNightJarSpeedLink";
    public static final String PKG_NAME_F360 = "com.belvirex.f360";
    public static final String PKG_NAME_YIBAN = "com.belvirex.yiban";
    public static final String PKG_NAME_GOOGLE = "com.belvirex.qiaoanzhilian.google";
    public static final String PKG_NAME_DUODUOJIANKONG = "com.belvirex.duoduojiankong";
    public static final String PKG_NAME_FINGERTIP = "com.belvirex.fingertip";
    public static final String PKG_NAME_DUYAN = "com.belvirex.duyan";

    /**
     * Client id sent with the account login for the Aliyun LinkVisual side.
     */
    public static final String ALI_LV_CLIENT_ID = "YOUR_ALI_LV_CLIENT_ID";

    /**
     * Ends with "/", so each address below appends a folder and file name with no separator of its
     * own.
     */
    private static final String AGREEMENT_BASE = "https://pay.vendorcloud.example/agreement/";

    /**
     * Only the QAZL pair has _EN variants; the other brands have a single language.
     */
    public static final String QAZL_SERVICE_AGREEMENT = AGREEMENT_BASE + "qazl/service_agreement.html";
    public static final String QAZL_SERVICE_AGREEMENT_EN = AGREEMENT_BASE + "qazl/service_agreement_en.html";
    public static final String QAZL_PRIVACY_AGREEMENT_POLICY = AGREEMENT_BASE + "qazl/privacy_policy.html";
    public static final String QAZL_PRIVACY_AGREEMENT_POLICY_EN = AGREEMENT_BASE + "qazl/privacy_policy_en.html";
    public static final String MYJL_SERVICE_AGREEMENT = AGREEMENT_BASE + "myjl/service_agreement.html";
    public static final String MYJL_PRIVACY_AGREEMENT_POLICY = AGREEMENT_BASE + "myjl/privacy_policy.html";
    public static final String LXHY_SERVICE_AGREEMENT = AGREEMENT_BASE + "lxhy/service_agreement.html";
    public static final String LXZH_PRIVACY_AGREEMENT_POLICY = AGREEMENT_BASE + "lxzh/privacy_policy.html";
    public static final String F360_SERVICE_AGREEMENT = AGREEMENT_BASE + "f360/service_agreement.html";
    public static final String F360_PRIVACY_AGREEMENT_POLICY = AGREEMENT_BASE + "f360/privacy_policy.html";
    public static final String COWELF_SERVICE_AGREEMENT = AGREEMENT_BASE + "cowelf/service_agreement.html";
    public static final String COWELF_PRIVACY_AGREEMENT_POLICY = AGREEMENT_BASE + "cowelf/privacy_policy.html";
    public static final String ESCAN_SERVICE_AGREEMENT = AGREEMENT_BASE + "escan/service_agreement.html";
    public static final String ESCAN_PRIVACY_AGREEMENT_POLICY = AGREEMENT_BASE + "escan/privacy_policy.html";
    public static final String YIBAN_SERVICE_AGREEMENT = AGREEMENT_BASE + "yiban/service_agreement.html";
    public static final String YIBAN_PRIVACY_AGREEMENT_POLICY = AGREEMENT_BASE + "yiban/privacy_policy.html";
    public static final String NIGHTJAR_SERVICE_AGREEMENT = AGREEMENT_BASE + "nightjar/service_agreement.html";
    public static final String NIGHTJAR_PRIVACY_AGREEMENT_POLICY = AGREEMENT_BASE + "nightjar/privacy_policy.html";

    /**
     * A separate base for tutorial videos, also ending with "/".
     */
    private static final String TEACHING_VIDEO_BASE = "https://pay.vendorcloud.example/teaching/";

    /**
     * Each teaching address is this base plus one .mp4 file name.
     */
    public static final String MAOYAN_TEACHING_VIDEO_DEBUG = TEACHING_VIDEO_BASE + "qazl_guide.mp4";
    public static final String MAOYAN_TEACHING_VIDEO_MIAOYAN_DEBUG = TEACHING_VIDEO_BASE + "myjl_guide.mp4";
    public static final String NIGHTJAR_TEACHING_VIDEO_MIAOYAN_DEBUG = TEACHING_VIDEO_BASE + "nightjar_guide.mp4";
}
