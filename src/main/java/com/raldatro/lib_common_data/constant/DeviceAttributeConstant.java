/*
 * Groups device attribute codes into nested holders, read as
 * DeviceAttributeConstant.StorageStatus.NORMAL and the like. StorageStatus, SwitchStatus,
 * RecordType and RelationType hold int codes, while VideoMarkRed, SdcardFeature and NetworkType
 * hold String codes, so the latter must be compared with equals, not ==.
 */
package com.raldatro.lib_common_data.constant;

public class DeviceAttributeConstant {
    /**
     * The nested classes are non-static but declare only compile-time constants, so their values
     * are reachable without any instance.
     */
    public class StorageStatus {
        // 未放SD卡
        public static final int NO_SD_CARD = 0;
        // SD卡通讯正常
        public static final int NORMAL = 1;
        // 未格式化
        public static final int UN_FORMATE = 2;
        // SD卡格式化中
        public static final int FORMATTING = 3;
    }

    public class VideoMarkRed {
        public static final String MARK_RED = "1";
        public static final String NOT_MARK_RED = "0";
    }

    public class SdcardFeature {
        public static final String NOT_SHOW_SD_CAPACITY = "0";
        // 正常sd卡容量显示
        public static final String NORMAL_SHOW_SD_CAPACITY = "1";
        // 4倍sd卡容量显示
        public static final String SHOW_4X_SD_CAPACITY = "2";
    }

    public class SwitchStatus {
        public static final int CLOSE = 0;
        public static final int OPEN = 1;
    }

    public class RecordType {
        public static final int DETECT_VIDEO = 1;
        // 全天录像
        public static final int ALL_DAY_VIDEO = 2;
        // 自定义时间
        public static final int TIME_VIDEO_RECORD = 3;
    }

    public class RelationType {
        public static final int ERROR = -1;
        public static final int OWNER = 1;
        public static final int SHARE = 2;
    }

    public class NetworkType {
        public static final String WIRED = "0";
        public static final String WIFI = "1";
        public static final String G4 = "2";

    }

}
