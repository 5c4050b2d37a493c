package com.belvirex.basic.util;

/**
 * QMUI's status bar helper: translucent, setStatusBarLightMode / setStatusBarDarkMode, getStatusbarHeight.
 */
public class QMUIStatusBarHelper extends com.qmuiteam.qmui.util.QMUIStatusBarHelper {
}
