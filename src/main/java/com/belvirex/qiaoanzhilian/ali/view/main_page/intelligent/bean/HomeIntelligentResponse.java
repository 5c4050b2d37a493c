/*
 * Holds the parsed reply to the intelligent home page request: the user's subscribed services,
 * banner entries and the full list of available plug-ins, on top of the error code inherited from
 * NewBaseHeader. Gson fills the lists by field name, so a key missing from the JSON leaves its
 * getter returning null rather than an empty list.
 */
package com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.bean;

import com.raldatro.lib_common_data.bean.NewBaseHeader;
import com.raldatro.lib_common_data.bean.v3.GetBannerDetailResponse;

import java.util.List;

public class HomeIntelligentResponse extends NewBaseHeader {

    /**
     * 我的智能
     */
    private List<MineIntelligentBean> payVasSubscribeDefList;

    /**
     * banner
     */
    private List<GetBannerDetailResponse.DataBean> bannerDetails;

    /**
     * 所有智能插件
     */
    private List<IntelligentAlgorithmBean> payVasAiProductDefs;



    public List<MineIntelligentBean> getPayVasSubscribeDefList() {
        return payVasSubscribeDefList;
    }

    public void setPayVasSubscribeDefList(List<MineIntelligentBean> payVasSubscribeDefList) {
        this.payVasSubscribeDefList = payVasSubscribeDefList;
    }

    public List<GetBannerDetailResponse.DataBean> getBannerDetails() {
        return bannerDetails;
    }

    public void setBannerDetails(List<GetBannerDetailResponse.DataBean> bannerDetails) {
        this.bannerDetails = bannerDetails;
    }

    public List<IntelligentAlgorithmBean> getPayVasAiProductDefs() {
        return payVasAiProductDefs;
    }

    public void setPayVasAiProductDefs(List<IntelligentAlgorithmBean> payVasAiProductDefs) {
        this.payVasAiProductDefs = payVasAiProductDefs;
    }
}
