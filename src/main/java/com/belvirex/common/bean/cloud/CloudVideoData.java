package com.belvirex.common.bean.cloud;

// SKELETON
public class CloudVideoData implements java.io.Serializable {
    public static class VideoContent implements java.io.Serializable {
    }
}
