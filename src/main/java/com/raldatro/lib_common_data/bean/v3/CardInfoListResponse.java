/*
 * Lists SIM card records under cardInfoList, each with its card id, carrier and real-name state,
 * read-only.
 */
package com.raldatro.lib_common_data.bean.v3;

import com.raldatro.lib_common_data.bean.NewBaseHeader;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of the 4G card real-name query: the device's SIM cards and whether each is
 * real-name authenticated.
 */
public class CardInfoListResponse extends NewBaseHeader {

    /**
     * Stays null when the reply has no cardInfoList, so iterating it then throws
     * NullPointerException.
     */
    private List<CardInfoList> cardInfoList;

    public List<CardInfoList> getCardInfoList() {
        return cardInfoList;
    }

    /**
     * realNameStatus 0: not authenticated yet (realNameAuthUrl is the carrier's page).
     */
    public static class CardInfoList implements Serializable {

        private String iccid;
        private String carrier;
        /**
         * Held as an int, so a missing realNameStatus reads as 0, the same value that marks a card
         * as not authenticated.
         */
        private int realNameStatus;
        private String realNameAuthUrl;

        public String getIccid() {
            return iccid;
        }

        public String getCarrier() {
            return carrier;
        }

        public int getRealNameStatus() {
            return realNameStatus;
        }

        public String getRealNameAuthUrl() {
            return realNameAuthUrl;
        }
    }
}
