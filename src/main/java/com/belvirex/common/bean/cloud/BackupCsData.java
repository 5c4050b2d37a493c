package com.belvirex.common.bean.cloud;

// SKELETON
public class BackupCsData implements java.io.Serializable {
}
