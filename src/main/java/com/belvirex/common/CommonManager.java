/*
 * Holds process-wide static settings and chooses per-app behaviour by comparing a package name
 * against fixed constants. init stores the host package name in sAppId and the cloud-storage flag,
 * then sets up AppUtil, NetworkUtil and PathConfig; initAd stores advertising settings separately.
 * isOpenWeChatLogin, isOpenWebsocket and isShowOfficialWebsiteAddress read sAppId, so they give
 * meaningful answers only after init has run. Several answers also depend on whether the default
 * locale's language is "zh", and that language is read again on every call rather than cached.
 */
package com.belvirex.common;

import android.app.Application;

import com.belvirex.common.config.PathConfig;
import com.belvirex.common.constant.PlatformConstant;
import com.belvirex.common.util.AppUtil;
import com.belvirex.common.util.NetworkUtil;

import java.util.Locale;

public class CommonManager {

    /**
     * Private, so callers can test for this package only through isLenovoApp or
     * isDefaultShowCloudStorage.
     */
    private static final String PKG_NAME_LENOVO = "com.belvirex.smarteye.lenovo";

    /**
     * Null until init runs; every constant.equals(sAppId) check then returns false, so the feature
     * methods fall through to their default answers.
     */
    public static String sAppId;
    /**
     * The raw flag passed to init; isOpenCloudStorage additionally requires a Chinese locale
     * before reporting true.
     */
    public static boolean sIsOpenCloudStorage;
    public static boolean isPeelALiLogin = true;
    /**
     * This field and the three below are written only by initAd and keep their defaults (false and
     * null) until it is called.
     */
    public static boolean sIsOpenAd;
    public static String sAdId;
    public static String sAdAppId;
    public static String sAdExtra;

    /**
     * sAppId must be assigned before PathConfig.init, because that call receives it as an
     * argument.
     */
    public static void init(Application application, String fileBasePath, boolean isOpenCloudStorage) {
        sAppId = application.getPackageName();
        sIsOpenCloudStorage = isOpenCloudStorage;
        AppUtil.init(application);
        NetworkUtil.init(application);
        PathConfig.init(application, sAppId, fileBasePath);
    }

    /**
     * Stores the values as given without checks; a second call overwrites all four fields.
     */
    public static void initAd(boolean isOpenAd, String adId, String adAppId, String adExtra) {
        sIsOpenAd = isOpenAd;
        sAdId = adId;
        sAdAppId = adAppId;
        sAdExtra = adExtra;
    }

    /**
     * Branches are tested in order and the first match wins. A null or unknown pkgName matches no
     * constant and falls to the locale branch: language "zh" gives QAZL_SERVICE_AGREEMENT, while
     * "en" or any other language gives the _EN variant.
     */
    public static String getServiceAgreementUrl(String pkgName) {
        if (PlatformConstant.PKG_NAME_MAO_YAN.equals(pkgName)) {
            return PlatformConstant.MYJL_SERVICE_AGREEMENT;
        } else if (isLenovoApp(pkgName)) {
            return PlatformConstant.LXHY_SERVICE_AGREEMENT;
        } else if (PlatformConstant.PKG_NAME_F360.equals(pkgName)) {
            return PlatformConstant.F360_SERVICE_AGREEMENT;
        } else if (PlatformConstant.PKG_NAME_COWELF.equals(pkgName)) {
            return PlatformConstant.COWELF_SERVICE_AGREEMENT;
        } else if (PlatformConstant.PKG_NAME_ESCANU.equals(pkgName)) {
            return PlatformConstant.ESCAN_SERVICE_AGREEMENT;
        } else if (PlatformConstant.PKG_NAME_YIBAN.equals(pkgName)) {
            return PlatformConstant.YIBAN_SERVICE_AGREEMENT;
        } else if (PlatformConstant.PKG_NAME_NIGHTJARSPEED.equals(pkgName)) {
            return PlatformConstant.NIGHTJAR_SERVICE_AGREEMENT;
        } else {
            String language = Locale.getDefault().getLanguage();
            if ("zh".equalsIgnoreCase(language)) {
                return PlatformConstant.QAZL_SERVICE_AGREEMENT;
            } else {
                return PlatformConstant.QAZL_SERVICE_AGREEMENT_EN;
            }
        }
    }

    /**
     * Uses the same branch order and locale fallback as getServiceAgreementUrl, so a new app needs
     * a branch added to both methods.
     */
    public static String getPrivacyAgreementPolicyUrl(String pkgName) {
        if (PlatformConstant.PKG_NAME_MAO_YAN.equals(pkgName)) {
            return PlatformConstant.MYJL_PRIVACY_AGREEMENT_POLICY;
        } else if (isLenovoApp(pkgName)) {
            return PlatformConstant.LXZH_PRIVACY_AGREEMENT_POLICY;
        } else if (PlatformConstant.PKG_NAME_F360.equals(pkgName)) {
            return PlatformConstant.F360_PRIVACY_AGREEMENT_POLICY;
        } else if (PlatformConstant.PKG_NAME_COWELF.equals(pkgName)) {
            return PlatformConstant.COWELF_PRIVACY_AGREEMENT_POLICY;
        } else if (PlatformConstant.PKG_NAME_ESCANU.equals(pkgName)) {
            return PlatformConstant.ESCAN_PRIVACY_AGREEMENT_POLICY;
        } else if (PlatformConstant.PKG_NAME_YIBAN.equals(pkgName)) {
            return PlatformConstant.YIBAN_PRIVACY_AGREEMENT_POLICY;
        } else if (PlatformConstant.PKG_NAME_NIGHTJARSPEED.equals(pkgName)) {
            return PlatformConstant.NIGHTJAR_PRIVACY_AGREEMENT_POLICY; 
        } else {
            String language = Locale.getDefault().getLanguage();
            if ("zh".equalsIgnoreCase(language)) {
                return PlatformConstant.QAZL_PRIVACY_AGREEMENT_POLICY;
            } else {
                return PlatformConstant.QAZL_PRIVACY_AGREEMENT_POLICY_EN;
            }
        }
    }

    /**
     * Returns false for the five listed packages and true for any other value, including a null
     * sAppId before init.
     */
    public static boolean isOpenWeChatLogin() {
        if (PlatformConstant.PKG_NAME_GOOGLE.equals(sAppId)
                || PlatformConstant.PKG_NAME_F360.equals(sAppId)
                || PlatformConstant.PKG_NAME_COWELF.equals(sAppId)
                || PlatformConstant.PKG_NAME_ESCANU.equals(sAppId)
                || PlatformConstant.PKG_NAME_YIBAN.equals(sAppId)) {
            return false;
        }
        return true;
    }

    /**
     * Returns false only when sAppId equals PKG_NAME_LENOVO.
     */
    public static boolean isOpenWebsocket() {
        if (isLenovoApp(sAppId)) {
            return false;
        }
        return true;
    }

    public static boolean isShowOfficialWebsiteAddress() {
        String zhi_lian_add = PlatformConstant.PKG_NAME_ZHI_LIAN;
        String language = Locale.getDefault().getLanguage();
        // Both conditions must hold, so the zhi-lian package under an "en" locale returns false.
        if (zhi_lian_add.equals(sAppId) && "zh".equalsIgnoreCase(language)) {
            return true;
        }
        return false;
    }

    /**
     * This method and the isXxx helpers below take the package as an argument instead of reading
     * sAppId; a null argument always yields false.
     */
    public static boolean isLenovoApp(String appId) {
        if (PKG_NAME_LENOVO.equals(appId)) {
            return true;
        }
        return false;
    }

    public static boolean isNightJarSpeedApp(String appId) {
        if (PlatformConstant.PKG_NAME_NIGHTJARSPEED.equals(appId)) {
            return true;
        }
        return false;
    }

    /**
     * Tests PKG_NAME_ZHI_LIAN, the same constant that isShowOfficialWebsiteAddress checks.
     */
    public static boolean isRaldaTroApp(String appId) {
        if (PlatformConstant.PKG_NAME_ZHI_LIAN.equals(appId)) {
            return true;
        }
        return false;
    }

    public static boolean isF360App(String appId) {
        if (PlatformConstant.PKG_NAME_F360.equals(appId)) {
            return true;
        }
        return false;
    }

    public static boolean isMiaoyanjingling(String appId) {
        if (PlatformConstant.PKG_NAME_MAO_YAN.equals(appId)) {
            return true;
        }
        return false;
    }

    public static boolean isCowelf(String appId) {
        if (PlatformConstant.PKG_NAME_COWELF.equals(appId)) {
            return true;
        }
        return false;
    }

    public static boolean isEscan(String appId) {
        if (PlatformConstant.PKG_NAME_ESCANU.equals(appId)) {
            return true;
        }
        return false;
    }

    public static boolean isYiBan(String appId) {
        if (PlatformConstant.PKG_NAME_YIBAN.equals(appId)) {
            return true;
        }
        return false;
    }

    /**
     * Returns only a relative path with a leading slash and no host, so the caller must prefix a
     * base address.
     */
    public static String getCommonProblemUrl() {
        return "/commonProblem/index.html";
    }

    /**
     * Cloud storage is on only when init was given true and the current language is "zh".
     */
    public static boolean isOpenCloudStorage() {
        String language = Locale.getDefault().getLanguage();
        if (sIsOpenCloudStorage && "zh".equalsIgnoreCase(language)) {
            return true;
        }
        return false;
    }

    public static boolean isZh() {
        String language = Locale.getDefault().getLanguage();
        if ("zh".equalsIgnoreCase(language)) {
            return true;
        }
        return false;
    }

    public static boolean isShowBitRate(String appId) {
        if (PlatformConstant.PKG_NAME_MAO_YAN.equals(appId)
                || PlatformConstant.PKG_NAME_F360.equals(appId)) {
            return true;
        }
        return false;
    }

    /**
     * The isOpenCloudStorage gate runs first, so even a listed package such as PKG_NAME_YIBAN gets
     * false under an "en" locale or when init was given false.
     */
    public static boolean isDefaultShowCloudStorage(String appId) {
        if (!isOpenCloudStorage()) {
            return false;
        }
        if (PlatformConstant.PKG_NAME_MAO_YAN.equals(appId)
                || PlatformConstant.PKG_NAME_ZHI_LIAN.equals(appId)
                || PKG_NAME_LENOVO.equals(appId)
                || PlatformConstant.PKG_NAME_COWELF.equals(appId)
                || PlatformConstant.PKG_NAME_ESCANU.equals(appId)
                || PlatformConstant.PKG_NAME_YIBAN.equals(appId)) {
            return true;
        }
        return false;
    }

    /**
     * PKG_NAME_GOOGLE is also one of the packages that isOpenWeChatLogin turns WeChat login off
     * for.
     */
    public static boolean isSupportOverseasDevice(String appId) {
        if (PlatformConstant.PKG_NAME_GOOGLE.equals(appId)) {
            return true;
        }
        return false;
    }
}
