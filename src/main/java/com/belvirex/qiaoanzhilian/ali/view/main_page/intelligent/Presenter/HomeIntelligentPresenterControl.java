/*
 * A holder class for two nested interfaces: the presenter has one request with no arguments, and
 * the view gets either the response or a failure without detail.
 */
package com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.Presenter;

import com.belvirex.biz_dm.view.LoadDataView;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.bean.HomeIntelligentResponse;

/**
 * Contract of the AI mall home (banners, my algorithms, recommended products).
 */
public class HomeIntelligentPresenterControl {

    public interface IntelligentView extends LoadDataView {

        void getIntelligentHomeDataSuccess(HomeIntelligentResponse response);

        void getIntelligentHomeDataFail();
    }

    public interface IntelligentPresenter {

        void requestHomeIntelligentData();
    }
}
