/*
 * Reply type of the firmware check, extending NewBaseHeader. Its nested types follow the reply's
 * nesting: a task list, each task with one MainVersion and an optional SubVersion list. All nested
 * types are Serializable so a task can be passed along whole. Getters only; unset fields stay
 * null.
 */
package com.belvirex.common.bean;

import com.raldatro.lib_common_data.bean.NewBaseHeader;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of the firmware upgrade check: one upgrade task per device that has a newer firmware.
 */
public class FirmwareUpdateResponse extends NewBaseHeader {

    /**
     * Null when the reply has no such list, so check before iterating.
     */
    private List<UpgradeTaskBean> upgrade_task;

    public List<UpgradeTaskBean> getUpgrade_task() {
        return upgrade_task;
    }

    /**
     * The main firmware and, for devices with several modules, one sub version per module.
     */
    public static class UpgradeTaskBean implements Serializable {

        private String device_id;
        private MainVersion main_version;
        private List<SubVersion> sub_versions;
        /**
         * Kept as text, so a check must compare strings: "1" matches, and the number 1 would not.
         */
        private String upgrade_type;

        public String getDevice_id() {
            return device_id;
        }

        public MainVersion getMain_version() {
            return main_version;
        }

        public List<SubVersion> getSub_versions() {
            return sub_versions;
        }

        /**
         * "1" when the user can't skip the upgrade.
         */
        public String getUpgrade_type() {
            return upgrade_type;
        }
    }

    /**
     * remark: release notes separated by "；".
     */
    public static class MainVersion implements Serializable {

        private String device_version;
        private String url;
        private String md5sum;
        /**
         * Splitting must use the full-width "；"; a remark written with ASCII ";" stays one note.
         */
        private String remark;

        public String getDevice_version() {
            return device_version;
        }

        public String getUrl() {
            return url;
        }

        public String getMd5sum() {
            return md5sum;
        }

        public String getRemark() {
            return remark;
        }
    }

    /**
     * One module's version and download address; unlike MainVersion it carries no checksum and no
     * notes.
     */
    public static class SubVersion implements Serializable {

        private String subversion;
        private String url;

        public String getSubversion() {
            return subversion;
        }

        public String getUrl() {
            return url;
        }
    }
}
