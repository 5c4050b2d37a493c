package com.raldatro.lib_common_data.bean.v3;

// SKELETON
public class CloudBackupResponse implements java.io.Serializable {
    public static class DataBean implements java.io.Serializable {
        public static class RowsBean implements java.io.Serializable {
        }
    }
}
