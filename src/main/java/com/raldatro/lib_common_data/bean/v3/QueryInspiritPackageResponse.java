/*
 * Adds a Data payload and a string timestamp to the NewBaseHeader fields, and declares
 * Serializable itself. Data holds counts and times plus an expiry timestamp and a recommendation
 * flag. InspiritPackage holds the same user count, gift time and expiry fields without the other
 * two. toString assembles the payload, the timestamp and the inherited error_code and error_msg
 * into one line.
 */
package com.raldatro.lib_common_data.bean.v3;

import com.raldatro.lib_common_data.bean.NewBaseHeader;

import java.io.Serializable;

public class QueryInspiritPackageResponse extends NewBaseHeader implements Serializable {

    private Data data;
    private String timestamp;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public String toString() {
        return "QueryInspiritPackageResponse{" +
                "data=" + data +
                ", timestamp='" + timestamp + '\'' +
                ", error_code='" + error_code + '\'' +
                ", error_msg='" + error_msg + '\'' +
                '}';
    }

    /**
     * Non-static inner class: building one with new requires an enclosing response instance, as in
     * response.new Data().
     */
    public class Data implements Serializable{

        /**
         * Counts and durations are primitives, so missing values read as 0 and forFirst as false.
         */
        private int userCount;
        private int inSpiritTime;
        private int giftTime;
        //视障特惠产品剩余时间
        private long expireTimeStamp;
        /**
         * 是否是推荐 true 推荐方案  false 无活动
         */
        private boolean forFirst;

        public boolean isForFirst() {
            return forFirst;
        }

        public void setForFirst(boolean forFirst) {
            this.forFirst = forFirst;
        }

        public int getInSpiritTime() {
            return inSpiritTime;
        }

        public void setInSpiritTime(int inSpiritTime) {
            this.inSpiritTime = inSpiritTime;
        }

        public int getUserCount() {
            return userCount;
        }

        public void setUserCount(int userCount) {
            this.userCount = userCount;
        }

        public int getGiftTime() {
            return giftTime;
        }

        public void setGiftTime(int giftTime) {
            this.giftTime = giftTime;
        }

        public long getExpireTimeStamp() {
            return expireTimeStamp;
        }

        public void setExpireTimeStamp(long expireTimeStamp) {
            this.expireTimeStamp = expireTimeStamp;
        }

    }
    /**
     * Also non-static, so it too needs an enclosing response instance to be created.
     */
    public class InspiritPackage implements Serializable{
        private  int userCount;
        private  int giftTime;
        private  long  expireTimeStamp;

        public int getUserCount() {
            return userCount;
        }

        public void setUserCount(int userCount) {
            this.userCount = userCount;
        }

        public int getGiftTime() {
            return giftTime;
        }

        public void setGiftTime(int giftTime) {
            this.giftTime = giftTime;
        }

        public long getExpireTimeStamp() {
            return expireTimeStamp;
        }

        public void setExpireTimeStamp(long expireTimeStamp) {
            this.expireTimeStamp = expireTimeStamp;
        }
    }
}
