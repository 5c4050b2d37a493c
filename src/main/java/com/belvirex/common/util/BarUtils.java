package com.belvirex.common.util;

// SKELETON
public class BarUtils {
}
