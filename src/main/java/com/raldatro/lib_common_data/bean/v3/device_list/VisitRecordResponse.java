/*
 * Models a paged reply of access records in two levels: the top list holds one Content per day,
 * and each Content holds that day's Record items. Getters expose the page, its cursor, each day
 * string and each record's fields, all as strings, with no parsing or sorting.
 */
package com.raldatro.lib_common_data.bean.v3.device_list;

import com.raldatro.lib_common_data.bean.NewBaseHeader;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of /v2/am/queryVisitRecord: one page of a device's access records grouped by day, and the
 * cursor of the next page (null on the last).
 */
public class VisitRecordResponse extends NewBaseHeader {

    private List<Content> data;
    /**
     * Sits beside data at the top level, because data is a plain list with no room for a cursor.
     */
    private String nextStartRowKey;

    public List<Content> getData() {
        return data;
    }

    public String getNextStartRowKey() {
        return nextStartRowKey;
    }

    /**
     * The records of one day ("yyyy-MM-dd").
     */
    public static class Content implements Serializable {

        /**
         * The grouping key of the day. Each Record also has its own date, dateHour and dateWeek
         * strings, which nothing here keeps in step with this one.
         */
        private String date;
        private List<Record> records;

        public String getDate() {
            return date;
        }

        public List<Record> getRecords() {
            return records;
        }

        /**
         * Who (operator) did what (operationType) on whose (owner) device and when.
         */
        public static class Record implements Serializable {

            /**
             * Every field is a String with only a getter, so a Record is read-only once built, and
             * any field the reply did not supply is null.
             */
            private String id;
            private String userId;
            private String deviceId;
            private String deviceAliasName;
            private String ownerId;
            private String ownerAccount;
            private String operatorId;
            private String operatorAccount;
            private String operationTime;
            /**
             * A raw string; this class keeps no list of its allowed values.
             */
            private String operationType;
            private String date;
            private String dateHour;
            private String dateWeek;

            public String getId() {
                return id;
            }

            public String getUserId() {
                return userId;
            }

            public String getDeviceId() {
                return deviceId;
            }

            public String getDeviceAliasName() {
                return deviceAliasName;
            }

            public String getOwnerId() {
                return ownerId;
            }

            public String getOwnerAccount() {
                return ownerAccount;
            }

            public String getOperatorId() {
                return operatorId;
            }

            public String getOperatorAccount() {
                return operatorAccount;
            }

            public String getOperationTime() {
                return operationTime;
            }

            public String getOperationType() {
                return operationType;
            }

            public String getDate() {
                return date;
            }

            public String getDateHour() {
                return dateHour;
            }

            public String getDateWeek() {
                return dateWeek;
            }
        }
    }
}
