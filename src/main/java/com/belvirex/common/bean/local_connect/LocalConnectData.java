package com.belvirex.common.bean.local_connect;

// SKELETON
public class LocalConnectData implements java.io.Serializable {
}
