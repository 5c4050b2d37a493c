/*
 * Holds one list and its getter, nothing else; the list is null if it was never filled, so callers
 * should check before iterating.
 */
package com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.bean;

import com.raldatro.lib_common_data.bean.NewBaseHeader;

import java.util.List;

/**
 * requestMineIntelligent: the algorithm packages the user has bought.
 */
public class MineIntelligentResponse extends NewBaseHeader {

    private List<MineIntelligentBean> payVasSubscribeDefs;

    public List<MineIntelligentBean> getPayVasSubscribeDefs() {
        return payVasSubscribeDefs;
    }
}
