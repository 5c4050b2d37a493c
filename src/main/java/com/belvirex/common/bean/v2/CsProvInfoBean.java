package com.belvirex.common.bean.v2;

// SKELETON
public class CsProvInfoBean implements java.io.Serializable {
}
