package com.belvirex.common.bean.v2;

// SKELETON
public class VasProvisionRspToVasList implements java.io.Serializable {
}
