/*
 * Holds per-app credentials in static fields and fills them from the app's package name. init
 * checks the package name against known names in order and calls the first matching initializer,
 * which picks a key, and usually a secret, from the isTest and isSandbox flags. The four-argument
 * init does the same and then stores appId in sWeChatAppId. Callers read the fields afterwards, so
 * init must run first. A package name that matches no branch leaves every field unchanged.
 */
package com.belvirex.biz_am;

import com.belvirex.common.constant.PlatformConstant;

public class AMManager {

    public static String sAliAppKey = "";
    /**
     * Left as it was by initQiaoanzhilianGp, initF360, initYiBan and initLianxianghuiyan, so after
     * those it keeps its initial value or whatever an earlier init stored.
     */
    public static String sAliAppSecret = "";
    /**
     * Written only by the four-argument init.
     */
    public static String sWeChatAppId = "";

    public static void init(boolean isTest, boolean isSandbox, String appId,String pkgNme) {
        // The package branch runs first; sWeChatAppId is then set whether or not a branch matched.
        init(isTest, isSandbox,pkgNme);
        sWeChatAppId = appId;
    }


    public static void init(boolean isTest, boolean isSandbox,String pkgNme) {
        // Each test calls equals on the constant, so a null pkgNme matches nothing and does not
        // throw.
        if (PlatformConstant.PKG_NAME_ZHI_LIAN.equals(pkgNme)) {
            initQiaoanzhilian(isTest, isSandbox);
        } else if (PlatformConstant.PKG_NAME_MAO_YAN.equals(pkgNme)) {
            initMiaoyanjingling(isTest, isSandbox);
        }else if (PlatformConstant.PKG_NAME_GOOGLE.equals(pkgNme)) {
            initQiaoanzhilianGp(isTest, isSandbox);
        }else if (PlatformConstant.PKG_NAME_F360.equals(pkgNme)) {
            initF360(isTest, isSandbox);
        }else if ("com.belvirex.smarteye.lenovo".equals(pkgNme)) {
            initLianxianghuiyan();
        }else if (PlatformConstant.PKG_NAME_COWELF.equals(pkgNme)) {
            initCowelf(isTest,isSandbox);
        }else if (PlatformConstant.PKG_NAME_ESCANU.equals(pkgNme)) {
            initEscanu(isTest,isSandbox);
        }else if (PlatformConstant.PKG_NAME_YIBAN.equals(pkgNme)) {
            initYiBan(isTest,isSandbox);
        }else if (PlatformConstant.PKG_NAME_DUODUOJIANKONG.equals(pkgNme)) {
            initDuoDuoJianKong(isTest,isSandbox);
        }else if (PlatformConstant.PKG_NAME_DUYAN.equals(pkgNme)) {
            initDuYan(isTest,isSandbox);
        }else if (PlatformConstant.PKG_NAME_NIGHTJARSPEED.equals(pkgNme)) {
            initNightJarSpeed(isTest, isSandbox);
        }
    }

    public static void initQiaoanzhilian(boolean isTest, boolean isSandbox) {
        // Flag table, repeated in the other initializers: isTest without isSandbox picks the test
        // values, isTest with isSandbox the sandbox values, and !isTest the release values
        // whatever isSandbox is, so (false, true) gives release. Test and release share one secret
        // here.
        if (isTest) {
            if (!isSandbox) {
                sAliAppKey = "YOUR_ZHILIAN_TEST_APP_KEY";
                sAliAppSecret = "YOUR_ZHILIAN_APP_SECRET";
            } else {
                sAliAppKey = "YOUR_ZHILIAN_SANDBOX_APP_KEY";
                sAliAppSecret = "YOUR_ZHILIAN_SANDBOX_APP_SECRET";
            }
        } else {
            sAliAppKey = "YOUR_ZHILIAN_RELEASE_APP_KEY";
            sAliAppSecret = "YOUR_ZHILIAN_APP_SECRET";
        }
    }

    //初始化秒眼精灵
    public static void initMiaoyanjingling(boolean isTest, boolean isSandbox) {
        if (isTest) {
            if (!isSandbox) {
                sAliAppKey = "YOUR_MIAOYAN_TEST_APP_KEY";
                sAliAppSecret = "YOUR_MIAOYAN_APP_SECRET";
            } else {
                sAliAppKey = "YOUR_MIAOYAN_SANDBOX_APP_KEY";
                sAliAppSecret = "YOUR_MIAOYAN_SANDBOX_APP_SECRET";
            }
        } else {
            sAliAppKey = "YOUR_MIAOYAN_RELEASE_APP_KEY";
            sAliAppSecret = "YOUR_MIAOYAN_APP_SECRET";
        }
    }


    //初始化NightJarSpeed
    public static void initNightJarSpeed(boolean isTest, boolean isSandbox) {
        // All three branches assign the same pair, so the flags do not change the result.
        if (isTest) {
            if (!isSandbox) {
                sAliAppKey = "YOUR_NIGHTJARSPEED_APP_KEY";
                sAliAppSecret = "YOUR_NIGHTJARSPEED_APP_SECRET";
            } else {
                sAliAppKey = "YOUR_NIGHTJARSPEED_APP_KEY";
                sAliAppSecret = "YOUR_NIGHTJARSPEED_APP_SECRET";
            }
        } else {
            sAliAppKey = "YOUR_NIGHTJARSPEED_APP_KEY";
            sAliAppSecret = "YOUR_NIGHTJARSPEED_APP_SECRET";
        }
    }


    //初始化谷歌包
    public static void initQiaoanzhilianGp(boolean isTest, boolean isSandbox) {
        // Sets only the key, so sAliAppSecret keeps its earlier value.
        if (isTest) {
            if (!isSandbox) {
                sAliAppKey = "YOUR_GP_TEST_APP_KEY";
            } else {
                sAliAppKey = "YOUR_GP_SANDBOX_APP_KEY";
            }
        } else {
            sAliAppKey = "YOUR_GP_RELEASE_APP_KEY";
        }
    }

    //初始化F360
    public static void initF360(boolean isTest, boolean isSandbox) {
        if (isTest) {
            if (!isSandbox) {
                sAliAppKey = "YOUR_F360_TEST_APP_KEY";
            } else {
                sAliAppKey = "YOUR_F360_SANDBOX_APP_KEY";
            }
        } else {
            sAliAppKey = "YOUR_F360_RELEASE_APP_KEY";
        }
    }
    //初始化Cowelf
    public static void initCowelf(boolean isTest, boolean isSandbox) {
        if (isTest) {
            if (!isSandbox) {
                sAliAppKey = "YOUR_COWELF_TEST_APP_KEY";
                sAliAppSecret = "YOUR_COWELF_APP_SECRET";
            } else {
                sAliAppKey = "YOUR_COWELF_SANDBOX_APP_KEY";
                sAliAppSecret = "YOUR_COWELF_SANDBOX_APP_SECRET";
            }
        } else {
            sAliAppKey = "YOUR_COWELF_RELEASE_APP_KEY";
            sAliAppSecret = "YOUR_COWELF_APP_SECRET";
        }
    }

    //初始化Escanu
    public static void initEscanu(boolean isTest, boolean isSandbox) {
        if (isTest) {
            if (!isSandbox) {
                sAliAppKey = "YOUR_ESCANU_TEST_APP_KEY";
                sAliAppSecret = "YOUR_ESCANU_APP_SECRET";
            } else {
                sAliAppKey = "YOUR_ESCANU_SANDBOX_APP_KEY";
                sAliAppSecret = "YOUR_ESCANU_SANDBOX_APP_SECRET";
            }
        } else {
            sAliAppKey = "YOUR_ESCANU_RELEASE_APP_KEY";
            sAliAppSecret = "YOUR_ESCANU_APP_SECRET";
        }
    }

    public static void initYiBan(boolean isTest, boolean isSandbox) {
        if (isTest) {
            if (!isSandbox) {
                sAliAppKey = "YOUR_YIBAN_TEST_APP_KEY";
            } else {
                sAliAppKey = "YOUR_YIBAN_SANDBOX_APP_KEY";
            }
        } else {
            sAliAppKey = "YOUR_YIBAN_RELEASE_APP_KEY";
        }
    }

    public static void initDuoDuoJianKong(boolean isTest, boolean isSandbox) {
        if (isTest) {
            if (!isSandbox) {
                sAliAppKey = "YOUR_DUODUO_TEST_APP_KEY";
                sAliAppSecret = "YOUR_DUODUO_APP_SECRET";
            } else {
                // The sandbox branch reuses the test key but pairs it with the sandbox secret.
                sAliAppKey = "YOUR_DUODUO_TEST_APP_KEY";
                sAliAppSecret = "YOUR_DUODUO_SANDBOX_APP_SECRET";
            }
        } else {
            sAliAppKey = "YOUR_DUODUO_RELEASE_APP_KEY";
            sAliAppSecret = "YOUR_DUODUO_APP_SECRET";
        }

    }

    public static void initDuYan(boolean isTest, boolean isSandbox) {
        if (isTest) {
            if (!isSandbox) {
                // Test without sandbox assigns empty strings to both fields, replacing earlier
                // values.
                sAliAppKey = "";
                sAliAppSecret = "";
            } else {
                sAliAppKey = "YOUR_DUYAN_SANDBOX_APP_KEY";
                sAliAppSecret = "YOUR_DUYAN_SANDBOX_APP_SECRET";
            }
        } else {
            sAliAppKey = "YOUR_DUYAN_RELEASE_APP_KEY";
            sAliAppSecret = "YOUR_DUYAN_RELEASE_APP_SECRET";
        }

    }

    //初始化联想慧眼
    private static void initLianxianghuiyan() {
        // Ignores the flags and leaves sAliAppSecret unchanged; private, so it is reached only
        // through init.
        sAliAppKey = "YOUR_LENOVO_APP_KEY";
    }
}
