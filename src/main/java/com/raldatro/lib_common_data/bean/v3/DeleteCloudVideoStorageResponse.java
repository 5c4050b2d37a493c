package com.raldatro.lib_common_data.bean.v3;

// SKELETON
public class DeleteCloudVideoStorageResponse implements java.io.Serializable {
    public static class EventResult implements java.io.Serializable {
    }
}
