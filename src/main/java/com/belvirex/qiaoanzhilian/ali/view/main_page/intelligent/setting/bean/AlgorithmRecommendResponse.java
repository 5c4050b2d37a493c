/*
 * Holds the list of recommended packages from the reply. getRecommendProduct returns the stored
 * list itself, which stays null when the reply carried none.
 */
package com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.setting.bean;

import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.bean.IntelligentAlgorithmBean;
import com.raldatro.lib_common_data.bean.NewBaseHeader;

import java.util.List;

/**
 * requestRecommendIntelligent: algorithm packages recommended for a device.
 */
public class AlgorithmRecommendResponse extends NewBaseHeader {

    private List<IntelligentAlgorithmBean> recommendProduct;

    public List<IntelligentAlgorithmBean> getRecommendProduct() {
        return recommendProduct;
    }
}
