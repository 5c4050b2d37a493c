package com.belvirex.common.util;

// SKELETON
public class Buglys {
}
