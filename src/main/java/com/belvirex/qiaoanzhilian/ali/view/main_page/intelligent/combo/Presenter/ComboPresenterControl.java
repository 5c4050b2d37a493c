/*
 * A holder class for the view and presenter interfaces: the presenter takes a package id, and the
 * view gets that package's product list or a failure without detail.
 */
package com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.combo.Presenter;

import com.belvirex.biz_dm.view.LoadDataView;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.ComboDetailsResponse;

import java.util.List;

/**
 * Contract of an algorithm package's usage details (requestIntelligentCombo).
 */
public class ComboPresenterControl {

    public interface IntelligentComboView extends LoadDataView {

        void getIntelligentComboSuccess(List<ComboDetailsResponse.VasAiProductInfosBean> vasAiProductInfosBeanList);

        void getIntelligentComboFail();
    }

    public interface IntelligentComboPresenter {

        void requestIntelligentCombo(int vas_pkg_id);
    }
}
