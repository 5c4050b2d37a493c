package com.belvirex.common.bean.v3;

// SKELETON
public class CheckVerifyCodeResponse implements java.io.Serializable {
}
