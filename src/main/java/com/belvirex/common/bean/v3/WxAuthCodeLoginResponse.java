package com.belvirex.common.bean.v3;

// SKELETON
public class WxAuthCodeLoginResponse implements java.io.Serializable {
}
