package com.raldatro.lib_common_data.bean.v3;

// SKELETON
public class GetBackupVideoListResponse implements java.io.Serializable {
    public static class EventImageInfo implements java.io.Serializable {
    }
}
