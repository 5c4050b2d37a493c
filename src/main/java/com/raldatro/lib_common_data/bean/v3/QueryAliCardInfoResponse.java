/*
 * Nests each card's remaining data two levels deep: flow_card_info holds the cards, each card
 * holds flow_info, and flow_info holds rest_of_flow.
 */
package com.raldatro.lib_common_data.bean.v3;

import com.raldatro.lib_common_data.bean.NewBaseHeader;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of the 4G flow card query of Aliyun devices: each card's remaining data.
 */
public class QueryAliCardInfoResponse extends NewBaseHeader {

    private List<FlowCardInfo> flow_card_info;

    public List<FlowCardInfo> getFlow_card_info() {
        return flow_card_info;
    }

    public static class FlowCardInfo implements Serializable {

        /**
         * Null when a card has no flow_info, so check it before reading rest_of_flow.
         */
        private FlowInfo flow_info;

        public FlowInfo getFlow_info() {
            return flow_info;
        }
    }

    /**
     * rest_of_flow: remaining data as text ("0.0" when used up).
     */
    public static class FlowInfo implements Serializable {

        /**
         * Held as text, so parse it as a decimal before comparing amounts.
         */
        private String rest_of_flow;

        public String getRest_of_flow() {
            return rest_of_flow;
        }
    }
}
