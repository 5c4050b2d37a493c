package com.belvirex.common.wifi;

// SKELETON
public class WPAUtil {
}
