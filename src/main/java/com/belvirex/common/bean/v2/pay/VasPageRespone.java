package com.belvirex.common.bean.v2.pay;

// SKELETON
public class VasPageRespone implements java.io.Serializable {
}
