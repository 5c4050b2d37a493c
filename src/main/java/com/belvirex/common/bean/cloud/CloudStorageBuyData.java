package com.belvirex.common.bean.cloud;

// SKELETON
public class CloudStorageBuyData implements java.io.Serializable {
}
